/*
 * Retrofit callback that delivers a PagingUserMessageBean page to the UserMessagePresenter's view
 * through onUserMessages and passes failures to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingUserMessageBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserMessageCallback implements Callback<PagingUserMessageBean> {

    public final UserMessagePresenter presenter;

    public UserMessageCallback(UserMessagePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * HTTP error statuses also end up here, where Retrofit's body() is null, so a failed page load
     * shows nothing.
     */
    @Override
    public void onResponse(Call<PagingUserMessageBean> call, Response<PagingUserMessageBean> response) {
        // A null body() is dropped without calling showError.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onUserMessages(response.body());
        }
    }

    @Override
    public void onFailure(Call<PagingUserMessageBean> call, Throwable t) {
        // Transport and conversion failures reach the view only while it is attached, and the
        // message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
