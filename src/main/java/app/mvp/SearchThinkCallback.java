/*
 * Delivers a SearchThinkListBean from Retrofit to the SearchThinkPresenter's view via
 * showSearchThink, or a failure via showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.SearchThinkListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索联想Callback
 */
public class SearchThinkCallback implements Callback<SearchThinkListBean> {

    public final SearchThinkPresenter presenter;

    public SearchThinkCallback(SearchThinkPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Body and view are checked in nested ifs. Retrofit's body() is null for non-2xx statuses, so
     * those show nothing.
     */
    @Override
    public void onResponse(Call<SearchThinkListBean> call, Response<SearchThinkListBean> response) {
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showSearchThink(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<SearchThinkListBean> call, Throwable t) {
        // The message passed on may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
