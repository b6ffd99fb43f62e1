/*
 * Screen contract fed by LimitBuyCallback with LimitBuyGoodsListData, with errors coming through
 * BaseView's showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.LimitBuyGoodsListData;

public interface LimitBuyView extends BaseView {
  void onLimitBuyGoods(LimitBuyGoodsListData bean);
}
