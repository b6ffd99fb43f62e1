/*
 * Wraps another OpenAppAction. Each status callback is first reported to UnionTracker as a
 * "unionsdk_urlback" event carrying a reason text for known codes, then forwarded unchanged to the
 * wrapped callback.
 */
package app.analytics;

import com.kepler.jd.Listener.OpenAppAction;

public class UnionUrlCallback implements OpenAppAction {

    public OpenAppAction delegate;

    public UnionUrlCallback(OpenAppAction keplerCallback) {
        this.delegate = keplerCallback;
    }

    @Override
    public void onStatus(int i, String s) {
        // Only codes 2, 3, 4, 5, 9, 10 and -1100 are tracked; any other code, such as 0, is
        // forwarded without an event.
        switch (i) {
            case 2:
                UnionTracker.Holder.INSTANCE.track("unionsdk_urlback", s, "", "Scheme协议错误");
                break;
            case 3:
                UnionTracker.Holder.INSTANCE.track("unionsdk_urlback", s, "", "未安装相关APP");
                break;
            case -1100:
                UnionTracker.Holder.INSTANCE.track("unionsdk_urlback", s, "", "网络错误");
                break;
            case 4:
                UnionTracker.Holder.INSTANCE.track("unionsdk_urlback", s, "", "URL不在白名单");
                break;
            case 5:
                UnionTracker.Holder.INSTANCE.track("unionsdk_urlback", s, "", "uawakeId为空");
                break;
            case 9:
                UnionTracker.Holder.INSTANCE.track("unionsdk_urlback", s, "", "逆向解析的错误");
                break;
            case 10:
                UnionTracker.Holder.INSTANCE.track("unionsdk_urlback", s, "", "逆向解析的时候不是SkuUrl");
                break;
        }
        // Forwarding happens after tracking; with a null delegate the callback only tracks.
        if (delegate != null) {
            delegate.onStatus(i, s);
        }
    }
}
