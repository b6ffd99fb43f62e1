package app.mvp;

import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.dorrivik.ymsh.model.ListGoodsByMerchantCategoryBean;

/**
 * 分类商品页 View
 */
public interface CategoryGoodsView extends BaseView {

    /**
     * 显示商户分类商品列表
     */
    void showMerchantCategoryGoods(ListGoodsByMerchantCategoryBean bean);

    /**
     * 显示猜你喜欢商品列表
     */
    void showGuessLikeGoods(GuessLikeGoodsListBean bean);

    /**
     * 显示拼多多榜单商品
     */
    void showPddTopGoods(GuessLikeGoodsListBean bean);

    /**
     * 显示京东频道商品
     */
    void showJdChannelGoods(GuessLikeGoodsListBean bean);
}
