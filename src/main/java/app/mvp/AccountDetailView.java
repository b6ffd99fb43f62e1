package app.mvp;

import com.dorrivik.ymsh.model.PagingAccountDetailBean;

/**
 * 账户明细视图接口
 */
public interface AccountDetailView extends BaseView {
    /**
     * 显示账户明细
     */
    void showAccountDetails(PagingAccountDetailBean response);
}
