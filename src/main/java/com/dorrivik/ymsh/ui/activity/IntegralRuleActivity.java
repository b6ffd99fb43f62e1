/*
 * Shows the rules text for AppConfig.integralUnit in a WebView. onCreate inflates the layout,
 * binds the views, sizes the header bar, sets the title and calls loadData once; the overflow
 * sheet's refresh item calls it again through refresh. loadData sends the description request
 * through the presenter's apiService with an IntegralRuleCallback. On success,
 * showIntegralDescription, the IntegralDescriptionView method, renders the returned text.
 */
package com.dorrivik.ymsh.ui.activity;

import app.util.AppUtils;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.mvp.IntegralDescriptionView;
import app.mvp.IntegralRuleCallback;
import app.mvp.IntegralRulePresenter;
import app.widget.ActionSheetDialog;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.IntegralDescriptionBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分规则
 */
public class IntegralRuleActivity extends BaseAuthActivity implements View.OnClickListener,
        IntegralDescriptionView {
    public TextView titleView;
    /**
     * Gets a new page from each successful reply, replacing earlier content.
     */
    public WebView webView;
    public ActionSheetDialog moreDialog;

    @Override
    public BasePresenter createPresenter() {
        // loadData casts presenter back to IntegralRulePresenter, so this must return that type.
        return new IntegralRulePresenter(this);
    }

    /**
     * Sends only the common params. Clearing first drops keys left by an earlier request, and the
     * loading shown here is dismissed at the top of showIntegralDescription.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void loadData() {
        showLoading();
        params.clear();
        addCommonParams();
        ((IntegralRulePresenter) presenter).apiService.getIntegralDescription(params)
                .enqueue(new IntegralRuleCallback((IntegralRulePresenter) presenter));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.sel_layout) {
            // Built anew on each tap; every item listener cancels the sheet through moreDialog,
            // which is assigned before show.
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.addItem("刷新", new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View view) {
                    refresh(IntegralRuleActivity.this);
                    moreDialog.cancel();
                }
            }).addItem("返回首页", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("main");
                    moreDialog.cancel();
                }
            }).addItem("退出商城", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("disable_finish");
                    moreDialog.cancel();
                }
            });
            builder.cancelable = false;
            builder.showCancel = true;
            builder.cancelButton.text = "取消";
            builder.cancelButton.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreDialog.cancel();
                }
            };
            moreDialog = builder.build();
            moreDialog.show();
        } else if (v.getId() == R.id.close_layout) {
            EventBus.getDefault().post("disable_finish");
        }
    }

    /**
     * Same as calling loadData on the given activity; the sheet's refresh item uses it.
     */
    public static void refresh(IntegralRuleActivity activity) {
        activity.loadData();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_integral_rule);

        titleView = findViewById(R.id.title_text);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        webView = findViewById(R.id.webview);

        View headerBar = findViewById(R.id.bar);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            headerBar.setVisibility(View.GONE);
        }
        if (AppConfig.statusBarHeight > 0) {
            // The cast requires the bar's parent to be a LinearLayout; a height of zero or less
            // keeps the layout's own height.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerBar.getLayoutParams();
            layoutParams.height = AppConfig.statusBarHeight;
            headerBar.setLayoutParams(layoutParams);
        }

        // The title is integralUnit followed by the fixed text "规则".
        titleView.setText(AppConfig.integralUnit + "规则");

        // Runs last, once webView is bound, since the reply writes into it.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showIntegralDescription(IntegralDescriptionBean integralDescriptionBean) {
        dismissLoading();
        IntegralDescriptionBean.DataBean dataBean = integralDescriptionBean.getData();
        int code = integralDescriptionBean.getCode();
        // Code 101 with data renders the page; 121 to 123 post a DisableData with the server
        // message; any other code shows the message as a toast.
        if (dataBean != null && code == 101) {
            // The description is placed as is between the body tags, so it is read as markup. No
            // base URL or history URL is given, and the data is declared as text/html in utf-8.
            webView.loadDataWithBaseURL(null, "<html>\n" +
                            "<body>" +
                            dataBean.getIntegralDescription() +
                            "</body>\n" +
                            "</html>",
                    "text/html", "utf-8", null);
            // These settings are applied after the load call, and again on every successful reply.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
        } else if (code == 121 || code == 122 || code == 123) {
            EventBus.getDefault().post(new DisableData(integralDescriptionBean.getMsg()));
        } else {
            // A null message becomes the text "null"; a failure to show the toast is dropped.
            String msg = "" + integralDescriptionBean.getMsg();
            try {
                AppUtils.showToast(this, msg);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String msg) {
        // Only "main" closes this screen; "disable_finish" and other strings are ignored.
        switch (msg) {
            case "main":
                finish();
                break;
        }
    }
}
