package app.mvp;

import com.dorrivik.ymsh.model.CollectionBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a CollectionBean to showCollectionDelete, unlike ProductCollectionAddCallback, which uses
 * showCollectionAdd.
 */
public class ProductCollectionDeleteCallback implements Callback<CollectionBean> {

    public final GoodsDetailPresenter presenter;

    public ProductCollectionDeleteCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CollectionBean> call, Response<CollectionBean> response) {
        // A null body() or view drops the result silently.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showCollectionDelete(response.body());
        }
    }

    @Override
    public void onFailure(Call<CollectionBean> call, Throwable t) {
        // showError may receive null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
