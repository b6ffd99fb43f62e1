package app.mvp;

import com.dorrivik.ymsh.model.SearchGoodsBean;

public interface JdSearchView extends BaseView {
    /**
     * JdSearchCallback calls this only with a non-null bean.
     */
    void showSearchGoods(SearchGoodsBean bean);
}
