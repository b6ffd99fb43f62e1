/*
 * Handles the reply to saving withdrawal account settings for a WithdrawSetPresenter, passing the
 * ApplyWithdrawBean body to the view's onApplyWithdraw or the failure message to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 保存账户设置回调
 */
public class SaveAccountSetCallback implements Callback<ApplyWithdrawBean> {
    public final WithdrawSetPresenter presenter;

    public SaveAccountSetCallback(WithdrawSetPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A non-2xx reply has a null body, so the view hears nothing in that case.
     */
    @Override
    public void onResponse(Call<ApplyWithdrawBean> call, Response<ApplyWithdrawBean> response) {
        // Skips onApplyWithdraw when body() yields null or presenter.view is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onApplyWithdraw(response.body());
        }
    }

    @Override
    public void onFailure(Call<ApplyWithdrawBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
