/*
 * Shows one goods item and runs every request about it through the shared params map and
 * GoodsDetailPresenter, whose callbacks come back into the show methods here. When no user_id is
 * stored, it first runs a chain of app-key check, register or login, and app settings, and the
 * last step loads the detail; otherwise the detail loads at once. A successful detail fills the
 * views, replaces the intent's ids with the server's, then asks for the collect state and four
 * similar goods. Buy, collect, shop and image taps each build their own request or screen from the
 * detail and from goodsSource "1", "2" or "3".
 */
package com.dorrivik.ymsh.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.CollectionBean;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.GoodsDetailBean;
import com.dorrivik.ymsh.model.GoodsPrivilegeLinkBean;
import com.dorrivik.ymsh.model.GuessLikeGoodsListBean;
import com.dorrivik.ymsh.model.IsCollectionBean;
import com.dorrivik.ymsh.model.JdGenByGoodsBean;
import com.dorrivik.ymsh.model.PddGenByGoodsBean;
import com.dorrivik.ymsh.model.RegisterOrLoginBean;
import com.dorrivik.ymsh.model.StorePrivilegeLinkBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import app.analytics.UnionUrlCallback;
import app.dialog.PddAuthDialog;
import app.dialog.PrivilegeDialog;
import app.mvp.AppSetCallback;
import app.mvp.AppSetCallback2;
import app.mvp.GoodsDetailCallback;
import app.mvp.GoodsDetailPresenter;
import app.mvp.GoodsDetailView;
import app.mvp.GoodsPddAuthCallback;
import app.mvp.GoodsPrivilegeLinkCallback;
import app.mvp.JdGenByGoodsCallback;
import app.mvp.JdGoodsDetailCallback;
import app.mvp.JdSimilarGoodsCallback;
import app.mvp.PddGenByGoodsCallback;
import app.mvp.PddGoodsDetailCallback;
import app.mvp.PddSimilarGoodsCallback;
import app.mvp.ProductCollectionAddCallback;
import app.mvp.ProductCollectionCallback;
import app.mvp.ProductCollectionDeleteCallback;
import app.mvp.RegisterOrLoginCallback;
import app.mvp.SimilarGoodsCallback;
import app.mvp.StorePrivilegeLinkCallback;
import app.mvp.TljGoodsShareInfoCallback;
import app.startup.AppLinkUtil;
import app.ui.adapter.GuessLikeAdapter;
import app.ui.auth.AppConstants;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.util.AppUtils;

/**
 * Goods detail (extras id, goodsId, tbGoodsId, thirdSource, goodsSource: 1 Taobao, 2 JD, 3 PDD):
 * the goods from the platform's detail, its collect state (collect / uncollect), buy (Taobao:
 * privilege or TLJ link, or the authorisation dialog; JD: the JD app through Kepler, or the web
 * page; PDD: the authorisation check, then the link, or the PDD authorisation dialog), the shop,
 * and similar goods (more of them in RecommendActivity). Opened by the host before the mall has
 * logged the user in (Options.getGoodsDetail), it first checks the app key, logs in and loads the
 * settings, as PageActivity does.
 */
public class CommodityActivity290 extends BaseAuthActivity implements GoodsDetailView, View.OnClickListener {

    /**
     * Ids come from the intent extras, with "" when absent; showDetail later overwrites all of
     * them but tbGoodsId with the server's values, and putGoodsIds sends only the non-empty ones.
     */
    public String id = "", goodsId = "", tbGoodsId = "", thirdSource = "", goodsSource = "";
    /**
     * Null until a successful detail reply; buy and the image tap do nothing while it is null.
     */
    public GoodsDetailBean.DataBean detail;
    /**
     * Mirrors the server's isCollect flag (1 means collected); toggleCollect reads it to choose
     * between delete and save.
     */
    public boolean collected = false;
    public ImageView goodsImage;
    public TextView titleText, finalPriceText, priceText, couponText, commissionText, salesText, shopNameText, collectText;
    public GuessLikeAdapter similarAdapter;
    public PrivilegeDialog privilegeDialog;
    public PddAuthDialog pddAuthDialog;

