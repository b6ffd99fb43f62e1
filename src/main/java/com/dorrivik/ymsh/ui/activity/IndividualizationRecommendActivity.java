/*
 * Shows and changes the goods recommendation setting. onCreate inflates the layout and calls
 * loadData, which binds the views, reads the appPlatformId extra and requests the current setting;
 * showGoodsRecommend then sets recommendEnabled and the switch drawable from the reply. A tap on
 * the switch sends the opposite of recommendEnabled as openGoodsRecommend. On success,
 * showIntegralHome, the other IndividualizationView method, flips the flag, the drawable and the
 * value stored under AppConfig.goodsRecommendKey. The save request and both reply handlers depend
 * on recommendEnabled staying in step with the drawable.
 */
package com.dorrivik.ymsh.ui.activity;

import app.util.AppUtils;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.mvp.IndividualizationLoadCallback;
import app.mvp.IndividualizationPresenter;
import app.mvp.IndividualizationToggleCallback;
import app.mvp.IndividualizationView;
import app.widget.ActionSheetDialog;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.IntegralHomeDataBean;
import com.dorrivik.ymsh.model.IsOpenGoodsRecommendBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个性化推荐开关
 */
public class IndividualizationRecommendActivity extends BaseAuthActivity implements View.OnClickListener,
        IndividualizationView {
    /**
     * Height is set from AppConfig.statusBarHeight in onCreate, after loadData has assigned this
     * field.
     */
    public View headerBar;
    public ActionSheetDialog moreDialog;
    public TextView switchView;
    /**
     * Starts true, so a tap before the first reply asks to turn recommendation off; it must match
     * the switch drawable.
     */
    public boolean recommendEnabled = true;
    /**
     * getStringExtra returns null when the extra is absent, and that null is then sent as
     * appPlatformId.
     */
    public String platformId = "";

    @Override
    public BasePresenter createPresenter() {
        return new IndividualizationPresenter(this);
    }

    /**
     * Besides sending the request, this assigns headerBar and switchView and wires the four click
     * ids, so it must run right after setContentView and before those views are used.
     */
    public final void loadData() {
        headerBar = findViewById(R.id.bar);
        switchView = findViewById(R.id.network_list_switch);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        findViewById(R.id.network_list_switch).setOnClickListener(this);

        platformId = getIntent().getStringExtra("appPlatformId");
        showLoading();
        params.clear();
        // The load request carries only the common params, with nothing from the intent.
        addCommonParams();
        ((IndividualizationPresenter) presenter).apiService.getIsOpenGoodsRecommend(params)
                .enqueue(new IndividualizationLoadCallback((IndividualizationPresenter) presenter));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            this.finish();
        } else if (v.getId() == R.id.sel_layout) {
            // Built anew on each tap; the back-to-home and exit items post "main" and
            // "disable_finish" before cancelling the sheet through moreDialog.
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
            builder.showCancel = true;
            builder.cancelButton.text = "取消";
            builder.cancelButton.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreDialog.cancel();
                }
            };
            moreDialog = builder.build();
            moreDialog.show();
        } else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        } else if (v.getId() == R.id.network_list_switch) {
            showLoading();
            params.clear();
            // Sends the opposite of the current state: true sends "0" and false sends "1". The
            // flag is left unchanged here; showIntegralHome flips it on success.
            params.put("openGoodsRecommend", recommendEnabled ? "0" : "1");
            params.put("appPlatformId", platformId);
            addCommonParams();
            ((IndividualizationPresenter) presenter).apiService.saveIsOpenGoodsRecommend(params)
                    .enqueue(new IndividualizationToggleCallback((IndividualizationPresenter) presenter));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2022_activity_individualize_recomment);
        // Must come before the header code below, since loadData is what assigns headerBar;
        // otherwise headerBar would still be null there.
        loadData();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            headerBar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerBar.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            headerBar.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showIntegralHome(IntegralHomeDataBean integralHomeDataBean) {
        dismissLoading();
        IntegralHomeDataBean.DataBean dataBean = integralHomeDataBean.getData();
        int code = integralHomeDataBean.getCode();
        // The flag is flipped, not read from the reply. Starting from true, a success sets it to
        // false, shows the off drawable and stores "0" under goodsRecommendKey, the same "0" the
        // tap sent.
        if (dataBean != null && code == 101) {
            if (!recommendEnabled) {
                recommendEnabled = true;
                switchView.setBackgroundResource(R.drawable.ymsh_2022_switch_on);
                AppUtils.putValue(this, AppConfig.goodsRecommendKey, "1");
            } else {
                recommendEnabled = false;
                switchView.setBackgroundResource(R.drawable.ymsh_2022_switch_off);
                AppUtils.putValue(this, AppConfig.goodsRecommendKey, "0");
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(integralHomeDataBean.getMsg()));
        } else {
            // A null message becomes the text "null"; a failure to show the toast is dropped.
            String msg = "" + integralHomeDataBean.getMsg();
            try {
                AppUtils.showToast(this, msg);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void showGoodsRecommend(IsOpenGoodsRecommendBean recommendBean) {
        dismissLoading();
        IsOpenGoodsRecommendBean.DataBean dataBean = recommendBean.getData();
        int code = recommendBean.getCode();
        if (dataBean != null && code == 101) {
            // Only the exact string "1" means on; any other value shows the switch off.
            if (dataBean.getOpenGoodsRecommendNum().equals("1")) {
                recommendEnabled = true;
                switchView.setBackgroundResource(R.drawable.ymsh_2022_switch_on);
            } else {
                recommendEnabled = false;
                switchView.setBackgroundResource(R.drawable.ymsh_2022_switch_off);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(recommendBean.getMsg()));
        } else {
            String msg = "" + recommendBean.getMsg();
            try {
                AppUtils.showToast(this, msg);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String msg) {
        // Only "main" closes this screen; other strings are ignored.
        switch (msg) {
            case "main":
                finish();
                break;
        }
    }
}
