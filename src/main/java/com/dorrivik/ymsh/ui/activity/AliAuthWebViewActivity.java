package com.dorrivik.ymsh.ui.activity;

import android.os.Bundle;

import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.CloseTbAuthData;
import com.dorrivik.ymsh.utils.AuthJavascriptHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Taobao authorisation page (extra AppConfig.extraUrl): a second-level web page whose JS
 * handler runs with position 4 (isBack and isClose act on this screen), with the authorisation
 * result handler AuthJavascriptHandler beside it. The page closes when it reports the authorisation
 * done (isTbAuthSuccess, CloseTbAuthData).
 */
public class AliAuthWebViewActivity extends SecondLevelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("linkType", "3").putExtra("linkValue", getIntent().getStringExtra(AppConfig.extraUrl));
        super.onCreate(savedInstanceState);
        webFragment.position = 4;
        webFragment.authHandler = new AuthJavascriptHandler(this, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CloseTbAuthData data) {
        finish();
    }
}
