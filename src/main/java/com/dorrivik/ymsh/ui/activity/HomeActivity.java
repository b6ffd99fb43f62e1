package com.dorrivik.ymsh.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.fragment.TemplatePageFragment;
import app.home.fragment.UserCenterFragment;
import app.home.fragment.WebViewFragment;
import app.mvp.HomePresenter;
import app.mvp.NavTemplateCallback;
import app.mvp.ShortLinkCallback;
import app.startup.AppLinkUtil;
import app.util.AppUtils;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.GoActivityData;
import com.dorrivik.ymsh.model.GoNavData;
import com.dorrivik.ymsh.model.NavTemplateBean;
import com.dorrivik.ymsh.model.ShortLinkBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The mall's hub. It starts as PageActivity does (app-key check, consent, login, app settings);
 * after login it shows the server's navigation template as bottom tabs whose pages are template
 * pages and the personal centre. It switches tab on GoNavData, opens the screen a GoActivityData
 * (or the host's pathParam) names, and goes back to its first tab on "main".
 */
public class HomeActivity extends PageActivity {

    /**
     * The clipboard text the smart search last handled, so the same text is not offered twice.
     */
    public static String lastClipboardText = "";

    /**
     * The screens a link of type "5" (and pathParam) can name, by name.
     */
    public static final Map<String, String> SCREENS = new HashMap<>();

    static {
        SCREENS.put("order", "AllPlatformOrderActivity");
        SCREENS.put("income", "IncomeStatementActivity");
        SCREENS.put("collect", "CollectionListActivity");
        SCREENS.put("integralRule", "IntegralRuleActivity");
        SCREENS.put("redPacket", "RedPkgMoneyActivity");
        SCREENS.put("individualization", "IndividualizationRecommendActivity");
        SCREENS.put("setting", "SettingActivity");
        SCREENS.put("pointsMall", "PointsMallActivity");
        SCREENS.put("search", "HomeSearchActivity");
        SCREENS.put("limitBuy", "LimitBuyActivity");
        SCREENS.put("bigBrand", "bigbrandselection.BigBrandActivity");
    }

    public List<NavTemplateBean.DataBean.NavListBean> navList = new ArrayList<>();
    public List<View> navViews = new ArrayList<>();
    public List<Fragment> navPages = new ArrayList<>();
    public int currentNav = -1;

    /**
     * Opens a template link: types "1" to "3" a second-level page (recommend list, page by value,
     * web page), "4" a tab of the hub, "5" a screen by name.
     */
    public static void openLink(Context context, String linkType, String linkValue) {
        if ("1".equals(linkType) || "2".equals(linkType) || "3".equals(linkType)) {
            context.startActivity(new Intent(context, SecondLevelActivity.class)
                    .putExtra("linkType", linkType)
                    .putExtra("linkValue", "" + linkValue));
        } else if ("4".equals(linkType)) {
            EventBus.getDefault().post(new GoNavData("" + linkValue));
        } else if ("5".equals(linkType)) {
            EventBus.getDefault().post(new GoActivityData(linkValue));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavLayout.setVisibility(View.VISIBLE);
    }

    /**
     * After login the hub asks for its navigation (the tabs' pages come with it), and for the
     * page the host named with pathParam.
     */
    @Override
    public void initHomeFragment() {
        HomePresenter homePresenter = (HomePresenter) presenter;
        params.clear();
        addCommonParams();
        homePresenter.apiService.getNavTemplate(params).enqueue(new NavTemplateCallback(homePresenter));
        String path = AppConfig.pathParam;
        if (!AppUtils.isEmpty(path)) {
            if (SCREENS.containsKey(path)) {
                openScreen(path);
            } else {
                params.clear();
                params.put("actId", path);
                addCommonParams();
                homePresenter.apiService.getActUrlByActId(params).enqueue(new ShortLinkCallback(homePresenter));
            }
        }
    }

    @Override
    public void showNavTemplate(NavTemplateBean bean) {
        NavTemplateBean.DataBean data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101) {
            navList = data.getNavList();
            bottomNavLayout.removeAllViews();
            navViews.clear();
            navPages.clear();
            for (int i = 0; i < navList.size(); i++) {
                final int index = i;
                View item = LayoutInflater.from(this).inflate(R.layout.ymsh_2021_nav_item, bottomNavLayout, false);
                ((TextView) item.findViewById(R.id.nav_name)).setText(navList.get(i).getNavName());
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectNav(index);
                    }
                });
                bottomNavLayout.addView(item);
                navViews.add(item);
                navPages.add(null);
            }
            if (navList.size() > 0) {
                selectNav(0);
            }
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            AppUtils.showToast(this, bean.getMsg() + "");
        }
    }

    /**
     * Shows the page of tab index (made on its first visit) and marks the tab as selected.
     */
    public void selectNav(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment page : navPages) {
            if (page != null) {
                transaction.hide(page);
            }
        }
        Fragment page = navPages.get(index);
        if (page == null) {
            page = newNavPage(navList.get(index));
            navPages.set(index, page);
            transaction.add(R.id.content_layout, page);
        } else {
            transaction.show(page);
        }
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < navViews.size(); i++) {
            NavTemplateBean.DataBean.NavListBean nav = navList.get(i);
            TextView nameText = navViews.get(i).findViewById(R.id.nav_name);
            nameText.setTextColor(i == index ? 0xFFFF2741 : 0xFF666666);
            ImageView iconImage = navViews.get(i).findViewById(R.id.nav_icon);
            AppLinkUtil.loadImage(this, i == index ? nav.getIconSelected() : nav.getIcon(), iconImage);
        }
        titleText.setText(navList.get(index).getNavName());
        currentNav = index;
    }

    public Fragment newNavPage(NavTemplateBean.DataBean.NavListBean nav) {
        if ("2".equals(nav.getNavType())) {
            return new UserCenterFragment();
        } else if ("3".equals(nav.getNavType())) {
            WebViewFragment webFragment = new WebViewFragment();
            webFragment.embedded = true;
            webFragment.linkValue = nav.getLinkValue();
            return webFragment;
        }
        TemplatePageFragment fragment = new TemplatePageFragment();
        fragment.pageValue = nav.getLinkValue();
        fragment.fromPage = true;
        return fragment;
    }

    /**
     * Opens the mall screen named (see SCREENS); an unknown name does nothing.
     */
    public void openScreen(String name) {
        String screen = SCREENS.get(name);
        if (screen != null) {
            // appPlatformId is read by IndividualizationRecommendActivity ("1": this Android app).
            startActivity(new Intent().setClassName(this, "com.dorrivik.ymsh.ui.activity." + screen)
                    .putExtra("appPlatformId", "1"));
        }
    }

    @Override
    public void showShortLink(ShortLinkBean bean) {
        ShortLinkBean.DataBean data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101) {
            openLink(this, "3", data.getUrl());
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            AppUtils.showToast(this, bean.getMsg() + "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GoNavData data) {
        for (int i = 0; i < navList.size(); i++) {
            if (navList.get(i).getLinkValue().equals(data.linkValue)) {
                selectNav(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(GoActivityData data) {
        openScreen(data.linkValue);
    }

    /**
     * "main" (返回首页): the other mall screens close, and the hub shows its first tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMain(String event) {
        if ("main".equals(event) && navList.size() > 0) {
            selectNav(0);
        }
    }
}
