package app.mvp;

import com.dorrivik.ymsh.model.PagingRedPacketRecordBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Delivers red packet record pages to RedPacketRecordView.onRedPacketRecords.
 */
public class RedPacketRecordCallback implements d_2<PagingRedPacketRecordBean> {

    public final RedPacketRecordPresenter presenter;

    public RedPacketRecordCallback(RedPacketRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<PagingRedPacketRecordBean> call, m<PagingRedPacketRecordBean> response) {
        // Both d() and the view must be non-null, or the page is dropped.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onRedPacketRecords(response.d());
        }
    }

    @Override
    public void a(b_2<PagingRedPacketRecordBean> call, Throwable t) {
        // A Throwable without a message gives showError a null argument.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
