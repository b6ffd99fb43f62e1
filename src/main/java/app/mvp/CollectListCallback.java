/*
 * Delivers the collect list from a Retrofit call to the CollectPresenter's view, sharing that
 * presenter type with CollectDeleteCallback.
 */
package app.mvp;

import com.dorrivik.ymsh.model.ListOfCollectBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectListCallback implements Callback<ListOfCollectBean> {
    public final CollectPresenter presenter;

    public CollectListCallback(CollectPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit returns a null body() on non-2xx statuses, so those responses are neither shown nor
     * reported.
     */
    @Override
    public void onResponse(Call<ListOfCollectBean> call, Response<ListOfCollectBean> response) {
        // Results with a null response.body() or no view are ignored.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showCollectList(response.body());
        }
    }

    @Override
    public void onFailure(Call<ListOfCollectBean> call, Throwable t) {
        // Throwable.getMessage() may be null here.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
