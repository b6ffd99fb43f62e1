/*
 * View contract for the user center: it receives the Pdd authorisation check, user authorisation
 * status, personal center template and account data, one method per bean.
 */
package app.mvp;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.CheckUserAuthorizeStatusBean;
import com.dorrivik.ymsh.model.PersonalCenterTemplateBean;
import com.dorrivik.ymsh.model.UserAccountBean;

public interface UserCenterView extends BaseView {

    //拼多多授权
    void showPddAuth(CheckPddAuthBean bean);

    //用户授权状态
    void showUserAuthorizeStatus(CheckUserAuthorizeStatusBean bean);

    //个人中心模版
    void showPersonalCenterTemplate(PersonalCenterTemplateBean bean);

    //用户账户信息
    void showUserAccount(UserAccountBean bean);
}
