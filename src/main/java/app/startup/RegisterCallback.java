/*
 * Handles the register-or-login reply. On success it marks the user logged in and saves the
 * returned key and ids in preferences. It then requests app settings with appType 1, hands that
 * reply to ShareSettingsCallback and checks the clipboard. Codes 121 to 123 post DisableData over
 * EventBus; other codes show the message as a toast.
 */
package app.startup;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.RegisterOrLoginBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import app.api.YmshApi;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class RegisterCallback implements Callback<RegisterOrLoginBean> {

  public final GoodsRedirector view;

  public RegisterCallback(GoodsRedirector view) {
    this.view = view;
  }

  @Override
  public void onResponse(Call<RegisterOrLoginBean> call, Response<RegisterOrLoginBean> response) {
    if (response.body() == null) {
      return;
    }
    GoodsRedirector mViewImpl = view;
    RegisterOrLoginBean mBean = response.body();

    mViewImpl.hideLoading();
    RegisterOrLoginBean.DataBeanX mDataX = mBean.getData();
    int mCode = mBean.getCode();

    // Code 101 with a null outer data falls to the toast branch; with a null inner data, nothing
    // happens after the indicator is hidden.
    if (mDataX != null && mCode == 101) {
      RegisterOrLoginBean.DataBeanX.DataBean mData = mDataX.getData();
      if (mData != null) {
        AppConfig.isLoggedIn = true;
        // The + "" stores a null field as the text "null" rather than as null.
        AppUtils.putValue(view.activity, "app_key", mData.getAppKey() + "");
        AppUtils.putValue(view.activity, "user_id", mData.getUserId() + "");
        AppUtils.putValue(view.activity, "merchant_id", mData.getMerchantId() + "");
        AppUtils.putValue(view.activity, "app_id", mData.getAppId() + "");

        mViewImpl.showLoading();
        HashMap<String, String> mParams = new HashMap<>();
        mParams.clear();
        mParams.put("appType", "1");
        // addCommonParams adds the shared request fields next to appType.
        mViewImpl.addCommonParams(mParams);
        AppUtils.getApiClient().create(YmshApi.class).getAppSet(mParams).enqueue(new ShareSettingsCallback(mViewImpl));
        // The clipboard check runs right after enqueueing, without waiting for the settings reply.
        mViewImpl.checkClipboard();
      }
    } else if (mCode == 121 || mCode == 122 || mCode == 123) {
      EventBus.getDefault().post(new DisableData(mBean.getMsg()));
    } else {
      mViewImpl.showToast(mBean.getMsg() + "");
    }
  }

  @Override
  public void onFailure(Call<RegisterOrLoginBean> call, Throwable t) {
    // Appending "" turns a null exception message into the text "null".
    view.showNetworkMessage(t.getMessage() + "");
  }
}
