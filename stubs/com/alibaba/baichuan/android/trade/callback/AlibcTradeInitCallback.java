// Stand-in for the Alibaba Baichuan (Taobao) trade SDK: the start-up result.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);
}
