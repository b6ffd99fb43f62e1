/*
 * Loads the flash-sale time slots from the server and builds one LimitBuyFragment page and one tab
 * title per slot. onCreate sends the request with the common parameters and shows loading.
 * showLimitBuyTime dismisses the loading and then either builds the pager and tab bar or reports
 * the error. AppUtils.bind keeps the tab and the page in step, and the pager opens on the slot
 * marked 抢购中.
 */
package com.dorrivik.ymsh.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.LimtBuyTimeData;
import com.gartaro.money.cat.main.other.SectionsPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.mvp.LimitBuyTimeCallback;
import app.mvp.LimitBuyTimePresenter;
import app.mvp.LimitBuyTimeView;
import app.ui.adapter.TitleTabAdapter;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.ui.limitbuy.LimitBuyFragment;
import app.util.AppUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Flash sale: one tab per time slot (its time and state), each page the goods of that slot
 * (LimitBuyFragment); the running slot is shown first.
 */
public class LimitBuyActivity extends BaseAuthActivity implements LimitBuyTimeView, View.OnClickListener {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    @Override
    public BasePresenter createPresenter() {
        return new LimitBuyTimePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2022_activity_limit_buy);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        magicIndicator = findViewById(R.id.limit_magic);
        viewPager = findViewById(R.id.limit_pager);
        // params is an inherited map reused across requests, so it is cleared before the common
        // parameters are added.
        params.clear();
        addCommonParams();
        showLoading();
        LimitBuyTimePresenter presenter = (LimitBuyTimePresenter) this.presenter;
        presenter.apiService.getFlashSaleTime(params).enqueue(new LimitBuyTimeCallback(presenter));
    }

    @Override
    public void showLimitBuyTime(LimtBuyTimeData data) {
        dismissLoading();
        List<LimtBuyTimeData.DataBean> slots = data.getData();
        // Only code 101 with a slot list counts as success. Codes 121, 122 and 123 post a
        // DisableData event carrying the server message, and any other code shows the message as a
        // toast; in both cases no tabs are built. Adding "" turns a null message into the text
        // "null".
        if (slots == null || data.getCode() != 101) {
            if (data.getCode() == 121 || data.getCode() == 122 || data.getCode() == 123) {
                EventBus.getDefault().post(new DisableData(data.getMsg()));
            } else {
                showToast(data.getMsg() + "");
            }
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[slots.size()];
        int running = 0;
        for (int i = 0; i < slots.size(); i++) {
            LimitBuyFragment fragment = new LimitBuyFragment();
            Bundle args = new Bundle();
            // Each page gets its own index and the slot's coupon start time, which are the only
            // things that tell the pages apart.
            args.putInt("currPos", i);
            args.putString("limitTime", slots.get(i).getCouponStart());
            fragment.setArguments(args);
            fragments.add(fragment);
            // For example, time "10:00" and status "抢购中" give the title "10:00 抢购中".
            titles[i] = slots.get(i).getTime() + " " + slots.get(i).getStatus();
            // If several slots are running, the last one wins. If none is running, running stays 0
            // and the first slot is shown. An empty list leaves an empty pager.
            if ("抢购中".equals(slots.get(i).getStatus())) {
                running = i;
            }
        }
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new TitleTabAdapter(titles, viewPager));
        magicIndicator.setNavigator(navigator);
        AppUtils.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(running);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.close_layout) {
            // The close bar posts the plain string event "disable_finish" and does not finish this
            // screen itself.
            EventBus.getDefault().post("disable_finish");
        }
    }
}
