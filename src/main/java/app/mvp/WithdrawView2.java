package app.mvp;

import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import com.dorrivik.ymsh.model.WithdrawInfoBean;

/**
 * 提现
 */ 
public interface WithdrawView2 extends BaseView {

    //提现信息
    void showWithdrawInfo(WithdrawInfoBean bean);

    //申请提现
    void showApplyWithdraw(ApplyWithdrawBean bean);

}
