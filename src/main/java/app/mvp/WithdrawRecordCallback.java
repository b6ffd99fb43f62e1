package app.mvp;

import com.dorrivik.ymsh.model.PagingWithdrawRecordBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Sends each withdraw record page to showWithdrawRecords.
 */
public class WithdrawRecordCallback implements d_2<PagingWithdrawRecordBean> {

    public final WithdrawRecordPresenter presenter;

    public WithdrawRecordCallback(WithdrawRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<PagingWithdrawRecordBean> call, m<PagingWithdrawRecordBean> response) {
        // Both checks are needed: a null d() or a null view skips delivery.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showWithdrawRecords(response.d());
        }
    }

    @Override
    public void a(b_2<PagingWithdrawRecordBean> call, Throwable t) {
        // The message passed to showError can be null when the Throwable has none.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
