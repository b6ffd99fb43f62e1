/*
 * Logs the outcome of the AlibcTradeSDK initialisation, including the code and message on failure;
 * the owner passed to the constructor is not kept.
 */
package app.startup;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class TradeInitCallback implements AlibcTradeInitCallback {

    public TradeInitCallback(final GoodsRedirector owner) {
    }

    @Override
    public void onSuccess() {
        AppLinkUtil.log("AlibcTradeSDK success");

    }

    @Override
    public void onFailure(int code, String msg) {
        AppLinkUtil.log("AlibcTradeSDK failure, code = " + code + "  msg = " + msg);


    }
}
