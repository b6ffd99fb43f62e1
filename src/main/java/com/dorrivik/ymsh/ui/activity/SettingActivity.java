/*
 * Settings screen whose only action opens WechatNumSetActivity from the wx_num_set_layout row.
 * onCreate hides the status bar placeholder below Lollipop and sets it to
 * AppConfig.statusBarHeight when that is positive.
 */
package com.dorrivik.ymsh.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.auth.BasePresenter;
import app.ui.auth.BaseAuthActivity;
import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;

/**
 * 设置中心
 */
public class SettingActivity extends BaseAuthActivity implements View.OnClickListener, PlaceholderView {

    @Override
    public BasePresenter createPresenter() {
        // A placeholder presenter is returned; this screen makes no requests.
        return new PlaceholderPresenter(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wx_num_set_layout) {
            startActivity(new Intent(this, WechatNumSetActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_setting);
        View  barView = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            barView.setVisibility(View.GONE);
        }

        //设置statusBar高度
        if (AppConfig.statusBarHeight > 0) {
            // The cast assumes the bar's parent is a LinearLayout; a non-positive height keeps the
            // layout's own height.
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) barView.getLayoutParams();
            params.height = AppConfig.statusBarHeight;
            barView.setLayoutParams(params);
        }
        findViewById(R.id.wx_num_set_layout).setOnClickListener(this);
    }
}
