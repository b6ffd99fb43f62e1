/*
 * Retrofit callback that delivers a PagingRedPacketRecordBean page to the
 * RedPacketRecordPresenter's view through onRedPacketRecords and sends failures to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingRedPacketRecordBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedPacketRecordCallback implements Callback<PagingRedPacketRecordBean> {

    public final RedPacketRecordPresenter presenter;

    public RedPacketRecordCallback(RedPacketRecordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit also calls this for HTTP error statuses, whose body() is null. Such a reply adds no
     * records and reports no error.
     */
    @Override
    public void onResponse(Call<PagingRedPacketRecordBean> call, Response<PagingRedPacketRecordBean> response) {
        // Both body() and the view must be non-null, or the page is dropped.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onRedPacketRecords(response.body());
        }
    }

    @Override
    public void onFailure(Call<PagingRedPacketRecordBean> call, Throwable t) {
        // Transport and conversion failures reach the view only while it is attached, and the
        // message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
