/*
 * Retrofit callback that delivers BigBrandCategoryListData to the presenter's view through
 * onBigBrandCategories. Request failures go to showError on the same view.
 */
package app.mvp;

import com.dorrivik.ymsh.model.BigBrandCategoryListData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BigBrandCategoryCallback implements Callback<BigBrandCategoryListData> {

    public final BigBrandCategoryPresenter presenter;

    public BigBrandCategoryCallback(BigBrandCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BigBrandCategoryListData> call, Response<BigBrandCategoryListData> response) {
        // Retrofit gives a null body() for HTTP error statuses. Those replies, and any reply that
        // arrives while the view is null, are dropped without a showError call.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onBigBrandCategories(response.body());
        }
    }

    @Override
    public void onFailure(Call<BigBrandCategoryListData> call, Throwable t) {
        // Only network or conversion failures land here, and the message handed on may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
