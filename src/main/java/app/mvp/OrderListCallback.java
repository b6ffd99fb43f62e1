package app.mvp;

import com.dorrivik.ymsh.model.PagingOrderListBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Delivers order list pages to OrderListView.onOrderList.
 */
public class OrderListCallback implements d_2<PagingOrderListBean> {

    public final OrderListPresenter presenter;

    public OrderListCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<PagingOrderListBean> call, m<PagingOrderListBean> response) {
        // Delivery is skipped when d() is null or the view is gone.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onOrderList(response.d());
        }
    }

    @Override
    public void a(b_2<PagingOrderListBean> call, Throwable t) {
        // showError may receive null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
