/*
 * Forwards a delete result from Retrofit to the CollectPresenter's view through showDelete, or a
 * call failure through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.DeleteBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectDeleteCallback implements Callback<DeleteBean> {
    public final CollectPresenter presenter;

    public CollectDeleteCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A non-2xx status gives a null body() in Retrofit, so such a reply shows nothing.
     */
    @Override
    public void onResponse(Call<DeleteBean> call, Response<DeleteBean> response) {
        // Nothing reaches the view for a null response.body() or view.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showDelete(response.body());
        }
    }

    @Override
    public void onFailure(Call<DeleteBean> call, Throwable t) {
        // showError can receive a null message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
