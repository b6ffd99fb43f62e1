/*
 * Retrofit callback that delivers a PagingOrderListBean page to the OrderListPresenter's view
 * through onOrderList and passes failures to showError.
 */
package app.mvp;

import com.dorrivik.ymsh.model.PagingOrderListBean;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderListCallback implements Callback<PagingOrderListBean> {

    public final OrderListPresenter presenter;

    public OrderListCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Retrofit calls this for HTTP error statuses too. They give a null body() and fall under the
     * skip below.
     */
    @Override
    public void onResponse(Call<PagingOrderListBean> call, Response<PagingOrderListBean> response) {
        // Delivery is skipped when body() is null or the view is gone.
        if (response.body() != null && presenter.view != null) {
            presenter.view.onOrderList(response.body());
        }
    }

    @Override
    public void onFailure(Call<PagingOrderListBean> call, Throwable t) {
        // Network or conversion failures reach showError only while a view is attached, and the
        // message may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
