/*
 * Handles the reply to the pdd auth check. Code 101 chains a second request, genPddByGoodsId, for
 * the owner's goods and hands its reply to PddGenCallback. Code 601 clears pddMode, stores the
 * returned links on the owner and calls openPddOrMiniProgram, which then shows PddAuthDialog.
 */
package app.startup;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.DisableData;

import java.util.HashMap;

import app.util.AppUtils;

import app.api.YmshApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PddAuthCallback implements Callback<CheckPddAuthBean> {

    /**
     * The shared GoodsRedirector that supplies goodsBean, the loader and the link fields.
     */
    public final GoodsRedirector owner;

    public PddAuthCallback(final GoodsRedirector owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<CheckPddAuthBean> call, Response<CheckPddAuthBean> response) {
        if (response.body() != null) {
            //加载完成进行的操作
            CheckPddAuthBean result = response.body();
            owner.hideLoading();

            if (result != null) {
                int code = result.getCode();
                CheckPddAuthBean.DataBean data = result.getData();

                // Null data ends the handling silently, even for codes 121 to 123.
                if (data != null) {
                    if (code == 101) {

                        // The loader hidden above is shown again for the chained request, which
                        // restarts its 10 s timer.
                        owner.showLoading();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.clear();
                        hashMap.put("genWechatApp", "true");
                        // owner.goodsBean must still be set, because the id for the chained
                        // request comes from it.
                        hashMap.put("id", owner.goodsBean.getId());
                        owner.addCommonParams(hashMap);

                        AppUtils.getApiClient().create(YmshApi.class).genPddByGoodsId(hashMap).enqueue(new PddGenCallback(owner));


                    } else if (code == 601) {

                        // Setting pddMode to false makes openPddOrMiniProgram show PddAuthDialog
                        // instead of opening the link.
                        owner.pddMode = false;
                        owner.linkUrl = data.getUrl();
                        if (data.getWechatApp() != null) {
                            owner.miniUserName = data.getWechatApp().getAppId();
                            owner.miniPath = data.getWechatApp().getPath();
                        }

                        owner.openPddOrMiniProgram(data.getSchemaUrl(), data.getUrl());
                    } else if (code == 121 || code == 122 || code == 123) {

                        org.greenrobot.eventbus.EventBus.getDefault().post(new DisableData(result.getMsg()));
                    } else {

                        owner.showToast(result.getMsg() + "");
                    }
                }
            }
        } else {
            // An HTTP error reply has no body: the loader goes and the status is shown.
            owner.hideLoading();
            owner.showNetworkMessage(response.message());
        }
    }

    @Override
    public void onFailure(Call<CheckPddAuthBean> call, Throwable throwable) {
        // A transport failure hides the loader and shows the network-dependent message.
        owner.hideLoading();
        owner.showNetworkMessage(throwable.getMessage());
    }
}
