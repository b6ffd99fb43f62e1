package app.mvp;

import com.dorrivik.ymsh.model.SearchThinkListBean;

/**
 * 搜索联想
 */
public interface SearchThinkView extends BaseView {

    //搜索联想
    void showSearchThink(SearchThinkListBean bean);
}
