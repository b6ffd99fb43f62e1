/*
 * Sends a search goods result from Retrofit to the SearchResultPresenter's view via
 * showSearchGoodsResult, or a failure to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchGoodsResultCallback implements Callback<SearchGoodsBean> {
    public final SearchResultPresenter presenter;

    public SearchGoodsResultCallback(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit's body() is null for non-2xx statuses, so such replies are dropped.
     */
    @Override
    public void onResponse(Call<SearchGoodsBean> call, Response<SearchGoodsBean> response) {
        // A null response.body() or missing view skips the call entirely.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showSearchGoodsResult(response.body());
        }
    }

    @Override
    public void onFailure(Call<SearchGoodsBean> call, Throwable t) {
        // showError may receive a null message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
