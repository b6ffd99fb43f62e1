/*
 * Screen contract fed by SearchGoodsCallback with a SearchGoodsBean, with failures coming through
 * BaseView's showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;

public interface SearchGoodsView extends BaseView {
    void onSearchGoods(SearchGoodsBean bean);
}
