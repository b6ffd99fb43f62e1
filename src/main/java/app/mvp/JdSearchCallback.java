package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pairs with JdSearchPresenter, not SearchResultPresenter, which has its own callback.
 */
public class JdSearchCallback implements Callback<SearchGoodsBean> {
    public final JdSearchPresenter presenter;

    public JdSearchCallback(JdSearchPresenter presenter) {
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
