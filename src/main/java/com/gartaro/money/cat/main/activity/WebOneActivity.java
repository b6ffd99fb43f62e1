/*
 * Hosts a single WebFragment inside a pager that cannot be swiped, set up from a WebViewInfo
 * passed in the launching Intent. onCreate first reads that info to apply full screen and
 * landscape. It then builds keys from the title field of BaseActivity and creates the pager. The
 * fragment receives the title as "uuid" along with the same WebViewInfo. Back presses and
 * file-chooser results are forwarded on EventBus instead of being handled here. Going to the
 * background finishes the activity when backNeedClose is set.
 */
package com.gartaro.money.cat.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.main.bean.BusMessageEvent;
import com.gartaro.money.cat.main.bean.WebViewInfo;
import com.gartaro.money.cat.main.other.SectionsPagerAdapter;
import com.gartaro.money.cat.main.other.UnScrollViewPager;
import com.gartaro.money.cat.main.other.TimerManager;
import com.gartaro.money.cat.main.utils.AppLog;
import com.gartaro.money.cat.main.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单个webview界面
 */

public class WebOneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Scrolling is turned off in setupPager, so its only page cannot be swiped away.
     */
    UnScrollViewPager contentPager;
    /**
     * 上下文
     */
    private Context activityContext;
    /**
     * log TAG
     */
    private final String logTag = "WebOneActivity";
    /**
     * Null when the Intent lacks the extra; readWebViewInfo and onStop both check for that.
     */
    private WebViewInfo webViewInfo;
    private String activityKey = "";
    private String fragmentKey = "";
    /**
     * Stays false unless WebViewInfo sets isFullScreen, and a null isFullScreen keeps the default.
     */
    private Boolean fullScreen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_one);
        activityContext = this;
        readWebViewInfo();
        setupKeys();
        setupPager();
    }

    private void readWebViewInfo() {
        Intent intent = getIntent();
        webViewInfo = (WebViewInfo) intent.getSerializableExtra("webViewInfo");
        if (webViewInfo != null) {
            if (webViewInfo.isFullScreen != null) {
                fullScreen = webViewInfo.isFullScreen;
            }
            if (fullScreen) {
                // 进入全屏
                enterFullScreen();
            }
            // The sensor-based landscape mode lets the screen take either landscape direction, but
            // never portrait.
            if (webViewInfo.isLandscape != null && webViewInfo.isLandscape) {
                // 设置为横屏展示
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    private void setupKeys() {
        // For a title "abc" the keys are "abc_activity" and "abc_fragment". fragmentKey tags the
        // WebViewGoBack events sent from onBackPressed.
        activityKey = title + "_activity";
        fragmentKey = title + "_fragment";
        setTransparentBar();
    }

    private void setupPager() {
        setTransparentBar();
        // Asks ImmersionBar for dark status bar icons and text, which stay readable over a light
        // page behind the transparent bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        // 获取View控件
        contentPager = findViewById(R.id.vp_content);

        // 创建Fragment列表
        List<Fragment> fragments = createFragments();

        // 设置Pager对象的属性
        contentPager.setScrollable(false); // 设置不可滑动
        contentPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), fragments));
        // Keeps one page on each side of the current page in memory; with a single fragment that
        // page is never dropped.
        contentPager.setOffscreenPageLimit(1); // 设置缓存的页面

    }

    @Override
    protected void onResume() {
        // Calls TimerManager's startHeart on each resume, before super.onResume.
        TimerManager.getInstance().startHeart(this, true);
        super.onResume();
    }

    @Override
    protected void onStop() {
        // 判断app是否在前台, 在后台时按配置关闭界面
        if (SystemUtils.isAppForeground(this)) {
            AppLog.info(logTag, "app在前台");
        } else {
            AppLog.info(logTag, "app在后台");
            if (webViewInfo != null && webViewInfo.backNeedClose) {
                finish();
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 创建Fragment的列表
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();

        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("uuid", title);
        args.putSerializable("webViewInfo", webViewInfo);
        fragment.setArguments(args);
        fragments.add(fragment);

        return fragments;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; it only posts
        // WebViewGoBack with fragmentKey for subscribers to act on.
        EventBus.getDefault().post(new BusMessageEvent("WebViewGoBack", fragmentKey));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 进入全屏界面
     */
    private void enterFullScreen() {
        ((Activity) activityContext).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Activity 回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only file-chooser results are forwarded, and only while webPhotoId is non-empty. The id
        // is cleared after posting, so a later result is not sent to the same web view.
        if (requestCode == MainWorldActivity.FILE_CHOOSER_RESULT_CODE) {
            if (MainWorldActivity.webPhotoId.length() > 0) {
                BusMessageEvent.ActivityResult activityResult = new BusMessageEvent.ActivityResult();
                activityResult.requestCode = requestCode;
                activityResult.resultCode = resultCode;
                activityResult.data = data;
                activityResult.webId = MainWorldActivity.webPhotoId;
                EventBus.getDefault().post(new BusMessageEvent("ActivityResult", activityResult));
                MainWorldActivity.webPhotoId = "";
            }
        }
    }

}
