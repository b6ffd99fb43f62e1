package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;

public interface SearchGoodsView2 extends BaseView {
    /**
     * SearchGoodsCallback2 calls this only with a non-null bean.
     */
    void showSearchGoods(SearchGoodsBean bean);
}
