package app.mvp;

import com.dorrivik.ymsh.model.GoodsDetailBean;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Callback for GoodsDetailBean results, built from a GoodsInfoPresenter.
 */
public class GoodsDetailCallback implements d_2<GoodsDetailBean> {

    public GoodsDetailCallback(GoodsInfoPresenter presenter) {

    }

    @Override
    public void a(b_2<GoodsDetailBean> call, m<GoodsDetailBean> response) {
    }

    @Override
    public void a(b_2<GoodsDetailBean> call, Throwable t) {
    }
}
