/*
 * Declares the Retrofit endpoints the app calls: each method sends its map as form-encoded fields
 * in a POST and returns an unexecuted Call typed to the model the response body is converted into.
 * Paths have no leading slash, so Retrofit appends them to the base URL of the instance that
 * creates this interface. Most sit under ymsh-service/api, order listing sits under
 * ymsh-order-service/api, and getratio, gethighcomm and getcouponlink have no prefix at all.
 * Nothing is sent until the caller executes or enqueues the returned Call, and each Call can be
 * run only once.
 */
package app.api;

import com.dorrivik.ymsh.model.AccountInfoBean;
import com.dorrivik.ymsh.model.AppPageTemplateBean;
import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.ApplyWithdrawBean;
import com.dorrivik.ymsh.model.BigBrandCategoryListData;
import com.dorrivik.ymsh.model.BigBrandDetailData;
import com.dorrivik.ymsh.model.BigBrandGoodsListData;
import com.dorrivik.ymsh.model.BigBrandInfoListData;
import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.CheckUserAuthorizeStatusBean;
import com.dorrivik.ymsh.model.CollectionBean;
import com.dorrivik.ymsh.model.CommissionReportBean;
import com.dorrivik.ymsh.model.DeleteBean;
import com.dorrivik.ymsh.model.DrawRedPacketBean;
import com.dorrivik.ymsh.model.GoodsDetailBean;
import com.dorrivik.ymsh.model.GoodsPrivilegeLinkBean;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.dorrivik.ymsh.model.IntegralDescriptionBean;
import com.dorrivik.ymsh.model.IntegralHomeDataBean;
import com.dorrivik.ymsh.model.IsCollectionBean;
import com.dorrivik.ymsh.model.IsOpenGoodsRecommendBean;
import com.dorrivik.ymsh.model.JdGenByGoodsBean;
import com.dorrivik.ymsh.model.LimitBuyGoodsListData;
import com.dorrivik.ymsh.model.LimtBuyTimeData;
import com.dorrivik.ymsh.model.ListGoodsByMerchantCategoryBean;
import com.dorrivik.ymsh.model.ListOfCollectBean;
import com.dorrivik.ymsh.model.NavTemplateBean;
import com.dorrivik.ymsh.model.PagingAccountDetailBean;
import com.dorrivik.ymsh.model.PagingIntegralRecordBean;
import com.dorrivik.ymsh.model.PagingOrderListBean;
import com.dorrivik.ymsh.model.PagingRedPacketRecordBean;
import com.dorrivik.ymsh.model.PagingUserMessageBean;
import com.dorrivik.ymsh.model.PagingWithdrawRecordBean;
import com.dorrivik.ymsh.model.PddGenByGoodsBean;
import com.dorrivik.ymsh.model.PersonalCenterTemplateBean;
import com.dorrivik.ymsh.model.RegisterOrLoginBean;
import com.dorrivik.ymsh.model.SearchGoodsBean;
import com.dorrivik.ymsh.model.SearchThinkListBean;
import com.dorrivik.ymsh.model.ShortLinkBean;
import com.dorrivik.ymsh.model.SignBean;
import com.dorrivik.ymsh.model.SmartSearchBean;
import com.dorrivik.ymsh.model.StorePrivilegeLinkBean;
import com.dorrivik.ymsh.model.UserAccountBean;
import com.dorrivik.ymsh.model.WithdrawInfoBean;
import com.dorrivik.ymsh.model.WithdrawListBean;
import com.dorrivik.ymsh.model.WithdrawSetInfoBean;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.HashMap;
import java.util.Map;

/**
 * Retrofit rejects a field map that holds a null key or a null value, so callers must remove or
 * replace nulls before passing one in. Methods declared with HashMap accept only that class, while
 * the Map ones take any map; both encode fields the same way. deleteCollect and
 * deleteCollectionItem post to the same collect/delete path and differ only in the model the reply
 * is parsed into. Likewise, appParamsVerify reuses AppSetBean, saveAccountSet reuses
 * ApplyWithdrawBean, and several different paths share GoodsDetailBean or GuessLikeGoodsListBean.
 */
public interface YmshApi {

    //账户明细
    @FormUrlEncoded
    @POST("ymsh-service/api/usrAccountDetail/pagingAccountDetail")
    Call<PagingAccountDetailBean> pagingAccountDetail(@FieldMap Map<String, String> map);

    //佣金报表
    @FormUrlEncoded
    @POST("ymsh-service/api/usrAccount/getCommissionReport")
    Call<CommissionReportBean> getCommissionReport(@FieldMap Map<String, String> map);

