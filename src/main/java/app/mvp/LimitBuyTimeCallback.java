package app.mvp;

import com.dorrivik.ymsh.model.LimtBuyTimeData;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Nothing is retried here; each outcome is forwarded at most once.
 */
public class LimitBuyTimeCallback implements d_2<LimtBuyTimeData> {
    public final LimitBuyTimePresenter presenter;

    public LimitBuyTimeCallback(LimitBuyTimePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<LimtBuyTimeData> call, m<LimtBuyTimeData> response) {
        // Skipped when response.d() is null or presenter.view is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showLimitBuyTime(response.d());
        }
    }

    @Override
    public void a(b_2<LimtBuyTimeData> call, Throwable t) {
        // showError can get null when the throwable carries no message.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
