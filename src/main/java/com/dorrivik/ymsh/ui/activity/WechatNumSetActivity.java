/*
 * Loads and saves the WeChat number and real name used for withdrawals. onCreate sizes the
 * status-bar spacer and then requests the saved settings through the presenter's API service. The
 * answer reaches onWithdrawSetInfo, which fills the two fields. Saving sends both fields, and the
 * answer reaches onApplyWithdraw, which closes the screen on code 101. Both handlers use the same
 * response-code branches, and a "main" string on the EventBus also closes the screen.
 */
package com.dorrivik.ymsh.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.mvp.SaveAccountSetCallback;
import app.mvp.WithdrawSetInfoCallback;
import app.mvp.WithdrawSetPresenter;
import app.mvp.WithdrawView;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.WithdrawSetInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现账户设置: the WeChat account (and real name) withdrawals are paid to. It loads the account
 * set so far and saves the one entered.
 */
public class WechatNumSetActivity extends BaseAuthActivity implements View.OnClickListener, WithdrawView {

    public EditText wechatNumEdit;
    public EditText realNameEdit;

    /**
     * Receives String posts on the main thread. Only "main" closes the screen, and every other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (message.equals("main")) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new WithdrawSetPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_wechat_num_set);
        View statusBar = findViewById(R.id.bar);
        // Below Lollipop the spacer is hidden, but a known height is still applied to it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            statusBar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            // This cast holds only while the bar's parent in the layout is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
        wechatNumEdit = findViewById(R.id.wechat_num_edit);
        realNameEdit = findViewById(R.id.real_name_edit);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.wechat_num_save).setOnClickListener(this);

        showLoading();
        // params is shared by the load and save requests, so it is cleared first to keep the save
        // call's keys out of this request.
        params.clear();
        addCommonParams();
        WithdrawSetPresenter setPresenter = (WithdrawSetPresenter) presenter;
        // The cast relies on createPresenter returning a WithdrawSetPresenter.
        setPresenter.apiService.getWithdrawSetInfo(params).enqueue(new WithdrawSetInfoCallback(setPresenter));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.wechat_num_save) {
            String wechatNum = wechatNumEdit.getText().toString().trim();
            // Only the WeChat number is required. An empty real name is sent as "".
            if (wechatNum.isEmpty()) {
                showToast("请输入微信号");
                return;
            }
            showLoading();
            params.clear();
            params.put("wechatNum", wechatNum);
            params.put("realName", realNameEdit.getText().toString().trim());
            addCommonParams();
            WithdrawSetPresenter setPresenter = (WithdrawSetPresenter) presenter;
            setPresenter.apiService.saveAccountSet(params).enqueue(new SaveAccountSetCallback(setPresenter));
        }
    }

    @Override
    public void onWithdrawSetInfo(WithdrawSetInfoBean bean) {
        dismissLoading();
        WithdrawSetInfoBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // Code 101 with data fills both fields. Codes 121, 122 and 123 post DisableData with the
        // message. Everything else shows the message, including 101 with null data; the + "" in
        // that branch turns a null message into "null".
        if (data != null && code == 101) {
            wechatNumEdit.setText(data.getWechatNum());
            realNameEdit.setText(data.getRealName());
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }

    @Override
    public void onApplyWithdraw(ApplyWithdrawBean bean) {
        dismissLoading();
        int code = bean.getCode();
        // On 101 the screen finishes, and WithdrawalActivity reloads the account info in its
        // onResume when it comes back into view.
        if (code == 101) {
            showToast("保存成功");
            finish();
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }
}
