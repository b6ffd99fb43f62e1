package app.mvp;

import com.dorrivik.ymsh.model.PagingIntegralRecordBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * 积分记录回调
 */
public class IntegralRecordCallback implements d_2<PagingIntegralRecordBean> {
    public final IntegralRecordPresenter presenter;

    public IntegralRecordCallback(IntegralRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<PagingIntegralRecordBean> call, m<PagingIntegralRecordBean> response) {
        // Nothing is shown when d() yields null or presenter.view is null.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onIntegralRecords(response.d());
        }
    }

    @Override
    public void a(b_2<PagingIntegralRecordBean> call, Throwable t) {
        // getMessage() can return null, which reaches showError unchanged.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
