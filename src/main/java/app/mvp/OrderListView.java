/*
 * Screen contract that receives PagingOrderListBean pages from OrderListCallback and failures
 * through BaseView's showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingOrderListBean;

public interface OrderListView extends BaseView {
  void onOrderList(PagingOrderListBean bean);
}
