package com.dorrivik.ymsh.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.RedPacketDialog;
import app.dialog.RedPacketFailDialog;
import app.mvp.DrawRedPacketCallback;
import app.mvp.GuessLikeGoodsCallback;
import app.mvp.HomeDataPresenter;
import app.mvp.HomeDataView;
import app.mvp.IntegralHomeDataCallback;
import app.mvp.SignCallback;
import app.startup.AppLinkUtil;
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
 * The points mall: the user's points, today's sign-in, drawing a red packet with points, and goods
 * the user may like.
 */
public class PointsMallActivity extends BaseAuthActivity implements HomeDataView, View.OnClickListener {

    public TextView pointsText;
    public TextView signText;
    public TextView drawText;
    public GuessLikeAdapter goodsAdapter;

    @Override
    public BasePresenter createPresenter() {
        return new HomeDataPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_points_mall);
        View bar = findViewById(R.id.bar);
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams barParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
            barParams.height = AppConfig.statusBarHeight;
            bar.setLayoutParams(barParams);
        }
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        pointsText = findViewById(R.id.points_text);
        signText = findViewById(R.id.sign_btn);
        signText.setOnClickListener(this);
        drawText = findViewById(R.id.draw_btn);
        drawText.setOnClickListener(this);
        RecyclerView goodsList = findViewById(R.id.points_goods_list);
        goodsList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        goodsAdapter = new GuessLikeAdapter(R.layout.ymsh_2021_pubu_item, null);
        goodsList.setAdapter(goodsAdapter);

        HomeDataPresenter homeDataPresenter = (HomeDataPresenter) presenter;
        params.clear();
        params.put("page", "1");
        params.put("size", "10");
        params.put("deviceType", "UTDID");
        params.put("deviceValue", AppLinkUtil.getDeviceValue(this));
        params.put("deviceEncrypt", "");
        addCommonParams();
        homeDataPresenter.apiService.getGuessLikeGoodsList(params).enqueue(new GuessLikeGoodsCallback(homeDataPresenter));
        loadHome();
    }

    public void loadHome() {
        HomeDataPresenter homeDataPresenter = (HomeDataPresenter) presenter;
        params.clear();
        addCommonParams();
        homeDataPresenter.apiService.getIntegralHomeData(params).enqueue(new IntegralHomeDataCallback(homeDataPresenter));
    }

    @Override
    public void onClick(View v) {
        HomeDataPresenter homeDataPresenter = (HomeDataPresenter) presenter;
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        } else if (v.getId() == R.id.sign_btn) {
            showLoading();
            params.clear();
            addCommonParams();
            homeDataPresenter.apiService.sign(params).enqueue(new SignCallback(homeDataPresenter));
        } else if (v.getId() == R.id.draw_btn) {
            showLoading();
            params.clear();
            addCommonParams();
            homeDataPresenter.apiService.drawRedPacket(params).enqueue(new DrawRedPacketCallback(homeDataPresenter));
        }
    }

    @Override
    public void showIntegralHome(IntegralHomeDataBean bean) {
        IntegralHomeDataBean.DataBean data = bean.getData();
        if (data != null && bean.getCode() == 101) {
            pointsText.setText(getString(R.string.ymsh_mallhome_points_home, data.getPoints(), data.getIntegralName(), data.getSignDays()));
            signText.setText(data.getIsSign() == 1 ? R.string.ymsh_mallhome_signed : R.string.ymsh_mallhome_sign);
            signText.setEnabled(data.getIsSign() != 1);
            drawText.setText(getString(R.string.ymsh_mallhome_draw, data.getDrawCost(), data.getIntegralName()));
        } else {
            showCode(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void showSign(SignBean bean) {
        dismissLoading();
        SignBean.DataBean data = bean.getData();
        if (data != null && bean.getCode() == 101) {
            showToast(getString(R.string.ymsh_mallhome_sign_done, data.getPoints()));
            loadHome();
        } else {
            showCode(bean.getCode(), bean.getMsg());
        }
    }

    /**
     * A drawn red packet opens the red-packet dialog with its amount; a refused draw the failure
     * dialog.
     */
    @Override
    public void showDrawRedPacket(DrawRedPacketBean bean) {
        dismissLoading();
        DrawRedPacketBean.DataBean data = bean.getData();
        if (data != null && bean.getCode() == 101) {
            new RedPacketDialog(this, data.getAmount()).showDialog();
            loadHome();
        } else if (bean.getCode() == 121 || bean.getCode() == 122 || bean.getCode() == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            new RedPacketFailDialog(this, bean.getMsg()).showDialog();
        }
    }

    @Override
    public void showGuessLikeGoods(GuessLikeGoodsListBean bean) {
        GuessLikeGoodsListBean.DataBean data = bean.getData();
        if (data != null && bean.getCode() == 101) {
            goodsAdapter.setNewData(data.getRecords());
        } else {
            showCode(bean.getCode(), bean.getMsg());
        }
    }

    public void showCode(int code, String msg) {
        if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(msg));
        } else {
            showToast(msg + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String event) {
        if ("main".equals(event)) {
            finish();
        }
    }
}
