/*
 * Retrofit callback that sends an ApplyWithdrawBean to the WithdrawPresenter's view through
 * showApplyWithdraw, or the failure message through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 申请提现Callback
 */
public class RedPacketWithdrawCallback implements Callback<ApplyWithdrawBean> {

    public final WithdrawPresenter presenter;

    public RedPacketWithdrawCallback(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<ApplyWithdrawBean> call, Response<ApplyWithdrawBean> response) {
        // A withdrawal reply without a body, such as a non-2xx one, produces neither a result nor
        // an error on the view.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showApplyWithdraw(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<ApplyWithdrawBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
