/*
 * Implements the trade callback with empty success and failure handlers, so any trade outcome is
 * ignored.
 */
package app.startup;

import com.alibaba.baichuan.trade.biz.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public final class EmptyTradeCallback implements AlibcTradeCallback {
    @Override
    public void onTradeSuccess(AlibcTradeResult result) {
    }

    @Override
    public void onFailure(int code, String msg) {
    }
}
