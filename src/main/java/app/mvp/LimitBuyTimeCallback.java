/*
 * Delivers LimtBuyTimeData from a Retrofit call to the LimitBuyTimePresenter's view through
 * showLimitBuyTime, or reports a failure via showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.LimtBuyTimeData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LimitBuyTimeCallback implements Callback<LimtBuyTimeData> {
    public final LimitBuyTimePresenter presenter;

    public LimitBuyTimeCallback(LimitBuyTimePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Non-2xx statuses leave Retrofit's body() null, so they end without any view call.
     */
    @Override
    public void onResponse(Call<LimtBuyTimeData> call, Response<LimtBuyTimeData> response) {
        // Skipped when response.body() is null or presenter.view is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showLimitBuyTime(response.body());
        }
    }

    @Override
    public void onFailure(Call<LimtBuyTimeData> call, Throwable t) {
        // The forwarded message can be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
