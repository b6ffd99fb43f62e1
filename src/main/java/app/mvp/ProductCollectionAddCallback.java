package app.mvp;

import com.dorrivik.ymsh.model.CollectionBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a CollectionBean result to showCollectionAdd. ProductCollectionDeleteCallback sends the same
 * type to showCollectionDelete.
 */
public class ProductCollectionAddCallback implements Callback<CollectionBean> {

    public final GoodsDetailPresenter presenter;

    public ProductCollectionAddCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CollectionBean> call, Response<CollectionBean> response) {
        // The result is dropped when body() is null or no view is attached.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showCollectionAdd(response.body());
        }
    }

    @Override
    public void onFailure(Call<CollectionBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
