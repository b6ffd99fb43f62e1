/*
 * Attaches a GoodsDetailView on construction and adds nothing beyond BasePresenter.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 商品详情页 Presenter
 */
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailView> {

    public GoodsDetailPresenter(GoodsDetailView view) {
        attachView(view);
    }
}
