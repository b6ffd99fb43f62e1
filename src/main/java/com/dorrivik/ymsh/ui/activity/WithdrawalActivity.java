/*
 * Withdraws commission. It shows the withdrawable balance and the payout account, checks the
 * entered amount and submits the request. Every onResume calls loadAccountInfo, and its answer in
 * showAccountInfo sets balance and the texts. apply checks the input against that balance and
 * sends the request; the answer in showApplyWithdraw clears the field and loads again. balance is
 * the state shared between loading and applying, so an amount can pass only after a successful
 * load.
 */
package com.dorrivik.ymsh.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.mvp.AccountInfoCallback;
import app.mvp.AccountPresenter;
import app.mvp.AccountView;
import app.mvp.ApplyWithdrawCallback;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.AccountInfoBean;
import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import com.dorrivik.ymsh.model.DisableData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现: withdraws commission to the withdrawal account. It shows the withdrawable balance and the
 * account (tapping it opens the account set-up), checks the amount against the balance, applies,
 * and reloads the balance. The records are the details screen's second page.
 */
public class WithdrawalActivity extends BaseAuthActivity implements View.OnClickListener, AccountView {

    public TextView balanceText;
    public TextView accountText;
    public TextView minAmountText;
    public EditText amountEdit;
    /**
     * The withdrawable amount of the last account info; 0 until it arrives.
     */
    public double balance = 0;

    /**
     * Receives String posts on the main thread. Only "main" closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message) {
        if (message.equals("main")) {
            finish();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_withdrawal);
        View statusBar = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            statusBar.setVisibility(View.GONE);
        }
        // The height is applied only when AppConfig holds a positive value. The cast assumes the
        // bar sits in a LinearLayout.
        if (AppConfig.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }
        balanceText = findViewById(R.id.withdraw_balance);
        accountText = findViewById(R.id.withdraw_account);
        minAmountText = findViewById(R.id.withdraw_min_amount);
        amountEdit = findViewById(R.id.withdraw_amount);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.withdraw_account).setOnClickListener(this);
        findViewById(R.id.withdraw_apply).setOnClickListener(this);
        findViewById(R.id.withdraw_record).setOnClickListener(this);
    }

    /**
     * Reloads on every resume, so the account set up on the set-up screen shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAccountInfo();
    }

    /**
     * Called from onResume and after a successful withdrawal. It clears the shared params so an
     * earlier "amount" is not sent with the info request.
     */
    public void loadAccountInfo() {
        showLoading();
        params.clear();
        addCommonParams();
        AccountPresenter accountPresenter = (AccountPresenter) presenter;
        accountPresenter.apiService.getAccountInfo(params).enqueue(new AccountInfoCallback(accountPresenter));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.withdraw_account) {
            startActivity(new Intent(this, WechatNumSetActivity.class));
        } else if (v.getId() == R.id.withdraw_record) {
            startActivity(new Intent(this, MyDetailActivity.class).putExtra("index", 1));
        } else if (v.getId() == R.id.withdraw_apply) {
            apply();
        }
    }

    public void apply() {
        double amount;
        // Text that does not parse, including an empty field, becomes 0 and gets the enter-amount
        // toast. For example, "abc" becomes 0 and "-5" becomes -5, and both are rejected by the
        // first check.
        try {
            amount = Double.parseDouble(amountEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            showToast("请输入提现金额");
        } else if (amount > balance) {
            showToast("可提现余额不足");
        } else {
            showLoading();
            params.clear();
            // The trimmed text is sent as typed rather than the parsed double, so "12.50" goes out
            // as "12.50".
            params.put("amount", amountEdit.getText().toString().trim());
            addCommonParams();
            AccountPresenter accountPresenter = (AccountPresenter) presenter;
            accountPresenter.apiService.applyWithdraw(params).enqueue(new ApplyWithdrawCallback(accountPresenter));
        }
    }

    @Override
    public void showAccountInfo(AccountInfoBean bean) {
        dismissLoading();
        AccountInfoBean.DataBean data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101) {
            // The amount is parsed as a double and shown with two decimals, so "8.5" becomes
            // "8.50". The minimum below is shown as text only, and apply's checks use balance
            // alone.
            balance = Double.valueOf(data.getWithdrawAbleAmount());
            balanceText.setText(String.format("%.2f", balance));
            minAmountText.setText("最低提现" + data.getMinAmount() + "元");
            // A null or empty WeChat number shows the prompt to set up an account instead of the
            // number.
            if (data.getWechatNum() == null || data.getWechatNum().isEmpty()) {
                accountText.setText("未设置提现账号，去设置 >");
            } else {
                accountText.setText("提现到微信：" + data.getWechatNum() + " >");
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }

    @Override
    public void showApplyWithdraw(ApplyWithdrawBean bean) {
        dismissLoading();
        int code = bean.getCode();
        if (code == 101) {
            showToast("提现申请成功");
            // After success the field is emptied and the info is loaded again, so both the shown
            // balance and the one apply checks come from a fresh answer.
            amountEdit.setText("");
            loadAccountInfo();
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }
}
