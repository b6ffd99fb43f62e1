package lib.shop.app.ui.callback;

import com.dorrivik.ymsh.ui.activity.AliAuthWebViewActivity;

/**
 * The authorisation page's back step, run on the UI thread when its page asks for it.
 */
public class AuthBackCallback implements Runnable {

    public final AliAuthWebViewActivity activity;

    public AuthBackCallback(AliAuthWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.webFragment.goBack();
    }
}
