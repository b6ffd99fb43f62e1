/*
 * Handles the reply to genPddByGoodsId, which PddAuthCallback chains. On code 101 it sets pddMode,
 * stores the URL and mini-program path on the owner, opens them through openPddOrMiniProgram and
 * closes the detail dialog.
 */
package app.startup;

import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.PddGenByGoodsBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PddGenCallback implements Callback<PddGenByGoodsBean> {

    /**
     * The shared GoodsRedirector whose link fields and dialogs this callback updates.
     */
    public final GoodsRedirector owner;

    public PddGenCallback(final GoodsRedirector owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PddGenByGoodsBean> call, Response<PddGenByGoodsBean> response) {
        if (response.body() != null) {
            //加载完成进行的操作
            PddGenByGoodsBean result = response.body();
            owner.hideLoading();

            if (result != null) {
                int code = result.getCode();
                PddGenByGoodsBean.DataBean data = result.getData();


                // Null data ends the handling with no toast, whatever the code.
                if (data != null) {
                    if (code == 101) {
                        // pddMode must be true before openPddOrMiniProgram runs, so that it opens
                        // through the app package or the WeChat path rather than the auth dialog.
                        owner.pddMode = true;
                        owner.linkUrl = data.getUrl();
                        // Without wechatApp, miniUserName and miniPath keep their values from an
                        // earlier reply.
                        if (data.getWechatApp() != null) {
                            owner.miniUserName = "YOUR_PDD_MINI_PROGRAM_ID";
                            owner.miniPath = data.getWechatApp().getPath();
                        }
                        owner.openPddOrMiniProgram(data.getSchemaUrl(), data.getUrl());

                        if (owner.detailDialog != null) {
                            owner.detailDialog.dismiss();
                        }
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
    public void onFailure(Call<PddGenByGoodsBean> call, Throwable throwable) {
        owner.hideLoading();
        owner.showNetworkMessage(throwable.getMessage());
    }
}
