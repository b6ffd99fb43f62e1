/*
 * Shows the user's commission totals and a pager of five profit pages. onCreate inflates the
 * layout, binds views and sizes the header bar; onResume calls loadData, which sends the report
 * request through the presenter's apiService with a CommissionReportCallback, and
 * showCommissionReport, this class's CommissionReportView method, turns a report into text and
 * pages. The params map, presenter and loading helpers are inherited, and every request clears
 * params before filling it.
 */
package com.dorrivik.ymsh.ui.activity;

import app.util.AppUtils;

import android.content.Intent;
import android.graphics.Color;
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
import app.mvp.CommissionReportCallback;
import app.mvp.CommissionReportPresenter;
import app.mvp.CommissionReportView;
import app.home.fragment.ProfitFragment;
import app.ui.callback.IncomeTabAdapter;
import app.widget.ActionSheetDialog;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.CommissionReportBean;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.views.RiseNumberTextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeStatementActivity extends BaseAuthActivity implements View.OnClickListener,
        CommissionReportView {
    /**
     * Height is set to AppConfig.statusBarHeight in onCreate when that is positive; the bar is
     * hidden below Lollipop.
     */
    public View headerBar;
    /**
     * These four views get the report's total, withdrawable, withdrawn and unsettled amounts, each
     * shown with two decimals.
     */
    public RiseNumberTextView accumulativeProfitView;
    public TextView withdrawableView;
    public TextView withdrawnView;
    public TextView unsettledView;

    public MagicIndicator indicator;
    public ViewPager viewPager;
    /**
     * Codes from the report's selection list, kept as strings; showCommissionReport appends to
     * this list on each successful report and then builds pages from the whole list.
     */
    public ArrayList<String> timeTypes = new ArrayList<>();
    public SectionsPagerAdapter profitPagerAdapter;

    /**
     * Each of these five is set only when its code, 0 to 4, appears in timeTypes; a null one is
     * replaced by a new page when the pager is built.
     */
    public ProfitFragment todayFragment;
    public ProfitFragment yesterdayFragment;
    public ProfitFragment weekFragment;
    public ProfitFragment monthFragment;
    public ProfitFragment lastMonthFragment;

    public String[] timeOptions = new String[]{"今日", "昨日", "近7日", "本月", "上月"};

    /**
     * Rebuilt on each tap of sel_layout; the item listeners cancel the sheet through this field.
     */
    public ActionSheetDialog moreDialog;

    @Override
    public BasePresenter createPresenter() {
        // loadData casts presenter back to CommissionReportPresenter, so this must return that
        // type.
        return new CommissionReportPresenter(this);
    }

    /**
     * Asks for the report with timeType "0". Clearing first drops keys from an earlier request,
     * and addCommonParams then adds its keys to the same map; the loading shown here is dismissed
     * at the top of showCommissionReport.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadData() {
        showLoading();
        params.clear();
        params.put("timeType", "0");
        addCommonParams();
        ((CommissionReportPresenter) presenter).apiService.getCommissionReport(params)
                .enqueue(new CommissionReportCallback((CommissionReportPresenter) presenter));
    }

    /**
     * Must run after setContentView, because each lookup reads the inflated layout; the five click
     * ids all route to onClick.
     */
    public final void initViews() {
        headerBar = findViewById(R.id.bar);
        indicator = findViewById(R.id.profit_magic);
        viewPager = findViewById(R.id.profit_content);
        accumulativeProfitView = findViewById(R.id.profit_accumulative);
        withdrawableView = findViewById(R.id.money_01);
        withdrawnView = findViewById(R.id.money_02);
        unsettledView = findViewById(R.id.money_03);

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.mydetail).setOnClickListener(this);
        findViewById(R.id.withdraw_btn).setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.withdraw_btn) {
            startActivity(new Intent(this, WithdrawalActivity.class));
        } else if (v.getId() == R.id.mydetail) {
            startActivity(new Intent(this, MyDetailActivity.class));
        } else if (v.getId() == R.id.sel_layout) {
            // A new sheet is built on each tap, with refresh, back-to-home and exit items plus a
            // cancel button.
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.addItem("刷新", new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View view) {
                    refresh(IncomeStatementActivity.this);
                    moreDialog.cancel();
                }
            }).addItem("返回首页", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This class's own event handler finishes the activity on "main"; it ignores
                    // the "disable_finish" string posted below.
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
            // Stored before show so the listeners, which run later, can cancel this exact sheet.
            moreDialog = builder.build();
            moreDialog.show();
        } else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        }
    }

    /**
     * Same as calling loadData on the given activity.
     */
    public static void refresh(IncomeStatementActivity activity) {
        activity.loadData();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_profit);
        initViews();

        // The height rule below still runs for a hidden bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            headerBar.setVisibility(View.GONE);
        }
        // The cast requires the bar's parent to be a LinearLayout; a height of zero or less keeps
        // the layout's own height.
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerBar.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            headerBar.setLayoutParams(layoutParams);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onResume() {
        // Runs on first start and on every return to the screen, so each resume sends a new
        // request and a successful reply rebuilds the pager.
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showCommissionReport(CommissionReportBean commissionReportBean) {
        // Code 101 with data fills the screen; 121, 122 and 123 post a DisableData with the server
        // message; any other code shows the message as a toast.
        dismissLoading();
        CommissionReportBean.DataBean dataBean = commissionReportBean.getData();
        int code = commissionReportBean.getCode();
        if (dataBean != null && code == 101) {
            // Double.valueOf and then %.2f in the default locale, so 1234.5 is shown as 1234.50.
            accumulativeProfitView.setText("" + String.format("%.2f", Double.valueOf(dataBean.getTotalCommission())));
            withdrawableView.setText("" + String.format("%.2f", Double.valueOf(dataBean.getWithdrawAbleAmount())));
            withdrawnView.setText("" + String.format("%.2f", Double.valueOf(dataBean.getWithdrawedMoney())));
            unsettledView.setText("" + String.format("%.2f", Double.valueOf(dataBean.getUnsettleCommission())));

            final List<CommissionReportBean.DataBean.SelectionBean> selection = dataBean.getSelection();
            // With no selection list only the amounts change; the pager keeps whatever an earlier
            // load set.
            if (selection != null) {
                for (int i = 0; i < selection.size(); i++) {
                    timeTypes.add("" + selection.get(i).getTimeType());
                }
                FragmentManager fm = getSupportFragmentManager();
                ArrayList<Fragment> fragments = new ArrayList<>();
                // Codes outside 0 to 4 are skipped, and a repeated code replaces the page made for
                // it earlier in the loop.
                for (String timeType : timeTypes) {
                    if ("0".equals(timeType)) {
                        todayFragment = ProfitFragment.newInstance(timeType);
                    } else if ("1".equals(timeType)) {
                        yesterdayFragment = ProfitFragment.newInstance(timeType);
                    } else if ("2".equals(timeType)) {
                        weekFragment = ProfitFragment.newInstance(timeType);
                    } else if ("3".equals(timeType)) {
                        monthFragment = ProfitFragment.newInstance(timeType);
                    } else if ("4".equals(timeType)) {
                        lastMonthFragment = ProfitFragment.newInstance(timeType);
                    }
                }
                // The page order is fixed (today, yesterday, 7 days, this month, last month)
                // whatever order the server sends, one page under each tab. A slot whose code never
                // arrived keeps the field's page from an earlier load, or gets a page of its own.
                fragments.add(todayFragment != null ? todayFragment : ProfitFragment.newInstance("0"));
                fragments.add(yesterdayFragment != null ? yesterdayFragment : ProfitFragment.newInstance("1"));
                fragments.add(weekFragment != null ? weekFragment : ProfitFragment.newInstance("2"));
                fragments.add(monthFragment != null ? monthFragment : ProfitFragment.newInstance("3"));
                fragments.add(lastMonthFragment != null ? lastMonthFragment : ProfitFragment.newInstance("4"));
                profitPagerAdapter = new SectionsPagerAdapter(fm, fragments);
                viewPager.setAdapter(profitPagerAdapter);

                indicator.setBackgroundColor(Color.WHITE);
                CommonNavigator indicatorNavigator = new CommonNavigator(this);
                indicatorNavigator.setAdjustMode(true);
                indicatorNavigator.setAdapter(new IncomeTabAdapter(this));
                indicator.setNavigator(indicatorNavigator);

                AppUtils.bind(indicator, viewPager);
                // With five pages, a limit of five keeps every page alive while swiping.
                viewPager.setOffscreenPageLimit(5);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(commissionReportBean.getMsg()));
        } else {
            // Concatenation turns a null message into the text "null"; an exception from showing
            // the toast is dropped.
            String msg = "" + commissionReportBean.getMsg();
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
        // Only "main" is acted on, closing this screen; any other string is ignored.
        switch (msg) {
            case "main":
                finish();
                break;
        }
    }
}
