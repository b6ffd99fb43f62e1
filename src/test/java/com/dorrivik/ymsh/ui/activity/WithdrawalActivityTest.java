/*
 * Reaches the withdrawal screen from the button on the income screen and runs a full withdrawal.
 * It sets up an account from the account row, then pauses and resumes the screen so it shows the
 * new account. It checks that an amount one above the balance is refused, applies 10, and checks
 * that the shown balance drops by exactly ten. Finally it opens the records on the withdrawal
 * page. Amounts are BigDecimal values compared through toPlainString, so the text format of
 * balanceText matters.
 */
package com.dorrivik.ymsh.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.EditText;
import android.widget.TextView;

import app.util.AppUtils;

import com.dorrivik.ymsh.R;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import sdk.mall.core.ui.fragment.WithdrawListFragment;
import stubserver.LocalServer;

/**
 * Withdraw: from the income screen, with the withdrawal account set up first; the amount is
 * checked against the withdrawable balance, applied, and the balance drops by it; the records show
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {

    @Before
    public void setUp() {
        LocalServer.start();
        AppUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "withdraw-user");
    }

    @Test
    public void aWithdrawalWithinTheBalanceLowersIt() throws Exception {
        IncomeStatementActivity income = Robolectric.buildActivity(IncomeStatementActivity.class).setup().get();
        income.findViewById(R.id.withdraw_btn).performClick();
        Intent open = shadowOf(income).getNextStartedActivity();
        // The controller is kept so the screen can later be paused and resumed.
        ActivityController<WithdrawalActivity> controller = Robolectric.buildActivity(WithdrawalActivity.class, open).setup();
        WithdrawalActivity activity = controller.get();
        TextView account = activity.findViewById(R.id.withdraw_account);
        // The account row's text is awaited as the sign that the screen has loaded before the
        // balance is read.
        LocalServer.idleUntil(() -> account.getText().length() > 0);
        // BigDecimal keeps the decimal places as shown, for example "25.50".
        BigDecimal balance = new BigDecimal(activity.balanceText.getText().toString());

        // No account yet: its row opens the set-up, where one is saved.
        account.performClick();
        WechatNumSetActivity setUp = Robolectric.buildActivity(WechatNumSetActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) setUp.findViewById(R.id.wechat_num_edit)).setText("wx_withdraw");
        setUp.findViewById(R.id.wechat_num_save).performClick();
        LocalServer.idleUntil(setUp::isFinishing);
        // Pausing and resuming, as happens on return from the set-up screen, makes the screen show
        // the saved account.
        controller.pause().resume();
        LocalServer.idleUntil(() -> account.getText().toString().contains("wx_withdraw"));

        // More than the balance is refused on the screen.
        activity.amountEdit.setText(balance.add(BigDecimal.ONE).toPlainString());
        activity.findViewById(R.id.withdraw_apply).performClick();
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast());

        activity.amountEdit.setText("10");
        activity.findViewById(R.id.withdraw_apply).performClick();
        // The wait ends only when the success toast is showing and the balance text differs from
        // before, so the new balance has been loaded.
        LocalServer.idleUntil(() -> "提现申请成功".equals(ShadowToast.getTextOfLatestToast())
                && !activity.balanceText.getText().toString().equals(balance.toPlainString()));
        // For example, 25.50 minus 10 must show exactly "15.50".
        assertEquals(balance.subtract(BigDecimal.TEN).toPlainString(), activity.balanceText.getText().toString());

        // The records: the details screen's withdrawal page lists it.
        activity.findViewById(R.id.withdraw_record).performClick();
        MyDetailActivity details = Robolectric.buildActivity(MyDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Opened from the records button, the details screen starts on the withdrawal page, index
        // 1.
        assertEquals(1, details.contentPager.getCurrentItem());
        // The withdrawal list is taken from the pager's adapter at index 1.
        WithdrawListFragment records = (WithdrawListFragment) ((FragmentPagerAdapter) details.contentPager.getAdapter()).getItem(1);
        LocalServer.idleUntil(() -> records.recyclerView.getChildCount() > 0);
        // The record shows the amount with the currency sign and two decimals.
        assertEquals("¥10.00", ((TextView) records.recyclerView.getChildAt(0).findViewById(R.id.record_money)).getText().toString());
    }
}
