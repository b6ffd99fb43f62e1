package app.startup;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.DisableData;

import org.greenrobot.eventbus.EventBus;

import core.util.AppUtils;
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
    // A null body returns before hideLoading, leaving the loader visible.
    if (response.body() == null) {
      return;
    }
    GoodsRedirector mViewImpl = view;
    AppSetBean mBean = response.body();

    mViewImpl.hideLoading();
    AppSetBean.DataBean mData = mBean.getData();
    int mCode = mBean.getCode();

    // Only code 101 with data writes settings; other replies keep the previously stored values.
    if (mData != null && mCode == 101) {
      AppUtils.putSp(view.activity, "shareText", mData.getShareText() + "");
      AppUtils.putSp(view.activity, "shareLink", mData.getShareLink() + "");
      AppUtils.putSp(view.activity, "shareTpwd", mData.getShareTpwd() + "");
      AppUtils.putSp(view.activity, AppConfig.integralNameKey, mData.getIntegralName() + "");
      AppUtils.putSp(view.activity, AppConfig.returnCommissionKey, mData.getIsOpenReturnCommission());
      AppUtils.putSp(view.activity, AppConfig.integralKey, mData.getIsOpenIntegral());

      // Values are read back so AppConfig matches the stored copy; defaults 1, "" and 0 apply only
      // to a missing key. The casts need the stored types to be Integer and String.
      AppConfig.isOpenIntegral = (Integer) AppUtils.getSp(view.activity, AppConfig.integralKey, 1);
      AppConfig.integralName = (String) AppUtils.getSp(view.activity, AppConfig.integralNameKey, "");
      AppConfig.isOpenReturnCommission = (Integer) AppUtils.getSp(view.activity, AppConfig.returnCommissionKey, 0);
    } else if (mCode == 121 || mCode == 122 || mCode == 123) {
      EventBus.getDefault().post(new DisableData(mBean.getMsg()));
    } else {
      mViewImpl.showToast(mBean.getMsg() + "");
    }
  }

  @Override
  public void onFailure(Call<AppSetBean> call, Throwable t) {
    view.showNetworkMessage(t.getMessage());
  }
}
