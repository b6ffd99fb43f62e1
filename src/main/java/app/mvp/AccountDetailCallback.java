/*
 * Routes the outcome of a paged account-detail request to the view of an AccountDetailPresenter: a
 * parsed body goes to showAccountDetails, and a failed call goes to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingAccountDetailBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账户明细回调
 */
public class AccountDetailCallback implements Callback<PagingAccountDetailBean> {
    public final AccountDetailPresenter presenter;

    public AccountDetailCallback(AccountDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit also calls this for non-2xx statuses, where body() is null, so those replies reach
     * neither show method.
     */
    @Override
    public void onResponse(Call<PagingAccountDetailBean> call, Response<PagingAccountDetailBean> response) {
        // Nothing is shown when body() yields null or presenter.view is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showAccountDetails(response.body());
        }
    }

    @Override
    public void onFailure(Call<PagingAccountDetailBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