    //提现记录
    @FormUrlEncoded
    @POST("ymsh-service/api/usrWithdraw/withdrawList")
    Call<WithdrawListBean> withdrawList(@FieldMap Map<String, String> map);

    //积分主页面
    @FormUrlEncoded
    @POST("ymsh-service/api/integral/getIntegralHomeData")
    Call<IntegralHomeDataBean> getIntegralHomeData(@FieldMap Map<String,String> map);

    //签到
    @FormUrlEncoded
    @POST("ymsh-service/api/integral/sign")
    Call<SignBean> sign(@FieldMap Map<String,String> map);

    //积分明细
    @FormUrlEncoded
    @POST("ymsh-service/api/integral/pagingIntegralRecord")
    Call<PagingIntegralRecordBean> pagingIntegralRecord(@FieldMap Map<String,String> map);

    //红包记录
    @FormUrlEncoded
    @POST("ymsh-service/api/integral/pagingRedPacketRecord")
    Call<PagingRedPacketRecordBean> pagingRedPacketRecord(@FieldMap Map<String,String> map);

    //提现信息
    @FormUrlEncoded
    @POST("ymsh-service/api/integralWithdraw/getWithdrawInfo")
    Call<WithdrawInfoBean> getWithdrawInfo(@FieldMap Map<String,String> map);

    //红包申请提现
    @FormUrlEncoded
    @POST("ymsh-service/api/redPacketWithdraw/applyWithdraw")
    Call<ApplyWithdrawBean> applyRedPacketWithdraw(@FieldMap Map<String,String> map);

    //抽红包
    @FormUrlEncoded
    @POST("ymsh-service/api/integral/drawRedPacket")
    Call<DrawRedPacketBean> drawRedPacket(@FieldMap Map<String,String> drawMap);

    //积分说明
    @FormUrlEncoded
    @POST("ymsh-service/api/integral/getIntegralDescription")
    Call<IntegralDescriptionBean> getIntegralDescription(@FieldMap Map<String,String> map);

    //获取APP设置
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/getAppSet")
    Call<AppSetBean> getAppSet(@FieldMap Map<String, String> map);

    //删除收藏
    @FormUrlEncoded
    @POST("ymsh-service/api/collect/delete")
    Call<DeleteBean> deleteCollect(@FieldMap Map<String, String> map);

    //获取店铺推广链接
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/getStorePrivilegeLink")
    Call<StorePrivilegeLinkBean> getStorePrivilegeLink(@FieldMap Map<String, String> map);

    //我的消息
    @FormUrlEncoded
    @POST("ymsh-service/api/userMessage/pagingUserMessage")
    Call<PagingUserMessageBean> pagingUserMessage(@FieldMap Map<String, String> map);

    //大牌分类列表
    @FormUrlEncoded
    @POST("ymsh-service/api/hdk/getBrandCatList")
    Call<BigBrandCategoryListData> getBrandCatList(@FieldMap Map<String, String> map);

    //品牌信息列表
    @FormUrlEncoded
    @POST("ymsh-service/api/hdk/getBrandInfoList")
    Call<BigBrandInfoListData> getBrandInfoList(@FieldMap Map<String, String> map);

    //品牌及商品列表
    @FormUrlEncoded
    @POST("ymsh-service/api/hdk/getBrandAndGoodsList")
    Call<BigBrandGoodsListData> getBrandAndGoodsList(@FieldMap Map<String, String> map);

    //单个品牌详情
    @FormUrlEncoded
    @POST("ymsh-service/api/hdk/singleBrandDetail")
    Call<BigBrandDetailData> getSingleBrandDetail(@FieldMap Map<String, String> map);

    //限时抢购场次
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/getFlashSaleTime")
    Call<LimtBuyTimeData> getFlashSaleTime(@FieldMap Map<String, String> map);

    //限时抢购商品列表
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/shopFlashSale")
    Call<LimitBuyGoodsListData> shopFlashSale(@FieldMap Map<String, String> map);

    //获取Tlj商品分享信息
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/getTljGoodsShareInfo")
    Call<GoodsPrivilegeLinkBean> getTljGoodsShareInfo(@FieldMap HashMap<String, String> map);

    //注册或登陆
    @FormUrlEncoded
    @POST("ymsh-service/api/user/registerOrLogin")
    Call<RegisterOrLoginBean> registerOrLogin(@FieldMap Map<String, String> map);

    //智能搜索
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/smartSearch")
    Call<SmartSearchBean> smartSearch(@FieldMap HashMap<String, String> map);

