/*
 * Retrofit callback that hands a red packet draw result to the HomeDataPresenter's view through
 * showDrawRedPacket, or the failure message to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.DrawRedPacketBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 领取红包Callback
 */
public class DrawRedPacketCallback implements Callback<DrawRedPacketBean> {

    public final HomeDataPresenter presenter;

    public DrawRedPacketCallback(HomeDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<DrawRedPacketBean> call, Response<DrawRedPacketBean> response) {
        // A response with no body, such as a non-2xx HTTP reply, is dropped without any error
        // shown.
        if (response.body() != null) {
            if (presenter.view != null) {
                presenter.view.showDrawRedPacket(response.body());
            }
        }
    }

    @Override
    public void onFailure(Call<DrawRedPacketBean> call, Throwable t) {
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
