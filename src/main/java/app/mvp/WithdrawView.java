package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import com.dorrivik.ymsh.model.WithdrawSetInfoBean;

/**
 * Withdraw screen contract. Failures arrive through the showError inherited from ErrorView.
 */
public interface WithdrawView extends ErrorView {
  void onApplyWithdraw(ApplyWithdrawBean bean);

  void onWithdrawSetInfo(WithdrawSetInfoBean bean);
}
