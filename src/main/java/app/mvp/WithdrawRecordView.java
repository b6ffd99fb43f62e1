package app.mvp;

import com.dorrivik.ymsh.model.PagingWithdrawRecordBean;

/**
 * 提现记录视图接口
 */
public interface WithdrawRecordView extends BaseView {
    /**
     * 显示提现记录
     */
    void showWithdrawRecords(PagingWithdrawRecordBean response);
}
