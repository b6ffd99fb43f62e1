/*
 * Receives an AppPageTemplateBean through showAppTemplate, on top of BaseView.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AppPageTemplateBean;

public interface AppTemplateView extends BaseView {
    void showAppTemplate(AppPageTemplateBean bean);
}
