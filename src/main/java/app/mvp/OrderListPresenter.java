/*
 * Presenter for OrderListView whose constructor attaches the view that OrderListCallback reads.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

public class OrderListPresenter extends BasePresenter<OrderListView> {

    public OrderListPresenter(OrderListView view) {
        attachView(view);
    }
}
