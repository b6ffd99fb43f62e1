package app.mvp;

import com.dorrivik.ymsh.model.PagingAccountDetailBean;
import app.ui.auth.AuthView;

/**
 * 账户明细视图接口
 */
public interface AccountDetailView extends AuthView {
    /**
     * 显示账户明细
     */
    void showAccountDetails(PagingAccountDetailBean response);
}
