package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pairs with SearchGoodsPresenter2, not SearchResultPresenter, which has its own callback.
 */
public class SearchGoodsCallback2 implements Callback<SearchGoodsBean> {
    public final SearchGoodsPresenter2 presenter;

    public SearchGoodsCallback2(SearchGoodsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<SearchGoodsBean> call, Response<SearchGoodsBean> response) {
        // No view call happens for a null response.body() or detached view.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showSearchGoods(response.body());
        }
    }

    @Override
    public void onFailure(Call<SearchGoodsBean> call, Throwable t) {
        // Passes getMessage() as is, which may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
