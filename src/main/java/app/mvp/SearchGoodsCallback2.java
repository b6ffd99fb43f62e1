package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Pairs with SearchGoodsPresenter2, not SearchResultPresenter, which has its own callback.
 */
public class SearchGoodsCallback2 implements d_2<SearchGoodsBean> {
    public final SearchGoodsPresenter2 presenter;

    public SearchGoodsCallback2(SearchGoodsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<SearchGoodsBean> call, m<SearchGoodsBean> response) {
        // No view call happens for a null response.d() or detached view.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showSearchGoods(response.d());
        }
    }

    @Override
    public void a(b_2<SearchGoodsBean> call, Throwable t) {
        // Passes getMessage() as is, which may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
