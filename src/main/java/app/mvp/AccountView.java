/*
 * Receives account results: AccountInfoCallback calls showAccountInfo and ApplyWithdrawCallback
 * calls showApplyWithdraw, each with a non-null bean.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AccountInfoBean;
import com.dorrivik.ymsh.model.ApplyWithdrawBean;

public interface AccountView extends BaseView {
    void showAccountInfo(AccountInfoBean bean);
    void showApplyWithdraw(ApplyWithdrawBean bean);
}
