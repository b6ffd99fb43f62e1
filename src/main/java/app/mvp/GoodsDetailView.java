/*
 * Gathers the results a goods-detail view receives, with one method per kind of result. Several
 * methods share a bean type. GoodsDetailBean serves showGoodsDetail, showPddGoodsDetail and
 * showJdGoodsDetail, and GuessLikeGoodsListBean serves the guess-like list and both similar lists.
 * CollectionBean is used for both add and delete, and AppSetBean for both showAppSet and
 * showAppSetUpdate. An implementer therefore tells results apart by which method is called, not by
 * the bean's type.
 */
package app.mvp;

import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.CollectionBean;
import com.dorrivik.ymsh.model.GoodsDetailBean;
import com.dorrivik.ymsh.model.GoodsPrivilegeLinkBean;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.dorrivik.ymsh.model.IsCollectionBean;
import com.dorrivik.ymsh.model.JdGenByGoodsBean;
import com.dorrivik.ymsh.model.PddGenByGoodsBean;
import com.dorrivik.ymsh.model.RegisterOrLoginBean;
import com.dorrivik.ymsh.model.StorePrivilegeLinkBean;

/**
 * 商品详情页 View
 */
public interface GoodsDetailView extends BaseView {

    /**
     * 显示商品详情结果
     */
    void showGoodsDetail(GoodsDetailBean bean);

    /**
     * Receives a PddGenByGoodsBean; the Jd counterpart below has its own bean type.
     */
    void showPddGenByGoods(PddGenByGoodsBean bean);

    void showJdGenByGoods(JdGenByGoodsBean bean);

    /**
     * 显示猜你喜欢商品列表结果
     */
    void showGuessLikeGoods(GuessLikeGoodsListBean bean);

    /**
     * 显示是否收藏结果
     */
    void showIsCollection(IsCollectionBean bean);

    /**
     * 显示取消收藏结果
     */
    void showCollectionDelete(CollectionBean bean);

    /**
     * 显示用户注册/登录结果
     */
    void showRegisterOrLogin(RegisterOrLoginBean bean);

    /**
     * 显示应用设置结果
     */
    void showAppSet(AppSetBean bean);

    /**
     * Shares GoodsPrivilegeLinkBean with showTljGoodsShareInfo; keep both implemented,
     * since either may be called.
     */
    void showGoodsPrivilegeLink(GoodsPrivilegeLinkBean bean);

    /**
     * Store links arrive in their own StorePrivilegeLinkBean, unlike goods links.
     */
    void showStorePrivilegeLink(StorePrivilegeLinkBean bean);

    /**
     * Paired with showAppSet on one bean type, as MainView also does.
     */
    void showAppSetUpdate(AppSetBean bean);

    /**
     * 显示拼多多授权检查结果
     */
    void showPddAuth(CheckPddAuthBean bean);

    /**
     * 显示收藏结果
     */
    void showCollectionAdd(CollectionBean bean);

    /**
     * 显示拼多多商品详情结果
     */
    void showPddGoodsDetail(GoodsDetailBean bean);

    void showTljGoodsShareInfo(GoodsPrivilegeLinkBean bean);

    /**
     * 显示京东相似推荐结果
     */
    void showJdSimilarGoods(GuessLikeGoodsListBean bean);

    /**
     * 显示京东商品详情结果
     */
    void showJdGoodsDetail(GoodsDetailBean bean);

    /**
     * 显示拼多多相似推荐结果
     */
    void showPddSimilarGoods(GuessLikeGoodsListBean bean);
}
