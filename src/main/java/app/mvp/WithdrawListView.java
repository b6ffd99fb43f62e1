package app.mvp;

import com.dorrivik.ymsh.model.WithdrawListBean;

/**
 * 提现列表
 */
public interface WithdrawListView extends BaseView {

    //提现列表
    void showWithdrawList(WithdrawListBean bean);

}
