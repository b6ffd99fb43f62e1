/*
 * Hosts one of three content fragments under a shared title bar, chosen by the intent's linkType,
 * and routes title, back, reload and menu actions to it. initViews finds the title bar parts and
 * click targets; initFragment then adds RecommendFragment, TemplatePageFragment or WebViewFragment
 * to content_layout and passes linkValue to the last two. For web content the back button and the
 * back key step the web view back, while the close text, a "close" event or a "main" event finish
 * the screen. Title updates arrive as UpdateActivityTitleData events and are filtered by the first
 * flag seen.
 */
package com.dorrivik.ymsh.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.auth.BasePresenter;
import app.ui.auth.BaseAuthActivity;
import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;
import app.home.fragment.TemplatePageFragment;
import app.home.fragment.RecommendFragment;
import app.home.fragment.WebViewFragment;
import app.widget.ActionSheetDialog;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.UpdateActivityTitleData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二级页面
 */
public class SecondLevelActivity extends BaseAuthActivity implements View.OnClickListener, PlaceholderView {

    public FragmentManager fragmentManager;

    public TextView titleText;
    public ImageView backImage;
    public View titleLayout;//标题布局

    /**
     * Set only when linkType is "3"; the back, reload and back-key paths use it only in that case.
     */
    public WebViewFragment webFragment;

    public View reloadLayout;

    public TextView closeText;

    public ActionSheetDialog moreDialog;

    /**
     * linkType "1" hosts RecommendFragment, "2" hosts TemplatePageFragment, and "3" hosts a web view. It
     * is read in initFragment.
     */
    public String linkType;


    /**
     * 标题更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UpdateActivityTitleData event) {
        if ("3".equals("" + linkType)) {
        } else {
            String title = event.getTitle();
            String flag = event.getFlag();//标示
            if (titleText.getText().equals("")) {//如果没设置过，则赋值第一个通知Flag
                titleFlag = flag;
            }
            if (titleFlag.equals(flag)) {
                titleText.setText("" + title);
            }
        }
    }

    /**
     * Empty until the first title event adopts a flag; compared with the flag of every later
     * event.
     */
    public String titleFlag = "";


    /**
     * 收到 close 事件时关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void closeEvent(String event) {
        if ("close".equals(event)) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    /**
     * Must follow initViews, because it styles titleLayout, backImage and titleText and shows
     * closeText. A linkType outside "1" to "3" adds no fragment, and linkValue goes only to the
     * template and web fragments.
     */
    public final void initFragment() {
        linkType = getIntent().getStringExtra("linkType");
        String linkValue = getIntent().getStringExtra("linkValue");
        fragmentManager = getSupportFragmentManager();

        if (linkType.equals("1")) {
            titleLayout.setBackgroundResource(R.drawable.ymsh_2021_red_rec10);
            backImage.setBackgroundResource(R.drawable.ymsh_2021_back_left_white);
            titleText.setTextColor(getResources().getColor(R.color.ymsh_2021_color_ffffff));

            RecommendFragment recommendFrag = new RecommendFragment();
            recommendFrag.inSecondLevel = true;
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved, at the cost of that change not being kept in the saved state.
            fragmentManager.beginTransaction()
                    .add(R.id.content_layout, recommendFrag)
                    .commitAllowingStateLoss();
        } else if (linkType.equals("2")) {
            titleLayout.setBackgroundResource(R.drawable.ymsh_2021_red_rec10);
            backImage.setBackgroundResource(R.drawable.ymsh_2021_back_left_white);
            titleText.setTextColor(getResources().getColor(R.color.ymsh_2021_color_ffffff));

            TemplatePageFragment templateFrag = new TemplatePageFragment();
            templateFrag.inSecondLevel = true;
            templateFrag.embedded = true;
            fragmentManager.beginTransaction()
                    .add(R.id.content_layout, templateFrag)
                    .commitAllowingStateLoss();
            // The commit is scheduled rather than run at once, so linkValue, set right after it on
            // the main thread, is in place before the fragment's lifecycle callbacks run.
            templateFrag.linkValue = linkValue;
        } else if (linkType.equals("3")) {//web view
            // Only web pages show the close text, because their back button moves within the page
            // instead of leaving.
            closeText.setVisibility(View.VISIBLE);
            webFragment = new WebViewFragment();
            webFragment.inSecondLevel = true;
            webFragment.embedded = true;
            fragmentManager.beginTransaction()
                    .add(R.id.content_layout, webFragment)
                    .commitAllowingStateLoss();
            webFragment.linkValue = linkValue;
        }
    }

    /**
     * Must run before initFragment. It looks up the title parts and registers every click target,
     * including the status bar placeholder sizing below.
     */
    public final void initViews() {
        titleLayout = findViewById(R.id.title_layout);
        backImage = findViewById(R.id.back_img);
        titleText = findViewById(R.id.title_text);
        findViewById(R.id.back).setOnClickListener(this);
        closeText = findViewById(R.id.close);
        closeText.setOnClickListener(this);
        reloadLayout = findViewById(R.id.reload_layout);
        reloadLayout.setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        //statusBarView
        View barView = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barView.setVisibility(View.GONE);
        }
        //设置statusBar高度
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) barView.getLayoutParams();
            params.height = AppConfig.statusBarHeight;
            barView.setLayoutParams(params);
        }
    }

    /**
     * On web pages the back button only steps the web view back and never finishes the screen.
     * Reload acts only on web pages, and exceptions from these fragment calls are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            if ("3".equals(linkType)) {
                try {
                    if (webFragment != null) {
                        webFragment.goBack();
                    }
                } catch (Exception e) {
                }
            } else {
                finish();
            }
        } else if (v.getId() == R.id.reload_layout) {
            if ("3".equals(linkType)) {
                try {
                    webFragment.reload();
                } catch (Exception e) {
                }
            }
        } else if (v.getId() == R.id.close) {
            // The close text is shown only for web pages and finishes the screen directly.
            finish();
        } else if (v.getId() == R.id.sel_layout) {
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.addItem("刷新", new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    // The menu's refresh acts only on web pages; for other types it just closes
                    // the sheet.
                    if ("3".equals(linkType)) {//web view
                        try {
                            webFragment.reload();
                        } catch (Exception e) {
                        }
                    }
                    moreDialog.cancel();
                }
            })
                    .addItem("返回首页", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post("main");
                            moreDialog.cancel();
                        }
                    })
                    .addItem("退出商城", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post("disable_finish");
                            moreDialog.cancel();
                        }
                    });
            builder.showTitle = false;
            builder.showCancel = true;
            builder.cancelButton.text = "取消";
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreDialog.cancel();
                }
            };
            builder.cancelButton.onClickListener = listener;
            // moreDialog is assigned before show, and the item listeners read it only when
            // clicked.
            moreDialog = builder.build();
            moreDialog.show();
        } else if (v.getId() == R.id.close_layout) {
            // Posts "disable_finish" without finishing this screen itself.
            EventBus.getDefault().post("disable_finish");
        } else if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews has to come before initFragment, which uses the views it finds.
        setContentView(R.layout.ymsh_2021_activity_second);
        initViews();
        initFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On web pages the back key is consumed and steps the web view back, so the activity
        // stays open; other keys (volume, ...) keep their usual work.
        if ("3".equals(linkType) && keyCode == KeyEvent.KEYCODE_BACK) {//web view
            try {
                if (webFragment != null) {
                    webFragment.goBack();
                }
            } catch (Exception e) {

            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Finishes on "main", which the menu's 返回首页 item posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if (event.equals("main")) {
            finish();
        }
    }
}
