/*
 * Retrofit callback that delivers a PagingWithdrawRecordBean page to the WithdrawRecordPresenter's
 * view through showWithdrawRecords and reports failures through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingWithdrawRecordBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawRecordCallback implements Callback<PagingWithdrawRecordBean> {

    public final WithdrawRecordPresenter presenter;

    public WithdrawRecordCallback(WithdrawRecordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this for HTTP error statuses as well. Their body() is null, so a failed load
     * adds no records and raises no error.
     */
    @Override
    public void onResponse(Call<PagingWithdrawRecordBean> call, Response<PagingWithdrawRecordBean> response) {
        // Both checks are needed: a null body() or a null view skips delivery.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showWithdrawRecords(response.body());
        }
    }

    @Override
    public void onFailure(Call<PagingWithdrawRecordBean> call, Throwable t) {
        // Only network or conversion failures come here, and the message passed to showError may
        // be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
