/*
 * Hosts a single CollectionFragment page in a ViewPager, with a MagicIndicator tab strip whose
 * tabs come from CollectionTabAdapter. The header's edit and finish buttons swap places and switch
 * the fragment in and out of edit mode. allTabEditMode and otherTabEditMode record that state for
 * tab 0 and for any other tab, chosen by currentTab. The menu's refresh item reloads from page 1
 * and also leaves edit mode; its other items post the same EventBus strings as the order screens.
 */
package com.dorrivik.ymsh.ui.activity;

import app.util.AppUtils;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gartaro.money.cat.main.other.SectionsPagerAdapter;
import app.ui.auth.BasePresenter;
import app.ui.auth.BaseAuthActivity;
import app.ui.callback.CollectionTabAdapter;
import lib.mall.app.ui.fragment.CollectionFragment;
import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;
import app.widget.ActionSheetDialog;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionListActivity extends BaseAuthActivity implements View.OnClickListener, PlaceholderView {

    public RelativeLayout editDelLayout;
    public TextView editFinishText;
    public ViewPager contentPager;
    public MagicIndicator tabIndicator;
    /**
     * A single title, matching the one page added to the pager in onCreate.
     */
    public String[] platformNames = {"淘宝平台"};
    public TextView sumText;
    /**
     * Chooses which edit-mode field the edit buttons update; 0 is the collection page, the only
     * page the pager holds.
     */
    public int currentTab = 0;
    public ActionSheetDialog menuDialog;

    /**
     * Set in onCreate and then used directly by the edit and refresh handlers, which reach into
     * its editLayout and adapter.
     */
    public CollectionFragment collectionFragment;

    /**
     * Closes this screen when "main" is delivered on the main thread, as the order screens do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        //EventBus 接受消息
        if (message.equals("main")) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ymsh_2021_activity_footprint_360);

        View status_bar = findViewById(R.id.bar);
        contentPager = findViewById(R.id.fragment_footprint_content);
        editDelLayout = findViewById(R.id.edit_del_layout);
        editFinishText = findViewById(R.id.edit_del_finish);
        tabIndicator = findViewById(R.id.fragment_footprint_magic);
        sumText = findViewById(R.id.sum_text);

        // Hidden below Lollipop; otherwise sized to AppConfig.statusBarHeight when that is
        // positive, which needs a LinearLayout parent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            status_bar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) status_bar.getLayoutParams();
            linearParams.height = AppConfig.statusBarHeight;
            status_bar.setLayoutParams(linearParams);
        }

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.edit_del_layout).setOnClickListener(this);
        findViewById(R.id.edit_del_finish).setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);


        FragmentManager fm = getSupportFragmentManager();
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(collectionFragment = new CollectionFragment());

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(fm, fragmentList);
        // A limit of 2 is more than the one page needs, so the pager never treats it as out of
        // range.
        contentPager.setOffscreenPageLimit(2);
        contentPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        // Tab titles and views come from CollectionTabAdapter, which is given this activity.
        commonNavigator.setAdapter(new CollectionTabAdapter(this));
        tabIndicator.setNavigator(commonNavigator);
        AppUtils.bind(tabIndicator, contentPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 编辑状态：1 编辑中，0 未编辑
    public int allTabEditMode = 0;
    public int otherTabEditMode = 0;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.edit_del_layout) {
            // Entering edit mode swaps the edit button for the finish text. On tab 0 the fragment
            // switches itself through enterEditMode; other tabs only record the flag.
            editDelLayout.setVisibility(View.GONE);
            editFinishText.setVisibility(View.VISIBLE);
            if (currentTab == 0) {
                allTabEditMode = 1;
                if (collectionFragment != null) {
                    collectionFragment.enterEditMode();
                }
            } else {
                otherTabEditMode = 1;
            }
        } else if (v.getId() == R.id.edit_del_finish) {
            // Finishing reverses the swap. On tab 0 the fragment is taken out of edit mode from
            // here: its edit bar is hidden, the adapter flag cleared, and notifyDataSetChanged
            // redraws the rows.
            editDelLayout.setVisibility(View.VISIBLE);
            editFinishText.setVisibility(View.GONE);
            if (currentTab == 0) {
                allTabEditMode = 0;
                if (collectionFragment != null) {
                    collectionFragment.editLayout.setVisibility(View.GONE);
                    collectionFragment.adapter.editMode = false;
                    collectionFragment.adapter.notifyDataSetChanged();
                }
            } else {
                otherTabEditMode = 0;
            }
        } else if (v.getId() == R.id.sel_layout) {
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.addItem("刷新", new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View v) {
                    // Reloads from page 1. It relies on collectionFragment having been set in
                    // onCreate.
                    collectionFragment.page = 1;
                    collectionFragment.loadData();

                    // Refresh also takes the fragment, and the title bar, out of edit mode.
                    editDelLayout.setVisibility(View.VISIBLE);
                    editFinishText.setVisibility(View.GONE);
                    allTabEditMode = 0;
                    collectionFragment.editLayout.setVisibility(View.GONE);
                    collectionFragment.adapter.editMode = false;
                    collectionFragment.adapter.notifyDataSetChanged();

                    menuDialog.cancel();
                }
            });
            builder.addItem("返回首页", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("main");
                    menuDialog.cancel();
                }
            });
            builder.addItem("退出商城", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("disable_finish");
                    menuDialog.cancel();
                }
            });
            builder.cancelable = false;
            builder.showCancel = true;
            builder.cancelButton.text = "取消";
            builder.cancelButton.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDialog.cancel();
                }
            };
            // Stored before show, because every item listener cancels the dialog through this
            // field.
            menuDialog = builder.build();
            menuDialog.show();
        }
        else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        }
    }
}
