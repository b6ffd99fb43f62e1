/*
 * Receives a SearchThinkListBean and a CheckPddAuthBean through separate methods, plus BaseView's
 * members such as showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.SearchThinkListBean;

public interface ThinkSearchView extends BaseView {

    /**
     * 显示搜索建议结果
     */
    void showSearchThink(SearchThinkListBean bean);

    /**
     * 显示拼多多授权检查结果
     */
    void showPddAuth(CheckPddAuthBean bean);
}
