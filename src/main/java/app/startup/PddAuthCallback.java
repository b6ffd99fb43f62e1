package app.startup;

import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.DisableData;

import java.util.HashMap;

import app.util.AppUtils;

import app.api.YmshApi;

import j.b_2;
import j.d_2;
import j.m;

/**
 * Handles the pdd authorization check. Code 101 requests the pdd link through PddGenCallback. Code
 * 601 means authorization is needed and goes to PddAuthDialog.
 */
public class PddAuthCallback implements d_2<CheckPddAuthBean> {

    public final GoodsRedirector owner;

    public PddAuthCallback(final GoodsRedirector owner) {
        this.owner = owner;
    }

    @Override
    public void a(b_2<CheckPddAuthBean> call, m<CheckPddAuthBean> response) {
        if (response.d() != null) {
            //加载完成进行的操作
            CheckPddAuthBean result = response.d();
            owner.hideLoading();

            if (result != null) {
                int entity = result.getCode();
                CheckPddAuthBean.DataBean data = result.getData();

                // A null data skips every branch, including the 121–123 event and the toast.
                if (data != null) {
                    if (entity == 101) {

                        // The loader is shown again right after hideLoading, to cover the second
                        // request.
                        owner.showLoading();
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.clear();
                        hashMap.put("genWechatApp", "true");
                        hashMap.put("id", owner.goodsBean.getId());
                        owner.addCommonParams(hashMap);

                        AppUtils.getApiClient().create(YmshApi.class).genPddByGoodsId(hashMap).enqueue(new PddGenCallback(owner));


                    } else if (entity == 601) {

                        // pddMode must be false before openPddOrMiniProgram so that it shows the
                        // auth dialog. The detail dialog stays open.
                        owner.pddMode = false;
                        owner.linkUrl = data.getUrl();
                        if (data.getWechatApp() != null) {
                            // Here the mini program id comes from the reply, unlike in
                            // PddGenCallback.
                            owner.miniUserName = data.getWechatApp().getAppId();
                            owner.miniPath = data.getWechatApp().getPath();
                        }

                        owner.openPddOrMiniProgram(data.getSchemaUrl(), data.getUrl());
                    } else if (entity == 121 || entity == 122 || entity == 123) {

                        org.greenrobot.eventbus.c_2.a().d(new DisableData(result.getMsg()));
                    } else {

                        owner.showToast(result.getMsg() + "");
                    }
                }
            }
        }
    }

    @Override
    public void a(b_2<CheckPddAuthBean> call, Throwable throwable) {
        owner.showNetworkMessage(throwable.getMessage());
    }
}
