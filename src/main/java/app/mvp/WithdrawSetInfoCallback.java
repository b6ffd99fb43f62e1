/*
 * Passes withdrawal settings from a Retrofit response to the view of a WithdrawSetPresenter via
 * onWithdrawSetInfo; SaveAccountSetCallback serves the same presenter type for the save step.
 */
package app.mvp;

import com.dorrivik.ymsh.model.WithdrawSetInfoBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现设置信息回调
 */
public class WithdrawSetInfoCallback implements Callback<WithdrawSetInfoBean> {
    public final WithdrawSetPresenter presenter;

    public WithdrawSetInfoCallback(WithdrawSetPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<WithdrawSetInfoBean> call, Response<WithdrawSetInfoBean> response) {
        // No update when body() yields null or presenter.view is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onWithdrawSetInfo(response.body());
        }
    }

    @Override
    public void onFailure(Call<WithdrawSetInfoBean> call, Throwable t) {
        // No message reaches the user when the view is null; getMessage() may also yield null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
