package app.mvp;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.SearchGoodsBean;

/**
 * 商品搜索 View
 */
public interface PddGoodsSearchView extends BaseView {

    /**
     * 显示搜索商品结果
     */
    void showSearchGoodsResult(SearchGoodsBean bean);

    /**
     * 显示拼多多授权检查结果
     */
    void showPddAuthSearch(CheckPddAuthBean bean);
}
