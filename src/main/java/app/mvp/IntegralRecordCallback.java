/*
 * Feeds a page of integral records from Retrofit into the view of an IntegralRecordPresenter with
 * onIntegralRecords, and routes failures to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingIntegralRecordBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分记录回调
 */
public class IntegralRecordCallback implements Callback<PagingIntegralRecordBean> {
    public final IntegralRecordPresenter presenter;

    public IntegralRecordCallback(IntegralRecordPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An HTTP error status also lands here with a null body, so it is neither shown nor reported
     * as an error.
     */
    @Override
    public void onResponse(Call<PagingIntegralRecordBean> call, Response<PagingIntegralRecordBean> response) {
        // Nothing is shown when body() yields null or presenter.view is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onIntegralRecords(response.body());
        }
    }

    @Override
    public void onFailure(Call<PagingIntegralRecordBean> call, Throwable t) {
        // The view is checked when the callback runs, not when the callback was built.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
