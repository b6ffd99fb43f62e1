package app.mvp;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports to a ThinkSearchPresenter's view, which is why ThinkSearchView declares showPddAuth.
 */
public class CheckPddAuthCallback implements Callback<CheckPddAuthBean> {
    public final ThinkSearchPresenter presenter;

    public CheckPddAuthCallback(ThinkSearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CheckPddAuthBean> call, Response<CheckPddAuthBean> response) {
        // Dropped without notice if response.body() or the view is null.
        if (response.body() != null && presenter.view != null) {
            presenter.view.showPddAuth(response.body());
        }
    }

    @Override
    public void onFailure(Call<CheckPddAuthBean> call, Throwable t) {
        // showError may receive null from getMessage().
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
