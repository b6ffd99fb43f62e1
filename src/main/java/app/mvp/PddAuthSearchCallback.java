/*
 * Forwards a CheckPddAuthBean from Retrofit to the SearchResultPresenter's view via
 * showPddAuthSearch, or a failure via showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PddAuthSearchCallback implements Callback<CheckPddAuthBean> {
    /**
     * SearchGoodsResultCallback targets the same presenter type, so one view can receive both
     * search results and this check.
     */
    public final SearchResultPresenter presenter;

    public PddAuthSearchCallback(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit's body() is null on non-2xx statuses, so those end here.
     */
    @Override
    public void onResponse(Call<CheckPddAuthBean> call, Response<CheckPddAuthBean> response) {
        // Dropped silently if response.body() or the view is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showPddAuthSearch(response.body());
        }
    }

    @Override
    public void onFailure(Call<CheckPddAuthBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
