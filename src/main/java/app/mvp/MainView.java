/*
 * Receives app settings, navigation template, register-or-login and short-link results for its
 * implementer.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.NavTemplateBean;
import com.dorrivik.ymsh.model.RegisterOrLoginBean;
import com.dorrivik.ymsh.model.ShortLinkBean;

public interface MainView extends BaseView {

    /**
     * 显示应用设置结果
     */
    void showAppSet(AppSetBean bean);

    /**
     * 显示导航模版结果
     */
    void showNavTemplate(NavTemplateBean bean);

    /**
     * 显示注册/登录结果
     */
    void showRegisterOrLogin(RegisterOrLoginBean bean);

    /**
     * 显示短网址结果
     */
    void showShortLink(ShortLinkBean bean);

    /**
     * Shares AppSetBean with showAppSet, so an implementer tells the two results apart by which
     * method is called.
     */
    void showAppSetUpdate(AppSetBean bean);
}