    //导航模板
    @FormUrlEncoded
    @POST("ymsh-service/api/merchantAppCustom/getNavTemplate")
    Call<NavTemplateBean> getNavTemplate(@FieldMap Map<String, String> map);

    //app参数信息校验
    @FormUrlEncoded
    @POST("ymsh-service/api/merchantApp/appParamsVerify")
    Call<AppSetBean> appParamsVerify(@FieldMap HashMap<String, String> map);

    //页面模板
    @FormUrlEncoded
    @POST("ymsh-service/api/merchantAppCustom/getAppPageTemplate")
    Call<AppPageTemplateBean> getAppPageTemplate(@FieldMap Map<String, String> map);

    //检查拼多多授权
    @FormUrlEncoded
    @POST("ymsh-service/api/user/checkPddAuth")
    Call<CheckPddAuthBean> checkPddAuth(@FieldMap HashMap<String, String> map);

    //按商户分类获取商品
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/listGoodsByMerchantCategory")
    Call<ListGoodsByMerchantCategoryBean> listGoodsByMerchantCategory(@FieldMap Map<String, String> map);

    //拼多多榜单商品
    @FormUrlEncoded
    @POST("ymsh-service/api/pdd/goods/top")
    Call<GuessLikeGoodsListBean> getPddTopGoods(@FieldMap HashMap<String, String> map);

    //商品详情
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/goodsDetail")
    Call<GoodsDetailBean> goodsDetail(@FieldMap Map<String, String> map);

    //京东频道商品
    @FormUrlEncoded
    @POST("ymsh-service/api/jd/goods/channel")
    Call<GuessLikeGoodsListBean> getJdChannelGoods(@FieldMap HashMap<String, String> map);

    //是否收藏
    @FormUrlEncoded
    @POST("ymsh-service/api/collect/isCollect")
    Call<IsCollectionBean> isCollect(@FieldMap Map<String, String> map);

    //京东商品列表
    @FormUrlEncoded
    @POST("ymsh-service/api/jd/goods/getJdGoodsList")
    Call<SearchGoodsBean> getJdGoodsList(@FieldMap HashMap<String, String> map);

    //收藏
    @FormUrlEncoded
    @POST("ymsh-service/api/collect/save")
    Call<CollectionBean> saveCollect(@FieldMap Map<String, String> map);

    //拼多多商品列表
    @FormUrlEncoded
    @POST("ymsh-service/api/pdd/goods/getPddGoodsList")
    Call<SearchGoodsBean> getPddGoodsList(@FieldMap HashMap<String, String> map);

    //取消收藏
    @FormUrlEncoded
    @POST("ymsh-service/api/collect/delete")
    Call<CollectionBean> deleteCollectionItem(@FieldMap Map<String, String> map);

    //京东推广链接生成
    @FormUrlEncoded
    @POST("ymsh-service/api/jd/goods/genByGoodsId")
    Call<JdGenByGoodsBean> genJdByGoodsId(@FieldMap HashMap<String, String> map);

    //获取比例
    @FormUrlEncoded
    @POST("getratio")
    Call<GoodsDetailBean> getRatio(@FieldMap Map<String, String> map);

    //拼多多推广链接生成
    @FormUrlEncoded
    @POST("ymsh-service/api/pdd/goods/genByGoodsId")
    Call<PddGenByGoodsBean> genPddByGoodsId(@FieldMap HashMap<String, String> map);

    //获取高佣
    @FormUrlEncoded
    @POST("gethighcomm")
    Call<GoodsDetailBean> getHighComm(@FieldMap Map<String, String> map);

    //京东商品详情
    @FormUrlEncoded
    @POST("ymsh-service/api/jd/goods/jdGoodsDetail")
    Call<GoodsDetailBean> getJdGoodsDetail(@FieldMap HashMap<String, String> map);

    //获取券链接
    @FormUrlEncoded
    @POST("getcouponlink")
    Call<GoodsDetailBean> getCouponLink(@FieldMap Map<String, String> map);

    //拼多多商品详情
    @FormUrlEncoded
    @POST("ymsh-service/api/pdd/goods/pddGoodsDetail")
    Call<GoodsDetailBean> getPddGoodsDetail(@FieldMap HashMap<String, String> map);

    //订单列表
    @FormUrlEncoded
    @POST("ymsh-order-service/api/order/pagingOrderList")
    Call<PagingOrderListBean> pagingOrderList(@FieldMap Map<String, String> map);

