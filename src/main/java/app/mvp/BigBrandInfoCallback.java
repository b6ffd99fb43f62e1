package app.mvp;

import com.dorrivik.ymsh.model.BigBrandInfoListData;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Delivers brand info lists to the BigBrandPresenter view's showBigBrandInfo.
 */
public class BigBrandInfoCallback implements d_2<BigBrandInfoListData> {

    public final BigBrandPresenter presenter;

    public BigBrandInfoCallback(BigBrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<BigBrandInfoListData> call, m<BigBrandInfoListData> response) {
        // A null d() or view means nothing is shown.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showBigBrandInfo(response.d());
        }
    }

    @Override
    public void a(b_2<BigBrandInfoListData> call, Throwable t) {
        // t.getMessage() may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
