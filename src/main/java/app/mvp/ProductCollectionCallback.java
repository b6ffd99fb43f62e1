/*
 * Retrofit callback that passes an IsCollectionBean to the goods detail view through
 * showIsCollection and reports request failures through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.IsCollectionBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductCollectionCallback implements Callback<IsCollectionBean> {

    public final GoodsDetailPresenter presenter;

    public ProductCollectionCallback(GoodsDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An HTTP error status also arrives here. Its null body() means no collection update and no
     * error.
     */
    @Override
    public void onResponse(Call<IsCollectionBean> call, Response<IsCollectionBean> response) {
        // A null body() leaves the current collection state on screen unchanged.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showIsCollection(response.body());
        }
    }

    @Override
    public void onFailure(Call<IsCollectionBean> call, Throwable t) {
        // Only network or conversion failures come here, and the message handed to showError may
        // be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
