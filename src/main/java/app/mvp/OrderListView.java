package app.mvp;

import app.ui.auth.ErrorView;
import com.dorrivik.ymsh.model.PagingOrderListBean;

/**
 * Order list contract. Errors use the inherited showError.
 */
public interface OrderListView extends ErrorView {
  void onOrderList(PagingOrderListBean bean);
}
