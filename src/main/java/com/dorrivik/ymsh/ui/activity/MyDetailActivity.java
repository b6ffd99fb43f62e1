/*
 * Shows account details and a withdrawal list as two pages, with two text tabs and a top menu.
 * onCreate sets the layout, wires the views through initViews and sizes the top bar. It then
 * builds the pager from the two fragments and opens the page given by the "index" extra. Tab
 * clicks move the pager, selectTab colours the tabs, and page changes go to a PageChangeCallback
 * built on this activity. The menu sheet and the close button post EventBus tags, and event()
 * finishes the activity on "main".
 */
package com.dorrivik.ymsh.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartaro.money.cat.main.other.SectionsPagerAdapter;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;
import sdk.mall.core.ui.activity.PageChangeCallback;
import sdk.mall.core.ui.fragment.AccountDetailFragment;
import sdk.mall.core.ui.fragment.WithdrawListFragment;
import app.widget.ActionSheetDialog;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two-page pager: page 0 is AccountDetailFragment and page 1 is WithdrawListFragment, switched by
 * tab1Text and tab2Text.
 */
public class MyDetailActivity extends BaseAuthActivity implements View.OnClickListener, PlaceholderView {
    public FragmentManager fragmentManager;
    public ViewPager contentPager;
    public TextView tab1Text;
    public TextView tab2Text;
    public View topBar;
    /**
     * Assigned after build and before show, so the sheet's item listeners can cancel it.
     */
    public ActionSheetDialog moreDialog;

    /**
     * Must run after setContentView; every clickable view it wires reports to onClick.
     */
    public final void initViews() {
        topBar = findViewById(R.id.bar);
        contentPager = findViewById(R.id.profit_content);
        tab1Text = findViewById(R.id.tab1_text);
        tab2Text = findViewById(R.id.tab2_text);
        findViewById(R.id.back).setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.tab1_text) {
            // Tab clicks only move the pager; selectTab is not called here.
            contentPager.setCurrentItem(0);
        } else if (v.getId() == R.id.tab2_text) {
            contentPager.setCurrentItem(1);
        } else if (v.getId() == R.id.sel_layout) {
            // The home item posts "main", which event() answers with finish(), and the exit item
            // posts "disable_finish", the same tag the close button sends.
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.addItem("刷新", new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View view) {
                    moreDialog.cancel();
                }
            }).addItem("返回首页", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("main");
                    moreDialog.cancel();
                }
            }).addItem("退出商城", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("disable_finish");
                    moreDialog.cancel();
                }
            });

            builder.cancelable = false;
            builder.canceledOnTouchOutside = true;
            builder.cancelButton.text = "取消";
            builder.cancelButton.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreDialog.cancel();
                }
            };

            moreDialog = builder.build();
            moreDialog.show();
        } else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_my_detail);
        initViews();

        // Below Lollipop the top bar is hidden; a positive AppConfig.statusBarHeight sets its
        // height, and the cast needs a LinearLayout parent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            topBar.setVisibility(View.GONE);
        }

        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBar.getLayoutParams();
            params.height = AppConfig.statusBarHeight;
            topBar.setLayoutParams(params);
        }

        fragmentManager = getSupportFragmentManager();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        Fragment detailFragment = new AccountDetailFragment();
        Fragment withdrawFragment = new WithdrawListFragment();

        fragments.add(detailFragment);
        fragments.add(withdrawFragment);
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(fragmentManager, fragments);
        contentPager.setAdapter(adapter);
        // A limit equal to the page count, 2, keeps both fragments alive.
        contentPager.setOffscreenPageLimit(fragments.size());

        contentPager.setOnPageChangeListener(new PageChangeCallback(this));

        // Defaults to 0. ViewPager clamps an out-of-range value, so an index of 5 opens page 1,
        // and selectTab below then receives 1.
        int index = getIntent().getIntExtra("index", 0);
        contentPager.setCurrentItem(index);
        // A fresh pager reports no page change for its first page, so its tab is highlighted here.
        selectTab(contentPager.getCurrentItem());
    }

    /**
     * Index 0 makes tab1 white on the orange background and tab2 grey with no background, and 1
     * does the reverse. Any other value leaves both grey, and resource 0 removes the background.
     */
    public void selectTab(int index) {
        tab1Text.setTextColor(getResources().getColor(index == 0 ? R.color.ymsh_2021_color_ffffff : R.color.ymsh_2021_color_666666));
        tab2Text.setTextColor(getResources().getColor(index == 1 ? R.color.ymsh_2021_color_ffffff : R.color.ymsh_2021_color_666666));
        tab1Text.setBackgroundResource(index == 0 ? R.drawable.ymsh_2021_orange_rec3 : 0);
        tab2Text.setBackgroundResource(index == 1 ? R.drawable.ymsh_2021_orange_rec3 : 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(final String tag) {
        // Only "main" is handled here, the tag the menu's home item posts.
        if (tag.equals("main")) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Passes this activity as the presenter's PlaceholderView.
        return new PlaceholderPresenter(this);
    }
}
