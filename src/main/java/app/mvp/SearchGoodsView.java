package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.SearchGoodsBean;

/**
 * Search screen contract. Failures come through the inherited showError.
 */
public interface SearchGoodsView extends ErrorView {
    void onSearchGoods(SearchGoodsBean bean);
}
