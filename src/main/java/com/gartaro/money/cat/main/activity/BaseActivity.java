/*
 * Base screen that registers itself with ActivityStack while alive and offers helpers for toggling
 * fullscreen and transparent system bars. Its Resources are forced back to a default configuration
 * whenever the font scale differs from 1, so text ignores the system font-size setting.
 * onConfigurationChanged calls getResources for that side effect before passing the change on.
 */
package com.gartaro.money.cat.main.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gartaro.money.cat.main.user.ActivityStack;
import com.gartaro.money.cat.main.utils.StringUtils;

public class BaseActivity extends FragmentActivity {

    protected String title;
    protected String subtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title comes from StringUtils, not from the manifest label, and is applied at once.
        title = StringUtils.getTitle();
        setTitle(title);
        // Registering here lets ActivityStack.finishAll close this screen; the matching remove in
        // onDestroy keeps the stack from holding finished activities.
        ActivityStack.getInstance().push(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }


    public void hideStatusBar() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // OR-ing sets only the fullscreen bit and leaves the other window flags as they were.
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
    }


    public void showStatusBar() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // AND with the complement clears only the fullscreen bit, undoing hideStatusBar.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
    }

    public void setFullFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public void setTransparentBar() {
        Window w = getWindow();
        // These flags lay the content out behind the status and navigation bars, and the
        // transparent colours below let that content show through.
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        w.setNavigationBarColor(Color.TRANSPARENT);
        w.setStatusBarColor(Color.TRANSPARENT);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called only for its side effect, which resets the font scale before the
        // superclass sees the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Example: with a system font scale of 1.3 the whole configuration is replaced with
        // defaults, which sets fontScale to 1, so later calls skip this branch.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
}
