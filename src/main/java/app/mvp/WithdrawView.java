package app.mvp;

import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import com.dorrivik.ymsh.model.WithdrawSetInfoBean;

/**
 * Withdraw screen contract. Failures arrive through the showError inherited from BaseView.
 */
public interface WithdrawView extends BaseView {
  void onApplyWithdraw(ApplyWithdrawBean bean);

  void onWithdrawSetInfo(WithdrawSetInfoBean bean);
}
