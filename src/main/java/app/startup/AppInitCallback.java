/*
 * Handles the app-settings reply at startup. A success code starts a signed register-or-login
 * request, and that reply goes to RegisterCallback, which then fetches share settings through
 * ShareSettingsCallback. Account-disabled codes are posted over EventBus as DisableData, and any
 * other code shows the server message as a toast. All three callbacks drive the same
 * GoodsRedirector for loading, toast and network messages.
 */
package app.startup;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.DisableData;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.api.YmshApi;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class AppInitCallback implements Callback<AppSetBean> {

  public final GoodsRedirector view;

  public AppInitCallback(GoodsRedirector view) {
    this.view = view;
  }

  @Override
  public void onResponse(Call<AppSetBean> call, Response<AppSetBean> response) {
    if (response.body() == null) {
      return;
    }
    GoodsRedirector mViewImpl = view;
    AppSetBean mBean = response.body();

    mViewImpl.hideLoading();
    AppSetBean.DataBean mData = mBean.getData();
    int mCode = mBean.getCode();

    // With no data object, only the loading indicator is hidden, whatever the code.
    if (mData != null) {
      if (mCode == 101) {

        // The loading indicator is shown again because the register request below keeps the
        // startup flow busy.
        mViewImpl.showLoading();

        HashMap<String, String> mParams = new HashMap<>();
        mParams.clear();
        mParams.put("appKey", AppConfig.appKey + "");
        mParams.put("thirdUserId", AppConfig.deviceId + "");
        mParams.put("devVersion", "1.4.3");
        mParams.put("mobile", AppConfig.mobile + "");
        mParams.put("nickName", AppConfig.nickName + "");
        mParams.put("avatar", AppConfig.avatar + "");
        // The signature covers the six joined params plus a fixed suffix, then digested; sign is
        // added only afterwards so it never feeds into its own input.
        String mSign = AppLinkUtil.joinParams(mParams);
        mSign += "SIGN_SALT_PLACEHOLDER";
        mSign = AppLinkUtil.digest(mSign);
        mParams.put("sign", mSign);

        AppUtils.getApiClient().create(YmshApi.class).registerOrLogin(mParams).enqueue(new RegisterCallback(mViewImpl));

      } else if (mCode == 102 || mCode == 121 || mCode == 122 || mCode == 123) {
        EventBus.getDefault().post(new DisableData(mBean.getMsg()));
      } else {
        mViewImpl.showToast(mBean.getMsg() + "");
      }
    }
  }

  @Override
  public void onFailure(Call<AppSetBean> call, Throwable t) {
    // The raw message is passed on, so it may be null.
    view.showNetworkMessage(t.getMessage());
  }
}
