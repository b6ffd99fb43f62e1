package app.mvp;

import com.dorrivik.ymsh.model.ListGoodsByMerchantCategoryBean;

/**
 * 根据商户分类获取商品
 */
public interface MerchantCategoryGoodsView extends BaseView {

    //根据商户分类获取商品
    void showMerchantCategoryGoods(ListGoodsByMerchantCategoryBean bean);

}
