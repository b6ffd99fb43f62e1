/*
 * Builds a mall page from the server's template. onCreateView sets up a vertical module list and a
 * back-to-top button, and onViewCreated calls loadTemplate, which shows a loading indicator and
 * asks for the template. The callback hands the answer to showAppPageTemplate, which hides the
 * indicator, posts the page title, and sorts the modules into one banner header, one set of
 * category pages and any popup ads. It then gives these to a new ModuleAdapter. The template
 * request and the popup's seen-report share the params map and presenter, so each request clears
 * params before filling it.
 */
package app.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.dialog.AdDialog;
import app.mvp.AppPageTemplateCallback;
import app.mvp.AppPageTemplateErrorCallback;
import app.mvp.AppPageTemplatePresenter;
import app.mvp.AppPageView;
import app.startup.AppLinkUtil;
import app.ui.adapter.ModuleAdapter;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.AppPageTemplateBean;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.UpdateActivityTitleData;
import com.dorrivik.ymsh.ui.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * A template page of the mall: the server's page template for pageValue (or linkValue in a
 * second-level page) becomes a list of modules (a banner header and the category pages through
 * ModuleAdapter), its title goes to the hosting screen, and its popup window is shown as an ad.
 */
public class TemplatePageFragment extends HomeTabFragment<AppPageTemplatePresenter> implements AppPageView {

    /**
     * The page asked for on a top-level page; in a second-level page linkValue is sent instead.
     */
    public String pageValue;
    public boolean fromPage;
    public boolean inSecondLevel;
    public boolean embedded;
    public String linkValue;

    public RecyclerView moduleList;
    public ModuleAdapter moduleAdapter;
    /**
     * Holds the most recent popup; each popup module in a template makes a new dialog and replaces
     * it here.
     */
    public AdDialog adDialog;

    @Override
    public AppPageTemplatePresenter createPresenter() {
        return new AppPageTemplatePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ymsh_2021_fragment_home2, container, false);
        moduleList = rootView.findViewById(R.id.home_module_list);
        moduleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        scrollTopView = rootView.findViewById(R.id.scroll_top);
        scrollTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the first row of the module list with no scrolling animation.
                moduleList.scrollToPosition(0);
            }
        });
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadTemplate();
    }

    /**
     * Asks for the page template: the page of pageValue, or of linkValue in a second-level page
     * ("" is the first page).
     */
    public void loadTemplate() {
        // For a second-level page with linkValue "x", pageValue is ignored and "x" is sent; a null
        // value is sent as "", which asks for the first page.
        String value = inSecondLevel ? linkValue : pageValue;
        showLoading();
        params.clear();
        params.put("pageValue", value == null ? "" : value);
        addCommonParams();
        presenter.apiService.getAppPageTemplate(params).enqueue(new AppPageTemplateCallback(presenter));
    }

    @Override
    public void showAppPageTemplate(AppPageTemplateBean bean) {
        dismissLoading();
        AppPageTemplateBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // Code 101 with data builds the page; codes 121 to 123 are posted as DisableData, and any
        // other code shows the server's message as a toast.
        if (data != null && code == 101) {
            // The title is keyed "page_" plus the page value the server returns, e.g. "page_5", so
            // the host can tell which page sent it.
            EventBus.getDefault().post(new UpdateActivityTitleData(data.getTitle(), "page_" + data.getPageValue()));
            View headerView = null;
            // If no category module comes, the adapter gets type "1" and an empty list, never
            // null.
            String moduleType = "1";
            List<AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.CategoryBean.CategoryListBean> categories = new ArrayList<>();
            // When several modules of one kind arrive, the last banner and the last category win,
            // but every popup module is shown.
            for (AppPageTemplateBean.DataBean.ModuleListBean module : data.getModuleList()) {
                AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean contents = module.getContents();
                // The checks run in this order, so a module that has both a banner list and a
                // category counts only as a banner.
                if (contents.getBannerList() != null) {
                    headerView = bannerView(contents.getBannerList());
                } else if (contents.getCategory() != null) {
                    moduleType = module.getModuleType();
                    categories = contents.getCategory().getCategoryList();
                } else if (contents.getPopupWindow() != null) {
                    showPopup(contents.getPopupWindow());
                }
            }
            // A new adapter replaces any earlier one each time a template arrives. Its fields are
            // set before setAdapter so that the list binds with them in place.
            moduleAdapter = new ModuleAdapter(this);
            moduleAdapter.activity = getActivity();
            moduleAdapter.headerView = headerView;
            moduleAdapter.moduleType = moduleType;
            moduleAdapter.categories = categories;
            moduleList.setAdapter(moduleAdapter);
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }

    /**
     * The banner module: its pictures side by side, each opening its link.
     */
    public View bannerView(List<AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.PopupWindowBean> banners) {
        // Inflated against moduleList but not attached to it, so it gets the list's layout params
        // and the adapter decides where it goes.
        LinearLayout bannerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.ymsh_2021_home_banner, moduleList, false);
        // banner is final so that each picture's click listener opens its own link type and value.
        for (final AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.PopupWindowBean banner : banners) {
            ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.ymsh_2021_home_banner_item, bannerLayout, false);
            AppLinkUtil.loadImage(getActivity(), banner.getPic(), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeActivity.openLink(getActivity(), banner.getLinkType(), banner.getLinkValue());
                }
            });
            bannerLayout.addView(imageView);
        }
        return bannerLayout;
    }

    /**
     * The page's popup window: shown once as an ad, and reported as seen so the server leaves it
     * out next time.
     */
    public void showPopup(AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.PopupWindowBean popup) {
        adDialog = new AdDialog(getActivity(), popup.getPic());
        adDialog.popupBean = popup;
        AppLinkUtil.loadImage(getActivity(), popup.getPic(), adDialog.logoImageView);
        // Shown at once while the template answer is still being read, before the module list gets
        // its adapter.
        adDialog.showDialog();
        // The shared params map is emptied and refilled with only the window id and the common
        // values for the seen-report.
        params.clear();
        params.put("windowId", popup.getWindowId() + "");
        addCommonParams();
        presenter.apiService.userLookWindowRecord(params).enqueue(new AppPageTemplateErrorCallback(presenter));
    }
}
