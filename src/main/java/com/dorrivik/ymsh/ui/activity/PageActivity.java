/*
 * Runs a single page hosted in a TemplatePageFragment, gated behind an app-key check, user
 * agreement and login. onCreate restores static AppConfig values from saved state, lays out the
 * screen, and sends a signed loadAppConfig request. HomePresenter reports its results through the
 * MainView callbacks. In showAppSet, code 101 either logs in directly or first shows the agreement
 * dialog. A successful showRegisterOrLogin stores the user identifiers, adds the fragment and
 * requests loadAppSet. The request methods share the inherited params map, so each one clears or
 * refills it before use.
 */
package com.dorrivik.ymsh.ui.activity;

import app.util.AppUtils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.home.fragment.TemplatePageFragment;
import app.dialog.AgreementDialog;
import app.mvp.HomePresenter;
import app.mvp.MainView;
import app.startup.AppLinkUtil;
import app.ui.auth.AppConstants;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.AppSetBean;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.NavTemplateBean;
import com.dorrivik.ymsh.model.RegisterOrLoginBean;
import com.dorrivik.ymsh.model.ShortLinkBean;
import com.dorrivik.ymsh.model.UpdateActivityTitleData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PageActivity extends BaseAuthActivity implements View.OnClickListener, MainView
{

    public FragmentManager fragmentManager;
    public RelativeLayout contentLayout;
    public View titleLayout;
    public TextView titleText;
    public LinearLayout tabLayout;
    public LinearLayout bottomNavLayout;
    public View reloadLayout;
    /**
     * Read from the "pageValue" intent extra in onCreate and copied onto the fragment in
     * initHomeFragment.
     */
    public String pageValue;

    /**
     * Created at the end of onCreate and shown by showAppSet when the has_agree preference is
     * false.
     */
    public AgreementDialog privacyDialog;

    /**
     * Grows only in initHomeFragment, by one fragment per call.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showAppSet(AppSetBean bean)
    {
        // Pairs with the showLoading issued before each presenter request, so the indicator is
        // cleared whatever the response.
        dismissLoading();
        AppSetBean.DataBean data = bean.getData();
        int code = bean.getCode();
        // When data is null nothing else happens, not even a toast, whatever the code.
        if (data != null)
        {
            if (code == 101)
            {
                // Defaults to false, so on first run the agreement dialog is shown instead of
                // logging in.
                boolean hasAgree = (boolean) AppUtils.getPreference(PageActivity.this, "has_agree", false);
                if (hasAgree)
                {
                    loadUserInfo();
                } else
                {
                    privacyDialog.showDialog();
                }
            } else if (code == 102 || code == 121 || code == 122 || code == 123)
            {
                // The server message is wrapped in DisableData and left to subscribers of that
                // event.
                EventBus.getDefault().post(new DisableData(bean.getMsg()));
            } else
            {
                // Concatenating with "" turns a null message into the text "null". A failing toast
                // is swallowed by the empty catch.
                String msg = bean.getMsg() + "";
                try
                {
                    AppUtils.showToast(this, msg);
                } catch (Exception e)
                {
                }
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showRegisterOrLogin(RegisterOrLoginBean bean)
    {
        dismissLoading();
        // Runs before the response is inspected, so location is requested on every login response
        // while either permission is missing. The result comes back to onRequestPermissionsResult
        // under request code 111.
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 111);
        }
        RegisterOrLoginBean.DataBeanX data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101)
        {
            RegisterOrLoginBean.DataBeanX.DataBean user = data.getData();
            if (user != null)
            {
                // The static flag and the stored values are set before the fragment is added. The
                // "" + prefix stores "null" for any null field.
                AppConfig.isLoggedIn = true;
                AppUtils.putValue(this, "app_key", "" + user.getAppKey());
                AppUtils.putValue(this, "user_id", "" + user.getUserId());
                AppUtils.putValue(this, "merchant_id", "" + user.getMerchantId());
                AppUtils.putValue(this, "app_id", "" + user.getAppId());
                // Called on each successful response, so a repeated login adds another layout and
                // fragment.
                initHomeFragment();

                showLoading();
                // Clears the login parameters left in the shared map, so only appType and the
                // common parameters are sent.
                params.clear();
                params.put("appType", AppConstants.appType);
                addCommonParams();
                ((HomePresenter) presenter).loadAppSet(params);
                afterRequest();
            }
        } else if (code == 121 || code == 122 || code == 123)
        {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else
        {
            String msg = bean.getMsg() + "";
            try
            {
                AppUtils.showToast(this, msg);
            } catch (Exception e)
            {
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void showAppSetUpdate(AppSetBean bean)
    {
        dismissLoading();
        AppSetBean.DataBean data = bean.getData();
        int code = bean.getCode();
        if (data != null && code == 101)
        {
            // Each setting is persisted through AppUtils and, for the commission and integral
            // fields, mirrored into AppConfig statics. Code reading either source therefore sees
            // the same values.
            AppUtils.putValue(this, "shareText", "" + data.getShareText());
            AppUtils.putValue(this, "shareLink", "" + data.getShareLink());
            AppUtils.putValue(this, "shareTpwd", "" + data.getShareTpwd());
            AppUtils.putValue(this, AppConfig.integralNameKey, "" + data.getIntegralName());
            AppUtils.putValue(this, AppConfig.returnCommissionKey, data.getIsOpenReturnCommission());

            AppUtils.putValue(this, AppConfig.integralKey, data.getIsOpenIntegral());
            AppConfig.showCommission = data.getIsOpenReturnCommission();
            AppConfig.showIntegral = data.getIsOpenIntegral();
            AppConfig.integralUnit = data.getIntegralName();
        } else if (code == 121 || code == 122 || code == 123)
        {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else
        {
            String msg = bean.getMsg() + "";
            try
            {
                AppUtils.showToast(this, msg);
            } catch (Exception e)
            {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String message)
    {
        // Answers "main" by posting "close". That post also reaches this method, but "close" does
        // not equal "main", so it does not loop.
        if (message.equals("main"))
        {
            EventBus.getDefault().post("close");
        }
    }

    @Override
    public BasePresenter createPresenter()
    {
        // The other methods cast presenter to HomePresenter, which holds only because this returns
        // one.
        return new HomePresenter(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initHomeFragment()
    {
        // Inflated with a null parent and appended to contentLayout. The fragment transaction
        // below targets R.id.main_container.
        FrameLayout flTab = (FrameLayout) LayoutInflater.from(PageActivity.this).inflate(R.layout.ymsh_2021_framelayout, null);
        contentLayout.addView(flTab);

        TemplatePageFragment fragment = new TemplatePageFragment();

        fragments.add(fragment);
        // commit() schedules the transaction rather than running it. The two fields set just after
        // are in place before the fragment's lifecycle runs on the main thread.
        fragmentManager.beginTransaction().add(R.id.main_container, fragment).commit();
        fragment.pageValue = pageValue;
        fragment.fromPage = true;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadUserInfo()
    {
        showLoading();
        // Fills the shared params map with login data before registerOrLogin sends it.
        AppLinkUtil.putLoginParams(params);
        ((HomePresenter) presenter).registerOrLogin(params);
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_home);
        // Restores the statics written by onSaveInstanceState, so the keys in both methods must
        // stay identical. templateType and appType are forced to 2 and "1" only on this restore
        // path.
        if (savedInstanceState != null)
        {
            AppConfig.deviceId = savedInstanceState.getString("deviceid");
            AppConfig.mobile = savedInstanceState.getString("mobile");
            AppConfig.nickName = savedInstanceState.getString("nickname");
            AppConfig.avatar = savedInstanceState.getString("avatar");
            AppConfig.appKey = savedInstanceState.getString("ymappkey");
            AppConfig.packageName = savedInstanceState.getString("apppkg");
            AppConfig.wxAppId = savedInstanceState.getString("wechatappid");
            AppConfig.qqAppId = savedInstanceState.getString("qqappid");
            AppConfig.shareLogo = savedInstanceState.getInt("sharelogo");
            AppConfig.statusBarHeight = savedInstanceState.getInt("statusbarheight");

            AppConfig.templateType = 2;
            AppConstants.appType = "1";
        }
        /* 初始化百川SDK  */
        AlibcTradeSDK.asyncInit(getApplication(), new AlibcTradeInitCallback()
        {
            @Override
            public void onFailure(int code, String msg)
            {
                AppLinkUtil.log("AlibcTradeSDK failure, code = " + code + "  msg = " + msg);
            }

            @Override
            public void onSuccess()
            {
                AppLinkUtil.log("AlibcTradeSDK success");
            }
        });


        fragmentManager = getSupportFragmentManager();
        contentLayout = findViewById(R.id.content_layout);
        tabLayout = findViewById(R.id.tabLayout);
        bottomNavLayout = findViewById(R.id.bottom_nav_layout);
        titleLayout = findViewById(R.id.title_layout);
        titleText = findViewById(R.id.title_text);
        View bar = findViewById(R.id.bar);

        reloadLayout = findViewById(R.id.reload_layout);
        reloadLayout.setVisibility(View.GONE);

        findViewById(R.id.back).setOnClickListener(this);

        // In template 2 the title bar is hidden. Below Lollipop the status-bar spacer is hidden
        // too. Otherwise the spacer is resized to statusBarHeight when that is positive, and keeps
        // its layout height when it is 0.
        if (AppConfig.templateType == 2)
        {
            titleLayout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            {
                bar.setVisibility(View.GONE);
            }
            if (AppConfig.statusBarHeight > 0)
            {
                LinearLayout.LayoutParams barLayoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
                barLayoutParams.height = AppConfig.statusBarHeight;
                bar.setLayoutParams(barLayoutParams);
            }
        }
        // Tabs and bottom navigation are hidden regardless of template type.
        tabLayout.setVisibility(View.GONE);
        bottomNavLayout.setVisibility(View.GONE);

        pageValue = getIntent().getStringExtra("pageValue");

        showLoading();
        params.clear();
        params.put("appKey", AppConfig.appKey);
        params.put("appPlatform", "1");
        params.put("packageName", AppConfig.packageName);
        // The digest covers only appKey, appPlatform and packageName joined with the suffix. It is
        // computed before "sign" is added, so the signature never covers itself.
        String sign = AppLinkUtil.digest(AppLinkUtil.joinParams(params) + "SIGN_SALT_PLACEHOLDER");
        params.put("sign", sign);
        /* appkey验证   */
        ((HomePresenter) presenter).loadAppConfig(params);
        // Built after the request is sent; showAppSet dereferences it for code 101.
        privacyDialog = new AgreementDialog(PageActivity.this, "");
        privacyDialog.activity = this;

    }

    /**
     * Locks the title to the first sender's flag. Empty until the first title event arrives.
     */
    public String currentTitleFlag = "";
    //更改标题
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UpdateActivityTitleData titleData)
    {
        String text = titleData.getTitle();
        String textFlag = titleData.getFlag();
        // The first event seen while the title is empty claims the title. Example: flag "a"
        // arrives first and sets the text. A later event with flag "b" is then ignored, while
        // another "a" still updates it.
        if (titleText.getText().equals(""))
        {
            currentTitleFlag = textFlag;
        }
        if (currentTitleFlag.equals(textFlag))
        {
            // Appending "" renders a null title as "null" rather than clearing the text.
            titleText.setText(text + "");
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.back)
        {
            // Only the back view is registered with this listener, so any other id is ignored.
            finish();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Values are saved from the statics, so whatever AppConfig holds at this moment is what
        // onCreate restores.
        outState.putString("deviceid", AppConfig.deviceId);
        outState.putString("mobile", AppConfig.mobile);
        outState.putString("nickname", AppConfig.nickName);
        outState.putString("avatar", AppConfig.avatar);
        outState.putString("ymappkey", AppConfig.appKey);
        outState.putString("apppkg", AppConfig.packageName);
        outState.putString("wechatappid", AppConfig.wxAppId);
        outState.putString("qqappid", AppConfig.qqAppId);
        outState.putInt("sharelogo", AppConfig.shareLogo);
        outState.putInt("statusbarheight", AppConfig.statusBarHeight);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // 111 matches the code used in showRegisterOrLogin.
        if (requestCode == 111)
        {     // 定位
            // A toast pointing the user to settings is shown when a grant is missing and the
            // rationale check returns false.
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED)
            {   // shouldShowRequestPermissionRationale 返回 false 时，用户已选择不再提示
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION))
                {
                    Toast.makeText(this, "请前往设置界面打开定位权限", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * The empty bodies exist only to satisfy MainView; this page ignores navigation templates and
     * short links.
     */
    @Override
    public void showNavTemplate(NavTemplateBean bean)
    {

    }

    @Override
    public void showShortLink(ShortLinkBean bean)
    {

    }
}
