package app.mvp;

import com.dorrivik.ymsh.model.BigBrandGoodsListData;
import j.b_2;
import j.d_2;
import j.m;

/**
 * Feeds only showBigBrandGoods; showBigBrandInfo on the same view is reached by other code.
 */
public class BigBrandGoodsCallback implements d_2<BigBrandGoodsListData> {
    public final BigBrandPresenter presenter;

    public BigBrandGoodsCallback(BigBrandPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void a(b_2<BigBrandGoodsListData> call, m<BigBrandGoodsListData> response) {
        // Both response.d() and presenter.view must be non-null before the view is called.
        if (response.d() != null && presenter.view != null) {
            presenter.view.showBigBrandGoods(response.d());
        }
    }

    @Override
    public void a(b_2<BigBrandGoodsListData> call, Throwable t) {
        // The message is forwarded unchecked and may be null.
        if (presenter.view != null) {
            presenter.view.showError(t.getMessage());
        }
    }
}
