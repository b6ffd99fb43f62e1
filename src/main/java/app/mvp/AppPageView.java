package app.mvp;

import com.dorrivik.ymsh.model.AppPageTemplateBean;

/**
 * 页面模版 View
 */
public interface AppPageView extends BaseView {

    /**
     * 显示页面模版结果
     */
    void showAppPageTemplate(AppPageTemplateBean bean);
}
