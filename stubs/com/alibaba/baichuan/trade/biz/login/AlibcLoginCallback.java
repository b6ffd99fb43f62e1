// Stand-in for the Alibaba Baichuan (Taobao) trade SDK: the result of a Taobao login or logout.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {

    void onSuccess(int code, String openId, String userNick);

    void onFailure(int code, String msg);
}
