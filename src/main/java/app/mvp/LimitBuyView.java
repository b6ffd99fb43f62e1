package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.LimitBuyGoodsListData;

/**
 * Limited-time goods contract. Errors use the inherited showError.
 */
public interface LimitBuyView extends ErrorView {
  void onLimitBuyGoods(LimitBuyGoodsListData bean);
}
