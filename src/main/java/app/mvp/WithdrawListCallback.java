/*
 * Retrofit callback that delivers a WithdrawListBean to the WithdrawListPresenter's view through
 * showWithdrawList, or the failure message through showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.WithdrawListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 提现列表Callback
 */
public class WithdrawListCallback implements Callback<WithdrawListBean> {

    public final WithdrawListPresenter presenter;

    public WithdrawListCallback(WithdrawListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<WithdrawListBean> call, Response<WithdrawListBean> response) {
        // A reply without a body, as Retrofit returns for a non-2xx status, leaves the list view
        // untouched and shows no error.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showWithdrawList(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<WithdrawListBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
