// Stand-in for the Alibaba Baichuan (Taobao) trade SDK's Taobao login. No Taobao account is ever
// signed in here, so a logout succeeds at once, with no user.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void logout(AlibcLoginCallback callback) {
        callback.onSuccess(0, null, null);
    }
}
