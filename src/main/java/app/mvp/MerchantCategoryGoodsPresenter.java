/*
 * Presenter that attaches a MerchantCategoryGoodsView; MerchantCategoryGoodsCallback reads that
 * view on each reply.
 */
package app.mvp;

import app.ui.auth.BasePresenter;

/**
 * 根据商户分类获取商品Presenter
 */
public class MerchantCategoryGoodsPresenter extends BasePresenter<MerchantCategoryGoodsView> {

    public MerchantCategoryGoodsPresenter(MerchantCategoryGoodsView view) {
        attachView(view);
    }
}
