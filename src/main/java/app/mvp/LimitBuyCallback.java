package app.mvp;

import com.dorrivik.ymsh.model.LimitBuyGoodsListData;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Delivers limited-time goods lists to LimitBuyView.onLimitBuyGoods.
 */
public class LimitBuyCallback implements d_2<LimitBuyGoodsListData> {

    public final LimitBuyPresenter presenter;

    public LimitBuyCallback(LimitBuyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<LimitBuyGoodsListData> call, m<LimitBuyGoodsListData> response) {
        // A null d() is ignored, not turned into an error.
        if (response.d() != null && presenter.view != null) {
            presenter.view.onLimitBuyGoods(response.d());
        }
    }

    @Override
    public void a(b_2<LimitBuyGoodsListData> call, Throwable t) {
        // t.getMessage() may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
