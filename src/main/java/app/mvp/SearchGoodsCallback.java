/*
 * Retrofit callback that sends a SearchGoodsBean to the SearchGoodsPresenter's view through
 * onSearchGoods and routes failures to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchGoodsCallback implements Callback<SearchGoodsBean> {

    public final SearchGoodsPresenter presenter;

    public SearchGoodsCallback(SearchGoodsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * HTTP error statuses reach this method with a null body(), so a failed search shows no
     * results and no error.
     */
    @Override
    public void onResponse(Call<SearchGoodsBean> call, Response<SearchGoodsBean> response) {
        // A null body() is not reported as an error; it is ignored.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onSearchGoods(response.body());
        }
    }

    @Override
    public void onFailure(Call<SearchGoodsBean> call, Throwable t) {
        // Network or conversion failures are shown only while a view is attached, and the message
        // may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