    /**
     * Kepler's answer when the JD app cannot open the link: the web page instead.
     */
    public com.kepler.jd.Listener.OpenAppAction keplerCallback = new com.kepler.jd.Listener.OpenAppAction() {
        @Override
        public void onStatus(final int i, final String s) {
            // Statuses 3, 4 and 12 fall back to the web page with the link Kepler reports, 2 asks
            // the user to retry, and any other status does nothing; the work is posted to the UI
            // thread because it starts an activity or shows a toast.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (i == 3 || i == 4 || i == 12) {
                        openWebPage(s, "jd");
                    } else if (i == 2) {
                        showToast("呼起协议异常,请重试");
                    }
                }
            });
        }
    };

    /**
     * All five values go in as string extras, and onCreate reads them back through extra(); for
     * example, goodsSource "2" later makes loadGoodsDetail ask for the JD detail.
     */
    public static void start(Context context, String id, String goodsId, String tbGoodsId, String thirdSource, String goodsSource) {
        context.startActivity(new Intent(context, CommodityActivity290.class).putExtra("id", id).putExtra("goodsId", goodsId)
                .putExtra("tbGoodsId", tbGoodsId).putExtra("thirdSource", thirdSource).putExtra("goodsSource", goodsSource));
    }

    @Override
    public BasePresenter createPresenter() {
        return new GoodsDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_commodity);
        id = extra("id");
        goodsId = extra("goodsId");
        tbGoodsId = extra("tbGoodsId");
        thirdSource = extra("thirdSource");
        goodsSource = extra("goodsSource");
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        findViewById(R.id.commodity_shop).setOnClickListener(this);
        findViewById(R.id.commodity_similar_more).setOnClickListener(this);
        findViewById(R.id.commodity_buy).setOnClickListener(this);
        goodsImage = findViewById(R.id.commodity_image);
        goodsImage.setOnClickListener(this);
        titleText = findViewById(R.id.commodity_title);
        finalPriceText = findViewById(R.id.commodity_final_price);
        priceText = findViewById(R.id.commodity_price);
        priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        couponText = findViewById(R.id.commodity_coupon);
        commissionText = findViewById(R.id.commodity_commission);
        salesText = findViewById(R.id.commodity_sales);
        shopNameText = findViewById(R.id.commodity_shop_name);
        collectText = findViewById(R.id.commodity_collect);
        collectText.setOnClickListener(this);
        RecyclerView similarList = findViewById(R.id.commodity_similar_list);
        similarList.setLayoutManager(new GridLayoutManager(this, 2));
        similarList.setNestedScrollingEnabled(false);
        similarAdapter = new GuessLikeAdapter(R.layout.ymsh_2021_pubu_item, null);
        similarList.setAdapter(similarAdapter);
        // No stored user_id means the mall has not logged this user in yet, so the detail waits
        // for the chain that checkAppKey starts and showAppSetUpdate ends.
        if (AppUtils.isEmpty(AppUtils.getPreference(this, "user_id", ""))) {
            checkAppKey();
        } else {
            loadGoodsDetail();
        }
    }

    public void checkAppKey() {
        params.clear();
        params.put("appKey", AppConfig.appKey + "");
        params.put("appPlatform", "1");
        params.put("packageName", AppConfig.packageName + "");
        // The sign is a digest of the joined params followed by a fixed suffix, so it is computed
        // only after the other three entries are in the map.
        params.put("sign", AppLinkUtil.digest(AppLinkUtil.joinParams(params) + "SIGN_SALT_PLACEHOLDER"));
        showLoading();
        GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
        presenter.apiService.appParamsVerify(params).enqueue(new AppSetCallback2(presenter));
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        // Returning "" instead of null lets the isEmpty checks and the equals comparisons treat a
        // missing extra as empty.
        return value == null ? "" : value;
    }

    /**
     * The goods' ids that are known, as the requests about this goods name it.
     */
    public void putGoodsIds() {
        if (!AppUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!AppUtils.isEmpty(goodsId)) {
            params.put("goodsId", goodsId);
        }
        if (!AppUtils.isEmpty(tbGoodsId)) {
            params.put("tbGoodsId", tbGoodsId);
        }
        if (!AppUtils.isEmpty(thirdSource)) {
            params.put("thirdSource", thirdSource);
        }
    }

    public void loadGoodsDetail() {
        // params is one map shared by every request, so each request clears it first; otherwise
        // keys from the previous request would be sent along.
        params.clear();
        putGoodsIds();
        addCommonParams();
        showLoading();
        GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
        // goodsSource "2" asks for the JD detail, "3" for the PDD detail, and anything else,
        // including "", for the Taobao detail; all three replies end in showDetail.
        if ("2".equals(goodsSource)) {
            presenter.apiService.getJdGoodsDetail(params).enqueue(new JdGoodsDetailCallback(presenter));
        } else if ("3".equals(goodsSource)) {
            presenter.apiService.getPddGoodsDetail(params).enqueue(new PddGoodsDetailCallback(presenter));
        } else {
            presenter.apiService.goodsDetail(params).enqueue(new GoodsDetailCallback(presenter));
        }
    }

    @Override
    public void showGoodsDetail(GoodsDetailBean bean) {
        showDetail(bean);
    }

    @Override
    public void showJdGoodsDetail(GoodsDetailBean bean) {
        showDetail(bean);
    }

    @Override
    public void showPddGoodsDetail(GoodsDetailBean bean) {
        showDetail(bean);
    }

    public void showDetail(GoodsDetailBean bean) {
        dismissLoading();
        // Only code 101 with data counts as success; any other reply goes to showFailure.
        if (bean.getData() != null && bean.getCode() == 101) {
            detail = bean.getData();
            // The server's ids replace the ones from the intent, so the collect, buy and similar
            // requests use them; tbGoodsId stays as it came.
            id = detail.getId();
            goodsId = detail.getGoodsId();
            goodsSource = detail.getGoodsSource();
            thirdSource = detail.getThirdSource();
            AppLinkUtil.loadImage(this, detail.getMainPic(), goodsImage);
            titleText.setText(detail.getGoodsName());
            finalPriceText.setText("¥" + detail.getFinalPrice());
            priceText.setText("¥" + detail.getPrice());
            salesText.setText("已售" + detail.getSales());
            couponText.setText("券¥" + detail.getCouponPrice());
            // The coupon label is hidden rather than cleared when the coupon price is empty.
            couponText.setVisibility(AppUtils.isEmpty(detail.getCouponPrice()) ? View.GONE : View.VISIBLE);
            commissionText.setText("返¥" + detail.getCommission());
            // Commission shows only when showCommission is 1 and the goods has a commission; for
            // example, showCommission 0 hides it whatever the value.
            commissionText.setVisibility(AppConfig.showCommission == 1 && !AppUtils.isEmpty(detail.getCommission()) ? View.VISIBLE : View.GONE);
            shopNameText.setText(detail.getShopName());
            // Collect state and similar goods are asked for only after a successful detail, so
            // they use the server's ids and goodsSource.
            loadCollectState();
            loadSimilarGoods();
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    /**
     * Codes 102 (app key refused) and 121-123 disable the mall; any other failure shows its message.
     */
    public void showFailure(int code, String msg) {
        if (code == 102 || code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(msg));
        } else {
            showToast(msg + "");
        }
    }

    public void loadCollectState() {
        params.clear();
        putGoodsIds();
        addCommonParams();
        GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
        presenter.apiService.isCollect(params).enqueue(new ProductCollectionCallback(presenter));
    }

    @Override
    public void showIsCollection(IsCollectionBean bean) {
        // A failed reply leaves the collect label as it was and shows no message.
        if (bean.getData() != null && bean.getCode() == 101) {
            setCollected(bean.getData().getIsCollect() == 1);
        }
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
        collectText.setText(collected ? "已收藏" : "收藏");
        collectText.setTextColor(Color.parseColor(collected ? "#FF2741" : "#333333"));
    }

    /**
     * Collects the goods, or removes it from the collection when it is collected.
     */
    public void toggleCollect() {
        params.clear();
        putGoodsIds();
        addCommonParams();
        showLoading();
        GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
        // collected true sends delete and false sends save; the label changes only when the reply
        // arrives in showCollectResult.
        if (collected) {
            presenter.apiService.deleteCollectionItem(params).enqueue(new ProductCollectionDeleteCallback(presenter));
        } else {
            presenter.apiService.saveCollect(params).enqueue(new ProductCollectionAddCallback(presenter));
        }
    }

    @Override
    public void showCollectionDelete(CollectionBean bean) {
        showCollectResult(bean);
    }

    @Override
    public void showCollectionAdd(CollectionBean bean) {
        showCollectResult(bean);
    }

    public void showCollectResult(CollectionBean bean) {
        dismissLoading();
        if (bean.getData() != null && bean.getCode() == 101) {
            // The new state comes from the reply's isCollect rather than from flipping the flag,
            // so the label and toast follow the server.
            setCollected(bean.getData().getIsCollect() == 1);
            showToast(collected ? "收藏成功" : "已取消收藏");
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    /**
     * Asks the server for the buy link of the goods' platform.
     */
    public void buy() {
        // A tap before the detail has loaded does nothing.
        if (detail == null) {
            return;
        }
        params.clear();
        GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
        // goodsSource chooses the request; a value other than "1", "2" or "3" leaves params
        // cleared and sends nothing.
        if ("1".equals(goodsSource)) {
            // goodsType "1" asks for a privilege link by tbGoodsId; any other type asks for TLJ
            // share info by goodsId.
            if ("1".equals(detail.getGoodsType())) {
                // tbGoodsId falls back to goodsId; for example, tbGoodsId "" and goodsId "123"
                // send tbGoodsId=123.
                params.put("tbGoodsId", AppUtils.isEmpty(tbGoodsId) ? goodsId : tbGoodsId);
                params.put("thirdSource", thirdSource + "");
                params.put("tpwd", "");
                params.put("shareLink", "");
                addCommonParams();
                showLoading();
                presenter.apiService.getGoodsPrivilegeLink(params).enqueue(new GoodsPrivilegeLinkCallback(presenter));
            } else {
                params.put("goodsId", goodsId + "");
                params.put("thirdSource", thirdSource + "");
                addCommonParams();
                showLoading();
                presenter.apiService.getTljGoodsShareInfo(params).enqueue(new TljGoodsShareInfoCallback(presenter));
            }
        } else if ("2".equals(goodsSource)) {
            // JD sends the detail's coupon link and the internal id, and the reply goes to
            // showJdGenByGoods.
            params.put("couponLink", detail.getCouponLink() + "");
            params.put("genWechatApp", "true");
            params.put("id", id);
            addCommonParams();
            showLoading();
            presenter.apiService.genJdByGoodsId(params).enqueue(new JdGenByGoodsCallback(presenter));
        } else if ("3".equals(goodsSource)) {
            // PDD first only checks authorisation with the common params; the link request follows
            // in showPddAuth.
            addCommonParams();
            showLoading();
            presenter.apiService.checkPddAuth(params).enqueue(new GoodsPddAuthCallback(presenter));
        }
    }

    @Override
    public void showGoodsPrivilegeLink(GoodsPrivilegeLinkBean bean) {
        // A reply without data passes "" as the link, and openPrivilegeLink then reports the
        // failure instead of opening it.
        openPrivilegeLink(bean, bean.getData() == null ? "" : bean.getData().getCouponlink());
    }

    @Override
    public void showTljGoodsShareInfo(GoodsPrivilegeLinkBean bean) {
        // The TLJ reply decides only whether authorisation is needed; the link opened is the
        // detail's own TLJ url.
        openPrivilegeLink(bean, detail.getTljUrl());
    }

    /**
     * Result "3" means the user must authorise Taobao first; otherwise the link opens.
     */
    public void openPrivilegeLink(GoodsPrivilegeLinkBean bean, String link) {
        dismissLoading();
        if (bean.getData() != null && bean.getCode() == 101) {
            if ("3".equals(bean.getData().getResult())) {
                privilegeDialog = new PrivilegeDialog(this, bean.getData().getUrl(), bean.getData().getMsgstr());
                privilegeDialog.showDialog();
            } else {
                // The reply's pid goes with the link, whichever branch of buy produced the reply.
                AppLinkUtil.openLink(this, link, bean.getData().getPid());
            }
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void showJdGenByGoods(JdGenByGoodsBean bean) {
        dismissLoading();
        if (bean.getData() != null && bean.getCode() == 101) {
            // When the JD app is installed, Kepler opens the link in it and reports trouble
            // through keplerCallback; otherwise the link opens in WebPagePJWActivity.
            if (AppLinkUtil.isAppInstalled(this, "com.jingdong.app.mall")) {
                com.kepler.jd.login.KeplerApiManager.getWebViewService().openAppWebViewPage(this, bean.getData().getUrl(), new com.kepler.jd.sdk.bean.KeplerAttachParameter(), new UnionUrlCallback(keplerCallback));
            } else {
                openWebPage(bean.getData().getUrl(), "jd");
            }
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    public void openWebPage(String url, String type) {
        // type is "jd" or "pdd" from this screen, matching the platform of the url.
        startActivity(new Intent(this, WebPagePJWActivity.class).putExtra("url", url).putExtra("type", type));
    }

    @Override
    public void showPddAuth(CheckPddAuthBean bean) {
        dismissLoading();
        CheckPddAuthBean.DataBean data = bean.getData();
        // Code 101 means authorisation is in place, so the link is requested at once with the
        // internal id.
        if (data != null && bean.getCode() == 101) {
            params.clear();
            params.put("genWechatApp", "true");
            params.put("id", id);
            addCommonParams();
            showLoading();
            GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
            presenter.apiService.genPddByGoodsId(params).enqueue(new PddGenByGoodsCallback(presenter));
        } else if (data != null && bean.getCode() == 601) {
            pddAuthDialog = new PddAuthDialog(this, data.getSchemaUrl(), data.getUrl(), data.getWechatApp() == null ? "" : data.getWechatApp().getPath());
            pddAuthDialog.showDialog();
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void showPddGenByGoods(PddGenByGoodsBean bean) {
        dismissLoading();
        PddGenByGoodsBean.DataBean data = bean.getData();
        if (data != null && bean.getCode() == 101) {
            // With the PDD app installed, the link opens through its schema url, with the url and
            // path passed too; otherwise the web page opens with type "pdd".
            if (AppLinkUtil.isAppInstalled(this, "com.xunmeng.pinduoduo")) {
                AppLinkUtil.openLink(this, data.getSchemaUrl(), data.getUrl(), data.getWechatApp() == null ? "" : data.getWechatApp().getPath());
            } else {
                openWebPage(data.getUrl(), "pdd");
            }
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    /**
     * The first few goods like this one, from its platform's similar list.
     */
    public void loadSimilarGoods() {
        params.clear();
        // Page 1 with size 4 fetches the first four similar goods; for example, four records fill
        // two rows of the two-column grid.
        params.put("page", "1");
        params.put("size", "4");
        GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
        // JD and PDD name the goods by id, and Taobao names it by tbGoodsId with the same goodsId
        // fallback as buy.
        if ("2".equals(goodsSource)) {
            params.put("id", id);
            addCommonParams();
            presenter.apiService.getJdSimilarRecommendList(params).enqueue(new JdSimilarGoodsCallback(presenter));
        } else if ("3".equals(goodsSource)) {
            params.put("id", id);
            addCommonParams();
            presenter.apiService.getPddSimilarRecommendList(params).enqueue(new PddSimilarGoodsCallback(presenter));
        } else {
            params.put("tbGoodsId", AppUtils.isEmpty(tbGoodsId) ? goodsId : tbGoodsId);
            addCommonParams();
            presenter.apiService.getSimilarRecommendList(params).enqueue(new SimilarGoodsCallback(presenter));
        }
    }

    @Override
    public void showGuessLikeGoods(GuessLikeGoodsListBean bean) {
        showSimilarGoods(bean);
    }

    @Override
    public void showJdSimilarGoods(GuessLikeGoodsListBean bean) {
        showSimilarGoods(bean);
    }

    @Override
    public void showPddSimilarGoods(GuessLikeGoodsListBean bean) {
        showSimilarGoods(bean);
    }

    public void showSimilarGoods(GuessLikeGoodsListBean bean) {
        // A failed reply leaves the list as it was and shows nothing.
        if (bean.getData() != null && bean.getCode() == 101) {
            // setNewData replaces the whole list rather than appending to it.
            similarAdapter.setNewData(bean.getData().getRecords());
        }
    }

    @Override
    public void showStorePrivilegeLink(StorePrivilegeLinkBean bean) {
        dismissLoading();
        if (bean.getData() != null && bean.getCode() == 101) {
            // The shop link opens with an empty pid.
            AppLinkUtil.openLink(this, bean.getData().getUrl(), "");
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    /**
     * The app key passed: the host's user logs in to the mall.
     */
    @Override
    public void showAppSet(AppSetBean bean) {
        dismissLoading();
        // Code 101 is the only pass; AppLinkUtil.putLoginParams fills params for the login
        // request.
        if (bean.getCode() == 101) {
            AppLinkUtil.putLoginParams(params);
            showLoading();
            GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
            presenter.apiService.registerOrLogin(params).enqueue(new RegisterOrLoginCallback(presenter));
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void showRegisterOrLogin(RegisterOrLoginBean bean) {
        dismissLoading();
        // Both data levels must be present, as well as code 101.
        if (bean.getData() != null && bean.getData().getData() != null && bean.getCode() == 101) {
            RegisterOrLoginBean.DataBeanX.DataBean user = bean.getData().getData();
            // The stored user_id is what onCreate checks next time, so a successful login here
            // skips the whole chain on later openings.
            AppUtils.putValue(this, "app_key", "" + user.getAppKey());
            AppUtils.putValue(this, "user_id", "" + user.getUserId());
            AppUtils.putValue(this, "merchant_id", "" + user.getMerchantId());
            AppUtils.putValue(this, "app_id", "" + user.getAppId());
            params.clear();
            params.put("appType", AppConstants.appType);
            addCommonParams();
            showLoading();
            GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
            presenter.apiService.getAppSet(params).enqueue(new AppSetCallback(presenter));
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    /**
     * The mall's settings (commission and points shown or not), then the goods.
     */
    @Override
    public void showAppSetUpdate(AppSetBean bean) {
        dismissLoading();
        if (bean.getData() != null && bean.getCode() == 101) {
            // These settings are static in AppConfig, so they hold for later screens too; for
            // example, showCommission 1 lets showDetail show the commission.
            AppConfig.showCommission = bean.getData().getIsOpenReturnCommission();
            AppConfig.showIntegral = bean.getData().getIsOpenIntegral();
            AppConfig.integralUnit = bean.getData().getIntegralName();
            // Only now, with the user logged in and the settings known, does the detail load.
            loadGoodsDetail();
        } else {
            showFailure(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back) {
            finish();
        } else if (viewId == R.id.close_layout) {
            // The close button posts the plain string "disable_finish" on EventBus, leaving the
            // closing to the subscribers of that string.
            EventBus.getDefault().post("disable_finish");
        } else if (viewId == R.id.commodity_collect) {
            toggleCollect();
        } else if (viewId == R.id.commodity_buy) {
            buy();
        } else if (viewId == R.id.commodity_shop) {
            params.clear();
            putGoodsIds();
            addCommonParams();
            showLoading();
            GoodsDetailPresenter presenter = (GoodsDetailPresenter) this.presenter;
            presenter.apiService.getStorePrivilegeLink(params).enqueue(new StorePrivilegeLinkCallback(presenter));
        } else if (viewId == R.id.commodity_similar_more) {
            // For Taobao, the tbGoodsId extra carries tbGoodsId or goodsId; for JD and PDD it
            // carries the internal id, so goodsSource "2" and id "88" send tbGoodsId=88.
            startActivity(new Intent(this, RecommendActivity.class).putExtra("goodsSource", goodsSource)
                    .putExtra("tbGoodsId", "1".equals(goodsSource) ? (AppUtils.isEmpty(tbGoodsId) ? goodsId : tbGoodsId) : id));
        } else if (viewId == R.id.commodity_image && detail != null && detail.getSmallImages() != null) {
            startActivity(new Intent(this, ImageAcitivity.class).putStringArrayListExtra("images", new ArrayList<>(detail.getSmallImages())));
        }
    }
}
