/*
 * Retrofit callback for IntegralRulePresenter that shows an IntegralDescriptionBean through
 * showIntegralDescription, or passes the failure message to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.IntegralDescriptionBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntegralRuleCallback implements Callback<IntegralDescriptionBean> {


    /**
     * The view is resolved through IntegralRulePresenter when each response arrives.
     */
    public final IntegralRulePresenter presenter;

    public IntegralRuleCallback(IntegralRulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<IntegralDescriptionBean> call, Response<IntegralDescriptionBean> response) {
        // The two nested checks mean a bodiless reply, such as a non-2xx status, and a view that
        // is null at arrival both end silently.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showIntegralDescription(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<IntegralDescriptionBean> call, Throwable t) {
        // The failure message can be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
