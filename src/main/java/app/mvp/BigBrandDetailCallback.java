package app.mvp;

import com.dorrivik.ymsh.model.BigBrandDetailData;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Delivers brand detail data to BigBrandDetailView.onBigBrandDetail.
 */
public class BigBrandDetailCallback implements d_2<BigBrandDetailData> {

    public final BigBrandDetailPresenter presenter;

    public BigBrandDetailCallback(BigBrandDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<BigBrandDetailData> call, m<BigBrandDetailData> response) {
        // The view is read at delivery time, so a view that is null by then is skipped.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onBigBrandDetail(response.d());
        }
    }

    @Override
    public void a(b_2<BigBrandDetailData> call, Throwable t) {
        // The message passed on can be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
