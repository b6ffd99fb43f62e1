/*
 * Loads the points home data on every resume and fills in the balance, the sign-in streak and
 * state, the red-packet balance and the draw button text. Sign-in and draw each show loading and
 * send a request. Their show methods then dismiss the loading, report the result and, on success,
 * call loadHomeData again so the texts catch up. Each request except the guess-like one in
 * onCreate clears the shared params map first, and each adds the common parameters. Server codes
 * 121, 122 and 123 post a DisableData event in every handler except showGuessLikeGoods, and the
 * string event "main" finishes the screen.
 */
package com.dorrivik.ymsh.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.RedPacketDialog;
import app.dialog.RedPacketFailDialog;
import app.dialog.RedPacketRuleDialog;
import app.mvp.DrawRedPacketCallback;
import app.mvp.GuessLikeGoodsCallback;
import app.mvp.HomeDataPresenter;
import app.mvp.HomeDataView;
import app.mvp.IntegralHomeDataCallback;
import app.mvp.SignCallback;
import app.ui.adapter.GuessLikeAdapter;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.DrawRedPacketBean;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.dorrivik.ymsh.model.IntegralHomeDataBean;
import com.dorrivik.ymsh.model.SignBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分商城 (the points home): the points balance, the daily sign-in, drawing a red packet for
 * points (opened or failed packet dialog, and its rules), the red-packet balance (its records on
 * tap), the points rules and goods the user may like.
 */
public class PointsMallActivity extends BaseAuthActivity implements View.OnClickListener, HomeDataView {

    public TextView pointsText;
    public TextView signDaysText;
    public TextView signText;
    public TextView redBalanceText;
    public TextView drawText;
    /**
     * The last successful home data. The red-packet rule dialog needs it and does nothing until it
     * is set.
     */
    public IntegralHomeDataBean.DataBean homeData;
    public GuessLikeAdapter guessLikeAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (message.equals("main")) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomeDataPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_points_mall);
        View statusBar = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            statusBar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
        pointsText = findViewById(R.id.points_num);
        signDaysText = findViewById(R.id.points_sign_days);
        signText = findViewById(R.id.points_sign);
        redBalanceText = findViewById(R.id.points_red_balance);
        drawText = findViewById(R.id.points_draw);
        findViewById(R.id.back).setOnClickListener(this);
        signText.setOnClickListener(this);
        drawText.setOnClickListener(this);
        redBalanceText.setOnClickListener(this);
        findViewById(R.id.points_red_rule).setOnClickListener(this);
        findViewById(R.id.points_rule).setOnClickListener(this);
        RecyclerView guessLikeList = findViewById(R.id.points_guess_like);
        guessLikeList.setLayoutManager(new GridLayoutManager(this, 2));
        guessLikeAdapter = new GuessLikeAdapter(R.layout.ymsh_2021_pubu_item, null);
        guessLikeList.setAdapter(guessLikeAdapter);
        // params is not cleared here, so it gets page and size added to whatever it already holds;
        // only the first page of 10 items is ever requested.
        params.put("page", "1");
        params.put("size", "10");
        addCommonParams();
        HomeDataPresenter homePresenter = (HomeDataPresenter) presenter;
        homePresenter.apiService.getGuessLikeGoodsList(params).enqueue(new GuessLikeGoodsCallback(homePresenter));
    }

    /**
     * Reloads on every resume and after each sign-in or draw.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadHomeData();
    }

    public void loadHomeData() {
        // Clearing drops the page and size left over from the guess-like request in onCreate.
        params.clear();
        addCommonParams();
        HomeDataPresenter homePresenter = (HomeDataPresenter) presenter;
        homePresenter.apiService.getIntegralHomeData(params).enqueue(new IntegralHomeDataCallback(homePresenter));
    }

    @Override
    public void onClick(View v) {
        HomeDataPresenter homePresenter = (HomeDataPresenter) presenter;
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.points_sign) {
            // The loading stays up until showSign dismisses it.
            showLoading();
            params.clear();
            addCommonParams();
            homePresenter.apiService.sign(params).enqueue(new SignCallback(homePresenter));
        } else if (v.getId() == R.id.points_draw) {
            showLoading();
            params.clear();
            addCommonParams();
            homePresenter.apiService.drawRedPacket(params).enqueue(new DrawRedPacketCallback(homePresenter));
        } else if (v.getId() == R.id.points_red_balance) {
            startActivity(new Intent(this, RedPkgMoneyActivity.class));
        } else if (v.getId() == R.id.points_rule) {
            startActivity(new Intent(this, IntegralRuleActivity.class));
        } else if (v.getId() == R.id.points_red_rule && homeData != null) {
            RedPacketRuleDialog ruleDialog = new RedPacketRuleDialog(this, "");
            // For example, a draw cost of 10 and the integral name 积分 give "每次抽红包消耗10积分，…".
            ruleDialog.ruleTextView.setText("每次抽红包消耗" + homeData.getDrawCost() + homeData.getIntegralName()
                    + "，抽中的金额计入红包余额。" + homeData.getIntegralName() + "可通过每日签到获得，连续签到奖励更多。");
            ruleDialog.showDialog();
        }
    }

    @Override
    public void showIntegralHome(IntegralHomeDataBean bean) {
        IntegralHomeDataBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // Only code 101 with data updates the screen. No loading is dismissed here, because
        // loadHomeData shows none.
        if (data != null && code == 101) {
            homeData = data;
            pointsText.setText(data.getPoints());
            signDaysText.setText("已连续签到" + data.getSignDays() + "天");
            // An IsSign of "1" means the user has already signed today; any other value, null
            // included, shows 签到. The button stays clickable either way.
            signText.setText("1".equals(data.getIsSign()) ? "今日已签到" : "签到");
            redBalanceText.setText("红包余额 ¥" + data.getRedPacketBalance() + " >");
            drawText.setText("抽红包（消耗" + data.getDrawCost() + data.getIntegralName() + "）");
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }

    @Override
    public void showSign(SignBean bean) {
        dismissLoading();
        SignBean.DataBean data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101) {
            showToast("签到成功 +" + data.getPoints());
            // The screen reloads after success so that the points and the streak shown match the
            // server.
            loadHomeData();
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }

    @Override
    public void showDrawRedPacket(DrawRedPacketBean bean) {
        dismissLoading();
        DrawRedPacketBean.DataBean data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101) {
            RedPacketDialog dialog = new RedPacketDialog(this, data.getAmount());
            ((TextView) dialog.findViewById(R.id.red_pkg_money)).setText("¥" + data.getAmount());
            dialog.showDialog();
            loadHomeData();
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            RedPacketFailDialog dialog = new RedPacketFailDialog(this, "");
            ((TextView) dialog.findViewById(R.id.red_pkg_money)).setText(bean.getMsg() + "");
            dialog.showDialog();
        }
    }

    @Override
    public void showGuessLikeGoods(GuessLikeGoodsListBean bean) {
        // Failures here are silent: there is no toast and no disable event, and the list keeps
        // what it already had.
        if (bean.getData() != null && bean.getCode() == 101) {
            guessLikeAdapter.setNewData(bean.getData().getRecords());
        }
    }
}
