/*
 * Searches goods for a keyword, with sorting, a coupon filter, paging and an authorisation check
 * before the first list request. search starts the chain: requestPddAuth sends the check,
 * showPddAuthSearch goes on to requestGoodsList on code 101 or shows a no-authorisation view on
 * 601, and showSearchGoodsResult fills or extends the list. Sort taps, the coupon switch and the
 * sort popup change sortType, sortReversed, showCoupon and page, then request again; onLoadMore
 * asks for the next page. onCreateView must run first: it builds the views and sets ready, and
 * search does nothing before that. onResume repeats the check while a search is pending and no
 * records have arrived.
 */
package app.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ethanhua.skeleton.SkeletonScreen;
import com.ethanhua.skeleton.ViewSkeletonScreen;

import app.ui.auth.BasePresenter;
import app.ui.auth.PresenterFragment;
import app.ui.adapter.SearchGoodsAdapter;
import app.mvp.SearchGoodsResultCallback;
import app.mvp.PddAuthSearchCallback;
import app.mvp.SearchResultPresenter;
import app.mvp.PddGoodsSearchView;
import app.startup.AppLinkUtil;
import app.startup.LayoutManagerFactory;
import app.widget.base.BaseItemAdapter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.CheckPddAuthBean;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.SearchGoodsBean;
import com.dorrivik.ymsh.ui.activity.WebPagePJWActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class SearchListFragment extends PresenterFragment
        implements View.OnClickListener, PddGoodsSearchView, BaseItemAdapter.LoadMoreListener {
    /**
     * Tapping it opens the sort popup, which is also anchored below it.
     */
    public LinearLayout sortLayout;
    public ImageView twoArrowImage, fourArrowImage;
    public LinearLayout jingxuanLayout, threeLayout;
    public RecyclerView recyclerView;
    public SearchGoodsAdapter adapter;
    /**
     * Sent as isShowCounponItem, "1" when true and "0" when false.
     */
    public boolean showCoupon = false;
    public TextView networkSwitch, sortLabel, sortTwoText, sortFourText;
    /**
     * Sent as orderType "1" when true for any non-zero sortType; a tap on a different column
     * resets it to false.
     */
    public boolean sortReversed = false;
    /**
     * onClick also sets 1 for column two and 2 for column four; the value is sent as sortBy.
     */
    public int sortType = 0;/*0综合 3佣金比例*/
    public View emptyView, noAuthView;

    /**
     * One-based. onLoadMore adds one, each new sort or filter sets it back to 1, and a refused
     * later page takes it back one.
     */
    public int page = 1;
    public int pageSize = 10;
    public boolean loaded = false;
    public String keyword = "";
    public FrameLayout skeletonLayout;
    public SkeletonScreen skeleton;
    public CheckPddAuthBean.DataBean authData;
    public View topLayout;
    /**
     * While true, onResume skips its retry and go_main tries an installed app, then the WeChat
     * SDK, then a web page.
     */
    public boolean useWechatMiniProgram = false;
    /**
     * Filled from the data of a 601 authorisation answer in showPddAuthSearch.
     */
    public String authUrl = "", miniUserName = "", miniPath = "";

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void search(String word) {
        // Before onCreateView sets ready the views are null, so the search is dropped.
        if (!ready) {
            return;
        }
        // While loaded is set, further searches are ignored; the activity clears it for a new keyword.
        if (loaded) {
            return;
        }
        loaded = true;

        // Lets onResume repeat the authorisation check until a non-empty page sets hasData.
        pendingLoad = true;
        keyword = word;
        page = 1;
        requestPddAuth();
    }

    @Override
    public BasePresenter createPresenter() {
        return new SearchResultPresenter(this);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onClick(View v) {
        // Column three, jingxuan and search_list_check are registered in onCreateView but have no
        // branch here.
        int id = v.getId();
        // Highlights the first column only; the sort itself changes when an option in the popup is
        // chosen.
        if (id == R.id.fragment_search_list_one) {
            zhArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_down);
            twoArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_normal);
            fourArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_normal);
            sortLabel.setTextColor(Color.parseColor("#FF2741"));
            sortTwoText.setTextColor(Color.parseColor("#666666"));
            sortFourText.setTextColor(Color.parseColor("#666666"));

            showSortPopup();
        } else if (id == R.id.fragment_search_list_two) {
            // Example: from sortType 0 the first tap on column two gives sortReversed false
            // (orderType "0"); a second tap gives true (orderType "1"), a third false again.
            if (sortType == 1) {
                // 点开2次，改变箭头
                sortReversed = !sortReversed;
            } else {
                // 第1次点开2，状态改变，箭头向下
                sortReversed = false;
            }
            sortType = 1;
            sortLabel.setText("综合");
            zhArrowImage.setImageResource(R.drawable.ymsh_2021_zh_select_uncheck);
            fourArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_normal);
            if (sortReversed) {
                twoArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_twoup);
            } else {
                twoArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_twodown);
            }
            sortLabel.setTextColor(Color.parseColor("#666666"));
            sortTwoText.setTextColor(Color.parseColor("#FF2741"));
            sortFourText.setTextColor(Color.parseColor("#666666"));

            // A new order starts again from the first page, which showSearchGoodsResult treats as
            // a replacement of the list.
            page = 1;
            requestGoodsList();
        } else if (id == R.id.fragment_search_list_four) {
            if (sortType == 2) {
                // 点开2次，改变箭头
                sortReversed = !sortReversed;
            } else {
                // 第1次点开4，状态改变，箭头向下
                sortReversed = false;
            }
            sortType = 2;
            sortLabel.setText("综合");
            zhArrowImage.setImageResource(R.drawable.ymsh_2021_zh_select_uncheck);
            twoArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_normal);
            if (sortReversed) {
                fourArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_twoup);
            } else {
                fourArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_twodown);
            }
            sortLabel.setTextColor(Color.parseColor("#666666"));
            sortTwoText.setTextColor(Color.parseColor("#666666"));
            sortFourText.setTextColor(Color.parseColor("#FF2741"));

            page = 1;
            requestGoodsList();
        } else if (id == R.id.network_list_switch) {
            // The list is emptied before the refetch so items from the other filter do not stay
            // visible.
            adapter.setNewData(null);
            // The background is picked from the value before the flip: false shows the "on" image
            // and becomes true.
            networkSwitch.setBackgroundResource(showCoupon ? R.drawable.ymsh_2021_switch_off : R.drawable.ymsh_2021_switch_on);
            showCoupon = !showCoupon;
            page = 1;
            requestGoodsList();
        } else if (id == R.id.go_main) {

            // authData is only assigned by a 601 answer in showPddAuthSearch, the one that shows
            // this button.
            String schemaUrl = authData.getSchemaUrl();
            String url = authData.getUrl();

            if (useWechatMiniProgram) {
                // Opens the link directly when the given app package is installed.
                if (AppLinkUtil.isAppInstalled(getActivity(), "com.xunmeng.pinduoduo")) {
                    AppLinkUtil.openLink(getActivity(), schemaUrl, url, miniPath);
                } else {
                    Activity activity = getActivity();
                    try {
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, AppConfig.wxAppId);

                        // Without the WeChat app, the authorisation page at authUrl opens in
                        // WebPagePJWActivity.
                        if (!api.isWXAppInstalled()) {

                            Intent intent = new Intent(activity, WebPagePJWActivity.class);
                            intent.putExtra("url", authUrl);
                            intent.putExtra("type", "pdd");
                            activity.startActivity(intent);

                        } else {
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = miniUserName; // 填小程序原始id
                            req.path = miniPath;                  // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                            req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版;
                            api.sendReq(req);
                        }
                    } catch (Exception e) {
                        // Any exception from the SDK calls ends here with a toast instead of
                        // propagating.
                        showToast("需要打开悬浮窗权限");
                    }
                }
            } else {
                AppLinkUtil.openLink(getActivity(), schemaUrl, url, miniPath);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ymsh_2021_fragment_search_list, null);
        // Shown whenever an authorisation answer with data arrives, hidden again by a 601 answer.
        this.topLayout = view.findViewById(R.id.top_layout);

        skeletonLayout = view.findViewById(R.id.skeleton_list_layout);

        jingxuanLayout = (LinearLayout) view.findViewById(R.id.fragment_search_list_jingxuan);//精选而已
        threeLayout = (LinearLayout) view.findViewById(R.id.fragment_search_list_three);

        recyclerView = view.findViewById(R.id.search_recycler);
        sortLayout = (LinearLayout) view.findViewById(R.id.fragment_search_list_one);
        twoArrowImage = (ImageView) view.findViewById(R.id.fragment_search_list_two_image);
        fourArrowImage = (ImageView) view.findViewById(R.id.fragment_search_list_four_image);
        zhArrowImage = (ImageView) view.findViewById(R.id.fragment_search_list_zh);

        sortLabel = (TextView) view.findViewById(R.id.fragment_search_list_one_text);
        sortTwoText = (TextView) view.findViewById(R.id.fragment_search_list_two_text);
        sortFourText = (TextView) view.findViewById(R.id.fragment_search_list_four_text);
        view.findViewById(R.id.search_list_check).setOnClickListener(this);
        view.findViewById(R.id.fragment_search_list_one).setOnClickListener(this);
        view.findViewById(R.id.fragment_search_list_two).setOnClickListener(this);
        view.findViewById(R.id.fragment_search_list_three).setOnClickListener(this);
        view.findViewById(R.id.fragment_search_list_four).setOnClickListener(this);
        view.findViewById(R.id.fragment_search_list_jingxuan).setOnClickListener(this);

        networkSwitch = view.findViewById(R.id.network_list_switch);
        view.findViewById(R.id.network_list_switch).setOnClickListener(this);

        // Column two starts with the neutral arrow until it is tapped.
        twoArrowImage.setImageResource(R.drawable.ymsh_2021_more_pl_normal);

        // These two columns stay hidden for the fragment's whole life in the shown code.
        jingxuanLayout.setVisibility(View.GONE);
        threeLayout.setVisibility(View.GONE);
        recyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity(), false));

        adapter = new SearchGoodsAdapter(R.layout.ymsh_2021_adapter_four_fragment, null);
        recyclerView.setAdapter(adapter);
        // onLoadMore fires when the list scrolls to its end; it stays off while the first page
        // does not fill the screen.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();

        // Both views are built before any answer can arrive, since showPddAuthSearch and
        // showSearchGoodsResult hand them to the adapter.
        initNoAuthView();
        initEmptyView();

        // The placeholder covers skeletonLayout until the first successful list or a 601 answer
        // hides it.
        ViewSkeletonScreen.Builder builder = new ViewSkeletonScreen.Builder(skeletonLayout);
        builder.layoutRes = R.layout.ymsh_2021_sekeleton_shop_list_view;
        builder.shimmer = false;
        skeleton = builder.show();

        // Set last, so search only proceeds once every view field above is assigned.
        ready = true;
        return view;
    }

    public boolean pendingLoad = false;
    public boolean ready = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onResume() {
        super.onResume();
        if (useWechatMiniProgram) {
            return;
        }
        // Retries only the check; on 101 it leads back to requestGoodsList with the stored keyword
        // and page.
        if (pendingLoad && !hasData) {
            requestPddAuth();
        }
    }

    public final void initNoAuthView() {
        noAuthView = getLayoutInflater().inflate(R.layout.ymsh_2022_view_empty_nopddauth, null);
        // The button click comes back to this fragment's onClick, branch go_main.
        noAuthView.findViewById(R.id.go_main).setOnClickListener(this);
        noAuthView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public final void initEmptyView() {
        // Shown by the adapter when a successful answer leaves the list empty.
        emptyView = getLayoutInflater().inflate(R.layout.ymsh_2021_view_empty_mengquan, null);
        View v = emptyView.findViewById(R.id.nodata_layout);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_txt);
        v.setBackgroundResource(R.color.ymsh_2021_color_f2f2f2);
        textView.setText("暂无商品");
        textView.setTextColor(getResources().getColor(R.color.ymsh_2021_color_333333));
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showSearchGoodsResult(SearchGoodsBean searchGoodsResult) {
        dismissLoading();
        SearchGoodsBean.DataBean data = searchGoodsResult.getData();
        int code = searchGoodsResult.getCode();

        // Example: page 1 with 10 records replaces the list and allows more loading; page 3 with 0
        // records keeps the list and ends loading.
        if (data != null && code == 101) {
            skeleton.hide();
            List<SearchGoodsBean.DataBean.RecordsBean> records = data.getRecords();
            if (records != null) {
                if (records.size() > 0) {
                    hasData = true;
                    if (page > 1) {
                        adapter.addData(records);
                    } else {
                        adapter.setNewData(records);
                    }
                    adapter.loadMoreComplete();
                } else {
                    // An empty first page clears the old list so the empty view can show; an empty
                    // later page leaves earlier pages in place.
                    if (page == 1) {
                        adapter.setNewData(records);
                    }
                    adapter.loadMoreEnd();
                }
                // Set after every successful answer, so it replaces the no-authorisation view from
                // a 601.
                adapter.setEmptyView(emptyView);
            }
            return;
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(searchGoodsResult.getMsg()));
            return;
        } else {
            // A refused next page can be asked for again.
            if (page > 1) {
                // Example: page 3 fails, page goes back to 2, and the next onLoadMore asks for
                // page 3 again.
                page--;
                adapter.loadMoreComplete();
            }
            showToast(searchGoodsResult.getMsg() + "");
        }
    }

    public ImageView zhArrowImage;
    public boolean hasData = false;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onLoadMore() {
        // The bump happens before the request, so a failure is undone by the decrement in
        // showSearchGoodsResult.
        page = page + 1;

        requestGoodsList();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void requestGoodsList() {
        params.clear();
        params.put("keyword", keyword);
        params.put("page", page + "");
        params.put("size", pageSize + "");
        params.put("sortBy", sortType + "");
        // Default order (0) sends no orderType; after the commission popup option sortReversed is
        // false, so that sort sends "0".
        if (sortType != 0) {
            params.put("orderType", sortReversed ? "1" : "0");
        }
        params.put("isShowCounponItem", showCoupon ? "1" : "0");
        addCommonParams();
        // Closed by dismissLoading in the matching show callback.
        showLoading();
        SearchResultPresenter presenter = (SearchResultPresenter) getPresenter();
        presenter.apiService.getPddGoodsList(params).enqueue(new SearchGoodsResultCallback(presenter));
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showPddAuthSearch(CheckPddAuthBean checkPddAuthBean) {
        dismissLoading();

        // A null answer leaves the loading closed and changes nothing else.
        if (checkPddAuthBean == null) {
            return;
        }
        int code = checkPddAuthBean.getCode();
        topLayout.setVisibility(View.VISIBLE);


        // Any answer without data stops here whatever its code, so 121 to 123 post no event in
        // that case.
        if(checkPddAuthBean.getData()==null){
            return;
        }

        // 101 means authorised and goes straight on to the goods request. 601 swaps in the
        // no-authorisation view and keeps the values used by go_main, authData among them, until
        // the next 601 (a later check that fails leaves them for the view still shown).
        if (code == 101) {
            requestGoodsList();
        } else if (code == 601) {
            topLayout.setVisibility(View.GONE);

            skeleton.hide();
            adapter.setEmptyView(noAuthView);
            useWechatMiniProgram = false;
            authData = checkPddAuthBean.getData();
            authUrl = authData.getUrl();
            // Without the WeChat part, miniUserName and miniPath keep whatever an earlier 601
            // stored.
            if(authData.getWechatApp() != null) {
                miniUserName = authData.getWechatApp().getAppId();
                miniPath = authData.getWechatApp().getPath();
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(checkPddAuthBean.getMsg()));
        } else {
            showToast(checkPddAuthBean.getMsg() + "");
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void requestPddAuth() {
        params.clear();
        addCommonParams();
        showLoading();
        SearchResultPresenter presenter = (SearchResultPresenter) getPresenter();
        // The check sends only the common parameters. params is cleared so that earlier keys are
        // not resent.
        presenter.apiService.checkPddAuth(params).enqueue(new PddAuthSearchCallback(presenter));

    }

    /**
     * Offers two orders: default (sortType 0) and commission ratio (sortType 3).
     */
    public final void showSortPopup() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ymsh_2021_search_zh_list, null);
        final PopupWindow popUp = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popUp.setContentView(view);
        //点击空白能让他消失必须给他大部背景资源
        popUp.setFocusable(true);
        popUp.setBackgroundDrawable(new ColorDrawable(0));
        popUp.setOutsideTouchable(true);//设置可点击
        popUp.setAnimationStyle(R.style.one_fragemnt_animStyle);

        final TextView zhOne = (TextView) view.findViewById(R.id.zh_01);
        final TextView zhTwo = (TextView) view.findViewById(R.id.zh_02);
        // Only these two values highlight an option; after a column tap (1 or 2) both keep their
        // layout colours.
        if(sortType==0){
            zhOne.setTextColor(Color.parseColor("#EF2533"));
            zhTwo.setTextColor(Color.parseColor("#333333"));
        }else if(sortType==3){
            zhTwo.setTextColor(Color.parseColor("#EF2533"));
            zhOne.setTextColor(Color.parseColor("#333333"));
        }

        zhOne.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                zhOne.setTextColor(Color.parseColor("#EF2533"));
                zhTwo.setTextColor(Color.parseColor("#333333"));
                // sortReversed is left as is here, since requestGoodsList sends no orderType for
                // 0.
                sortType = 0;
                page = 1;
                requestGoodsList();
                sortLabel.setText("综合");
                popUp.dismiss();
            }
        });
        zhTwo.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                zhTwo.setTextColor(Color.parseColor("#EF2533"));
                zhOne.setTextColor(Color.parseColor("#333333"));

                sortType = 3;
                page = 1;
                // Reset so the commission sort always goes out with orderType "0", matching the
                // descending label set below.
                sortReversed = false;
                requestGoodsList();
                sortLabel.setText("佣金比例降");
                popUp.dismiss();
            }
        });
        // A tap on the layout around the options closes the popup without changing the sort.
        view.findViewById(R.id.lable_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popUp.dismiss();
            }
        });
        popUp.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // Before API 24 a plain drop-down is used; from 24 on the height is sized to the space
        // under the anchor.
        if (Build.VERSION.SDK_INT < 24) {
            popUp.showAsDropDown(sortLayout);
        } else {
            int[] location = new int[2];
            Rect rect = new Rect();
            //获取控件在屏幕的位置
            sortLayout.getGlobalVisibleRect(rect);
            // Example: a 2000 px tall display with the anchor's visible bottom at 400 gives a
            // popup 1600 px high.
            popUp.setHeight(sortLayout.getResources().getDisplayMetrics().heightPixels - rect.bottom);
            // location is never filled, so the vertical offset is 0.
            popUp.showAsDropDown(sortLayout, 0, location[1]);
        }
    }
}
