package app.mvp;

import com.dorrivik.ymsh.model.PagingWithdrawRecordBean;
import app.ui.auth.AuthView;

/**
 * 提现记录视图接口
 */
public interface WithdrawRecordView extends AuthView {
    /**
     * 显示提现记录
     */
    void showWithdrawRecords(PagingWithdrawRecordBean response);
}
