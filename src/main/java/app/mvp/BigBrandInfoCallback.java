/*
 * Retrofit callback that sends BigBrandInfoListData to a BigBrandPresenter's view through
 * showBigBrandInfo and routes failures to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.BigBrandInfoListData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BigBrandInfoCallback implements Callback<BigBrandInfoListData> {

    public final BigBrandPresenter presenter;

    public BigBrandInfoCallback(BigBrandPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this for error statuses too. Their null body() falls under the check below,
     * so no error is reported for them.
     */
    @Override
    public void onResponse(Call<BigBrandInfoListData> call, Response<BigBrandInfoListData> response) {
        // A null body() or view means nothing is shown.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showBigBrandInfo(response.body());
        }
    }

    @Override
    public void onFailure(Call<BigBrandInfoListData> call, Throwable t) {
        // Transport and conversion failures go to showError only while a view is attached, and the
        // message can be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
