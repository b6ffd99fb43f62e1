/*
 * Retrofit callback that delivers BigBrandDetailData to the presenter's view through
 * onBigBrandDetail and passes failures to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.BigBrandDetailData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BigBrandDetailCallback implements Callback<BigBrandDetailData> {

    public final BigBrandDetailPresenter presenter;

    public BigBrandDetailCallback(BigBrandDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BigBrandDetailData> call, Response<BigBrandDetailData> response) {
        // An HTTP error status yields a null body() and is skipped. The same happens when the view
        // is null, so such replies show nothing.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onBigBrandDetail(response.body());
        }
    }

    @Override
    public void onFailure(Call<BigBrandDetailData> call, Throwable t) {
        // Network or conversion errors reach the view only if it is attached, and the message may
        // be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
