/*
 * Finishes the startup chain begun by AppInitCallback and RegisterCallback. On code 101 with data,
 * it writes shareText, shareLink, shareTpwd, the integral name and two on/off values to
 * preferences. It then reads three of them back into AppConfig's static fields. Codes 121 to 123
 * post DisableData; other codes show the message as a toast.
 */
package app.startup;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.DisableData;

import org.greenrobot.eventbus.EventBus;

import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public class ShareSettingsCallback implements Callback<AppSetBean> {

  public final GoodsRedirector view;

  public ShareSettingsCallback(GoodsRedirector view) {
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

    if (mData != null && mCode == 101) {
      // The + "" turns a null string field into the text "null" rather than storing null.
      AppUtils.putValue(view.activity, "shareText", mData.getShareText() + "");
      AppUtils.putValue(view.activity, "shareLink", mData.getShareLink() + "");
      AppUtils.putValue(view.activity, "shareTpwd", mData.getShareTpwd() + "");
      AppUtils.putValue(view.activity, AppConfig.integralNameKey, mData.getIntegralName() + "");
      AppUtils.putValue(view.activity, AppConfig.returnCommissionKey, mData.getIsOpenReturnCommission());
      AppUtils.putValue(view.activity, AppConfig.integralKey, mData.getIsOpenIntegral());

      // The values are read back from preferences rather than taken from mData, with defaults of
      // 1, "" and 0 passed for the three keys.
      AppConfig.showIntegral = (Integer) AppUtils.getPreference(view.activity, AppConfig.integralKey, 1);
      AppConfig.integralUnit = (String) AppUtils.getPreference(view.activity, AppConfig.integralNameKey, "");
      AppConfig.showCommission = (Integer) AppUtils.getPreference(view.activity, AppConfig.returnCommissionKey, 0);
    } else if (mCode == 121 || mCode == 122 || mCode == 123) {
      EventBus.getDefault().post(new DisableData(mBean.getMsg()));
    } else {
      mViewImpl.showToast(mBean.getMsg() + "");
    }
  }

  @Override
  public void onFailure(Call<AppSetBean> call, Throwable t) {
    // Unlike RegisterCallback, this passes the message as it is, so it may be null.
    view.showNetworkMessage(t.getMessage());
  }
}