    //京东相似推荐
    @FormUrlEncoded
    @POST("ymsh-service/api/jd/goods/getSimilarRecommendList")
    Call<GuessLikeGoodsListBean> getJdSimilarRecommendList(@FieldMap HashMap<String, String> map);

    //个人中心模板
    @FormUrlEncoded
    @POST("ymsh-service/api/merchantAppCustom/getPersonalCenterTemplate")
    Call<PersonalCenterTemplateBean> getPersonalCenterTemplate(@FieldMap Map<String, String> map);

    //拼多多相似推荐
    @FormUrlEncoded
    @POST("ymsh-service/api/pdd/goods/getSimilarRecommendList")
    Call<GuessLikeGoodsListBean> getPddSimilarRecommendList(@FieldMap HashMap<String, String> map);

    //用户账户
    @FormUrlEncoded
    @POST("ymsh-service/api/usrAccount/getUserAccount")
    Call<UserAccountBean> getUserAccount(@FieldMap Map<String, String> map);

    //根据活动ID获取活动链接
    @FormUrlEncoded
    @POST("ymsh-service/api/activity/getActUrlByActId")
    Call<ShortLinkBean> getActUrlByActId(@FieldMap HashMap<String, String> map);

    //红包提现记录
    @FormUrlEncoded
    @POST("ymsh-service/api/redPacketWithdraw/pagingWithdrawRecord")
    Call<PagingWithdrawRecordBean> pagingWithdrawRecord(@FieldMap Map<String, String> map);

    //用户查看窗口记录
    @FormUrlEncoded
    @POST("ymsh-service/api/merchantAppCustom/userLookWindowRecord")
    Call<AppPageTemplateBean> userLookWindowRecord(@FieldMap HashMap<String, String> map);

    //搜索联想词
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/searchGoodsSuggestion")
    Call<SearchThinkListBean> searchGoodsSuggestion(@FieldMap Map<String, String> map);

    //保存是否开启商品推荐
    @FormUrlEncoded
    @POST("ymsh-service/api/user/appSet/saveIsOpenGoodsRecommend")
    Call<IntegralHomeDataBean> saveIsOpenGoodsRecommend(@FieldMap HashMap<String, String> singleSaveISOpenMap);

    //猜你喜欢
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/getGuessLikeGoodsList")
    Call<GuessLikeGoodsListBean> getGuessLikeGoodsList(@FieldMap Map<String, String> map);

    //查询是否开启商品推荐
    @FormUrlEncoded
    @POST("ymsh-service/api/user/appSet/getIsOpenGoodsRecommend")
    Call<IsOpenGoodsRecommendBean> getIsOpenGoodsRecommend(@FieldMap HashMap<String, String> isOpenMap);

    //相似推荐
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/getSimilarRecommendList")
    Call<GuessLikeGoodsListBean> getSimilarRecommendList(@FieldMap Map<String, String> map);

    //商品搜索
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/searchGoods")
    Call<SearchGoodsBean> searchGoods(@FieldMap Map<String, String> map);

    //获取商品推广链接
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/getGoodsPrivilegeLink")
    Call<GoodsPrivilegeLinkBean> getGoodsPrivilegeLink(@FieldMap Map<String, String> map);

    //查询用户授权状态
    @FormUrlEncoded
    @POST("ymsh-service/api/goods/checkUserAuthorizeStatus")
    Call<CheckUserAuthorizeStatusBean> checkUserAuthorizeStatus(@FieldMap Map<String, String> map);

    //账户信息
    @FormUrlEncoded
    @POST("ymsh-service/api/usrAccountSet/getAccountInfo")
    Call<AccountInfoBean> getAccountInfo(@FieldMap Map<String, String> map);

    //提现设置信息
    @FormUrlEncoded
    @POST("ymsh-service/api/usrWithdrawSet/getWithdrawSetInfo")
    Call<WithdrawSetInfoBean> getWithdrawSetInfo(@FieldMap Map<String, String> map);

    //提交提现
    @FormUrlEncoded
    @POST("ymsh-service/api/usrWithdraw/applyWithdraw")
    Call<ApplyWithdrawBean> applyWithdraw(@FieldMap Map<String, String> map);

    //保存账户设置
    @FormUrlEncoded
    @POST("ymsh-service/api/usrAccountSet/saveAccountSet")
    Call<ApplyWithdrawBean> saveAccountSet(@FieldMap Map<String, String> map);

    //我的收藏
    @FormUrlEncoded
    @POST("ymsh-service/api/collect/listOfCollect")
    Call<ListOfCollectBean> listOfCollect(@FieldMap Map<String, String> map);
}
