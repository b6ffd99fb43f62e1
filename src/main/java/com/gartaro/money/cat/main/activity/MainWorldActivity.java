/*
 * Hosts the app's main screen: a non-swipeable ViewPager of web fragments built from the
 * server-supplied home config in VersionInfoManager, with up to five bottom tabs, plus an overlay
 * search window driven by clipboard contents. onCreate first runs SDK setup, the multi-open and
 * emulator checks and EventBus registration, then builds the pages and tab icons from the same
 * config that decides the default page. On every resume the clipboard is read after a short delay.
 * Links open a smart search, and other text is posted as a set_shop_info event that this
 * activity's own subscriber turns into the search window. Buttons in that window post search or
 * detail events over EventBus or request a shop URL over HTTP, and file-chooser results are
 * forwarded to web views over EventBus.
 */
package com.gartaro.money.cat.main.activity;

import app.api.ServerSetting;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kepler.jd.Listener.AsyncInitListener;
import com.mdad.sdk.mduisdk.a_2;
import com.mdad.sdk.mduisdk.f_2;
import com.gartaro.money.cat.R;
import com.gartaro.money.cat.main.user.UserManager;
import com.gartaro.money.cat.main.user.VersionInfoManager;
import com.gartaro.money.cat.main.user.ActivityStack;
import com.gartaro.money.cat.main.user.EntranceManager;
import com.gartaro.money.cat.main.user.UserPreferences;
import com.gartaro.money.cat.main.app.App;
import com.gartaro.money.cat.main.bean.BusMessageEvent;
import com.gartaro.money.cat.main.bean.SearchAuthInfo;
import com.gartaro.money.cat.main.bean.SearchEntity;
import com.gartaro.money.cat.main.bean.TaobaoKeAuthEntity;
import com.gartaro.money.cat.main.bean.TaobaoSearchEntity;
import com.gartaro.money.cat.main.bean.VersionInfoEntity;
import com.gartaro.money.cat.main.other.SectionsPagerAdapter;
import com.gartaro.money.cat.main.other.TimerManager;
import com.gartaro.money.cat.main.other.UnScrollViewPager;
import com.gartaro.money.cat.main.utils.AppLog;
import com.gartaro.money.cat.main.utils.ClickThrottle;
import com.gartaro.money.cat.main.utils.ClipboardHelper;
import com.gartaro.money.cat.main.utils.DeviceIdUtil;
import com.gartaro.money.cat.main.utils.DpUtils;
import com.gartaro.money.cat.main.utils.IntentNavigator;
import com.gartaro.money.cat.main.utils.MiitHelper;
import com.gartaro.money.cat.main.utils.StringUtils;
import com.gartaro.money.cat.main.utils.SystemUtils;
import com.gartaro.money.cat.main.utils.TimeUtil;
import com.gartaro.money.cat.main.utils.ToastUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainWorldActivity extends BaseActivity implements View.OnClickListener {

    boolean isLoaded =false;
    /**
     * Id of the web view that started a file chooser; onActivityResult only forwards a result
     * while this is non-empty and clears it afterwards. Being static, it is shared by every
     * instance of the activity.
     */
    public static String webPhotoId = "";
    private boolean isTab1Direct = false; //第一个条是是否直接调用

    /**
     * Request code matched in onActivityResult; results carrying any other code are not forwarded
     * to web views.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 128;

    private Context context;
    private final String logTag= "MainWorldActivity";
    private String pageName = "main_world";

    OkHttpClient httpClient = new OkHttpClient();

    private int currentIndex = -1;

    // 页面
    private UnScrollViewPager viewPager;
    /**
     * Maps a page position to its fragment id (button id plus "_fragment", or "default_fragment"),
     * used to address EventBus messages to one page. It is static, so entries persist across
     * activity instances in the same process.
     */
    private static HashMap<Integer,String> fragmentIds = new HashMap<>();

    /**
     * Time of the last back press that showed the exit toast; static, so it survives recreation of
     * the activity within the process.
     */
    private static Long lastBackPressTime = Long.valueOf(0);

    private RelativeLayout tabMenuLayout;
    private ImageView bottomBgImage;
    RelativeLayout tab1Layout,tab2Layout,tab3Layout,tab4Layout,tab5Layout;
    ImageView tab1NormalImage,tab1PressImage,tab2NormalImage,tab2PressImage,tab3NormalImage,tab3PressImage,tab4NormalImage,tab4PressImage,tab5NormalImage,tab5PressImage;

    // 窗口布局
    private RelativeLayout searchLayout;
    private LinearLayout shopInfoLayout;
    private  LinearLayout buyShopLayout,selectShopLayout,searchButtonLayout;
    private ImageView shopImage,shopTypeImage;
    private TextView commissionText,couponPriceText,shopNameText,priceText,rPriceText,diamondText,searchText;
    /**
     * Last accepted clipboard text, shown in the search window and sent by the search button.
     */
    private String clipboardText;
    /**
     * Product currently shown in the search window; read by the buy and select buttons, and only
     * replaced when a non-null product arrives.
     */
    private TaobaoSearchEntity.DataBean shopData;


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Components are initialized before views because the tab setup reads config and the SDKs
        // need the context field assigned in initComponents.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_world);
        initComponents();
        initViewsAndTabs();
    }

    private void initComponents(){
        // Stored first because every later init step and several callbacks read context.
        context = this;

        setTransparentBar();

        // 注册消息监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initOaid();  // 初始化广告id
        initBugly(); //初始化bugly

        // 检测环境
        checkVirtualEnvironment();
       // Runs even when checkVirtualEnvironment has just called finishAll, because that method
       // only returns and does not stop onCreate.
       App.Companion.initInstance();

        // 初始化三方环境
        initSdks();
    }

    private void initSdks() {
        // The SDK call below needs the user id, so it is skipped entirely when no user is logged
        // in; only its two callbacks are shown, and both just log the string they receive.
        if (UserManager.isLoggedIn && UserManager.currentUser != null) {
            a_2.a(context).a(context, "MDAD_APP_ID", "" + UserManager.currentUser.getId(), "", DeviceIdUtil.getFirstDeviceId(context), new f_2() {
                @Override
                public void onSuccess(String s) {
                    AppLog.info(logTag, "" + s);
                }
                @Override
                public void onFailure(String s) {
                    AppLog.info(logTag, "" + s);
                }
            });
        }

        EntranceManager.getInstance().init(this);
        // Starts the Kepler SDK asynchronously with the first device id; the anonymous object
        // supplies that same id again from its a() method, and both result callbacks only log.
        com.kepler.jd.login.KeplerApiManager.asyncInitSdk(App.INSTANCE, "", "", DeviceIdUtil.getFirstDeviceId(context), new com.kepler.jd.a.d_2() {
            @Override
            public String a() {
                return DeviceIdUtil.getFirstDeviceId(context);
            }
        }, new AsyncInitListener() {
            @Override
            public void onSuccess() {
                Log.e("Kepler","Kepler asyncInitSdk onSuccess ");
            }

            @Override
            public void onFailure() {
                Log.e("Kepler","Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册消息监听
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 多开或虚拟环境检测，命中则提示并退出应用
    private void checkVirtualEnvironment() {
        // Either positive check ends the app: the user is cleared and every activity in
        // ActivityStack is finished, then the method returns so the emulator check is skipped.
        if (com.lahm.library.VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket(getPackageName(), null) || SystemUtils.isSecondAppRunning(context, false)) {
            SystemUtils.isSecondAppRunning(context, true);
            ToastUtil.showToast(context,context.getString(R.string.cannot_open_with_second_app));
            UserManager.Companion.getInstance().clearUser();
            ActivityStack.getInstance().finishAll();
            return;
        }
        // The emulator result is acted on only when AppLog.DEBUG is false, so debug builds still
        // run on emulators.
        boolean result= com.lahm.library.EasyProtectorLib.checkIsRunningInEmulator(context, null);
        if (!AppLog.DEBUG && result) {
            ToastUtil.showToast(context,context.getString(R.string.cannot_open_in_virtual_app));
            UserManager.Companion.getInstance().clearUser();
            ActivityStack.getInstance().finishAll();
        }
    }

    private void initBugly(){
        // 检查更新
        Beta.initDelay = 1 * 2000;
        Beta.autoCheckUpgrade=true;//是否自动检测升级
        Beta.upgradeDialogLayoutId = R.layout.upgrade_dialog;
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(App.appStore);
        Bugly.init(context, "", false, strategy);
        AppLog.info(logTag,"initBugly" );
    }


    private void initViewsAndTabs() {
        // 设置状态栏为透明
        setTransparentBar();
        // Dark status-bar text so the icons stay readable over the light page background left by
        // the transparent bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        viewPager =  findViewById(R.id.vp_content);
        bottomBgImage = findViewById(R.id.iv_bottom_bg);
        tabMenuLayout = findViewById(R.id.tab_rg_menu);
        tab1Layout = findViewById(R.id.tab_rl_normal1);
        tab1NormalImage = findViewById(R.id.tab_image_normal1);
        tab1PressImage= findViewById(R.id.tab_image_press1);
        tab2Layout = findViewById(R.id.tab_rl_normal2);
        tab2NormalImage = findViewById(R.id.tab_image_normal2);
        tab2PressImage= findViewById(R.id.tab_image_press2);
        tab3Layout= findViewById(R.id.tab_rl_normal3);
        tab3NormalImage = findViewById(R.id.tab_image_normal3);
        tab3PressImage= findViewById(R.id.tab_image_press3);
        tab4Layout= findViewById(R.id.tab_rl_normal4);
        tab4NormalImage = findViewById(R.id.tab_image_normal4);
        tab4PressImage= findViewById(R.id.tab_image_press4);
        tab5Layout= findViewById(R.id.tab_rl_normal5);
        tab5NormalImage = findViewById(R.id.tab_image_normal5);
        tab5PressImage= findViewById(R.id.tab_image_press5);

        //搜索窗口
        searchLayout = findViewById(R.id.rl_search);
        shopInfoLayout = findViewById(R.id.ll_shop_info);
        searchText = findViewById(R.id.tv_search_text);

        buyShopLayout = findViewById(R.id.ll_buy_shop);
        selectShopLayout = findViewById(R.id.ll_select_shop);
        searchButtonLayout = findViewById(R.id.ll_btn_search);
        shopImage = findViewById(R.id.iv_shop_img);
        shopNameText = findViewById(R.id.tv_shop_name);
        shopTypeImage = findViewById(R.id.iv_shop_type);
        commissionText = findViewById(R.id.tv_commission);
        diamondText = findViewById(R.id.tv_diamond);
        rPriceText = findViewById(R.id.tv_rprice);
        priceText = findViewById(R.id.tv_price);
        couponPriceText = findViewById(R.id.tv_coupon_price);
        // The search window starts hidden and is only shown by showShopData.
        searchLayout.setVisibility(View.GONE);

        findViewById(R.id.iv_close_search).setOnClickListener(this);
        findViewById(R.id.ll_select_shop).setOnClickListener(this);
        findViewById(R.id.ll_buy_shop).setOnClickListener(this);
        findViewById(R.id.ll_btn_search).setOnClickListener(this);
        
        findViewById(R.id.tab_rl_normal1).setOnClickListener(this);
        findViewById(R.id.tab_rl_normal2).setOnClickListener(this);
        findViewById(R.id.tab_rl_normal3).setOnClickListener(this);
        findViewById(R.id.tab_rl_normal4).setOnClickListener(this);
        findViewById(R.id.tab_rl_normal5).setOnClickListener(this);

        final List<Fragment> fragments = buildFragments();
        // With a single page there is nothing to switch to, so the bottom menu is hidden; any
        // other count shows it.
        if(fragments!=null && fragments.size()==1) {
            tabMenuLayout.setVisibility(View.GONE);
        }else {
            tabMenuLayout.setVisibility(View.VISIBLE);
        }
        // 不能通过手势滑动切换页面
        viewPager.setScrollable(false);

        // 使用适配器将ViewPager与Fragment绑定在一起
        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(mSectionsPagerAdapter);
        // Keeps every page in memory so switching tabs does not destroy and reload the web
        // fragments.
        viewPager.setOffscreenPageLimit(fragments.size()); //设置缓存到最后一页了
        loadTabIcons(); //加载tab图标
        // 选中默认页面
        if (VersionInfoManager.getInstance().versionInfo != null && VersionInfoManager.getInstance().versionInfo.getData()!= null && VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig() != null){
            viewPager.setCurrentItem(VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig().getShowIndex()); //设置默认指向
            updateTabIcons(VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig().getShowIndex()); //刷新按钮
        }

        // 当滑动ViewPager的时候,将底部导航按钮置为对应位置按钮
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) { //选中当前页
                updateTabIcons(position);
                // 刷新当前页面weview
                     EventBus.getDefault().post(new BusMessageEvent("On_Resume_WebView",Objects.requireNonNull(fragmentIds.get(position))));


            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started on every resume, so the heartbeat is restarted each time the activity returns to
        // the foreground.
        TimerManager.getInstance().startHeart(MainWorldActivity.this,true);
        // 读取剪贴板
        scheduleClipboardCheck();
    }
    // 延迟检查剪贴板，
    private void scheduleClipboardCheck() {
        // A new Handler created here binds to the main looper, so readClipboard runs on the UI
        // thread 500 ms after resume; each resume schedules one read, so returning to the app
        // re-checks the clipboard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                readClipboard(); // 执行剪贴板检查逻辑
            }
        }, 500); // 延迟 500 毫秒
    }
    // 读取剪贴板
    private void readClipboard(){
        try {
            AppLog.info(logTag,"clip.run" + TimeUtil.currentTimeSeconds());
             ClipData clip = ClipboardHelper.getInstance().getClipData(this);
            AppLog.info(logTag,"clip.clipData=" +clip);
            if (clip != null && clip.getItemCount() > 0) {
                CharSequence c = clip.getItemAt(0).getText();
                if (c != null) {
                    // Line breaks are stripped so multi-line pasted text becomes one line, e.g.
                    // "abc\r\ndef" becomes "abcdef".
                    String pasteString = (c.toString())
                            .replaceAll("\r", "")
                            .replaceAll("\n", "")
                            .replaceAll("\r\n", "");
                    AppLog.info(logTag,"clip.pasteString=" +pasteString);
                    if (pasteString.length() > 0 &&
                            !StringUtils.isExcluded(pasteString) &&
                            pasteString.contains("")) {
                        clipboardText = pasteString;
                        // Only a link with a logged-in user opens the smart search; any other
                        // accepted text, including a link while no user is logged in, falls to the
                        // else branch.
                        if((pasteString.contains("http:") || pasteString.contains("https:")) && UserManager.currentUser != null) {
                            EntranceManager.getInstance().openSmartSearch(this,"",UserManager.currentUser.getNick(),UserManager.currentUser.getAvatar(),UserManager.currentUser.getId());
                        } else { // other text: the search window offers to search it
                            // Posting a null product makes onMessageEvent call showShopData(null),
                            // which shows the search prompt with clipboardText.
                            EventBus.getDefault().post(new BusMessageEvent("set_shop_info", (TaobaoSearchEntity.DataBean) null));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Any failure while reading the clipboard is only logged, so resume continues
            // normally.
            AppLog.error(logTag,"getFromClipboard error" + ex);
            ex.printStackTrace();
        }

    }

    /**
     * Creates one WebFragment per bottom button in the config, passing the button id as "uuid" and
     * its url; without config it returns a single "default" fragment with no url. For example,
     * buttons with ids "home" and "mine" give pages 0 and 1 with fragmentIds "home_fragment" and
     * "mine_fragment".
     */
    private List<Fragment> buildFragments() {
        List<Fragment> fragments = new ArrayList<>();
        VersionInfoEntity.DataBean.HomeConfigBean homeConfigBean = null;
        if(VersionInfoManager.getInstance().versionInfo != null && VersionInfoManager.getInstance().versionInfo.getData() != null && VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig() !=null){
            homeConfigBean = VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig();
            if (homeConfigBean == null) return null;
            for(int i = 0; i< homeConfigBean.getBottomBtn().size(); i++){
                WebFragment webFragment = new WebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("uuid",homeConfigBean.getBottomBtn().get(i).getId());
                bundle.putString("url",homeConfigBean.getBottomBtn().get(i).getUrl());
                fragmentIds.put(i,homeConfigBean.getBottomBtn().get(i).getId()+"_fragment");
                // Every page built here is flagged as a main-screen web view through the
                // "isMainWebVew" argument.
                bundle.putBoolean("isMainWebVew", true);
                webFragment.setArguments(bundle);
                fragments.add(webFragment);
            }
        }else {
            WebFragment webFragment = new WebFragment();
            Bundle bundle = new Bundle();
            bundle.putString("uuid","default");
            fragmentIds.put(0,"default_fragment");
            bundle.putBoolean("isMainWebVew", true);
            webFragment.setArguments(bundle);
            fragments.add(webFragment);
        }

        return fragments;
    }

    //加载tab图标
    private  void loadTabIcons(){
        // Without a complete config or button list, no icons are loaded and the tab layouts keep
        // their XML defaults.
        if (VersionInfoManager.getInstance().versionInfo == null || VersionInfoManager.getInstance().versionInfo.getData() == null || VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig() == null || VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig().getBottomBtn()==null)
            return;
        List<VersionInfoEntity.DataBean.HomeConfigBean.BottomBtnBean> bottomBtnBeans = VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig().getBottomBtn();
        // An empty button list also leaves the tabs untouched.
        if(bottomBtnBeans !=null && bottomBtnBeans.size()==0) return;

        if (VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig().getBottomBg() != null) {
            Glide.with(this)
                    .load(VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig().getBottomBg())
                    .into(bottomBgImage);
        }

        if(VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig().getBottomBtn().get(0).getId().contains("")){
            isTab1Direct =true;
        }

        // The five fixed slots are filled in order; with three buttons, slots 0 to 2 are shown
        // with their icons and slots 3 and 4 are hidden. Buttons beyond the fifth get no slot.
        RelativeLayout[] layouts = {tab1Layout, tab2Layout, tab3Layout, tab4Layout, tab5Layout};
        ImageView[] normalImages = {tab1NormalImage, tab2NormalImage, tab3NormalImage, tab4NormalImage, tab5NormalImage};
        ImageView[] pressImages = {tab1PressImage, tab2PressImage, tab3PressImage, tab4PressImage, tab5PressImage};
        if(bottomBtnBeans !=null && bottomBtnBeans.size()>0){
            for (int i = 0; i < 5; i++) {
                if (i < bottomBtnBeans.size()) {
                    layouts[i].setVisibility(View.VISIBLE);
                    Glide.with(MainWorldActivity.this)
                            .load(bottomBtnBeans.get(i).getIcon0())
                            .into(normalImages[i]);
                    Glide.with(MainWorldActivity.this)
                            .load(bottomBtnBeans.get(i).getIcon1())
                            .into(pressImages[i]);
                    // The slot whose index equals bigIndex is enlarged; a negative bigIndex
                    // enlarges none, e.g. bigIndex 2 makes the third tab taller.
                    if(VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig().getBigIndex()>=0 &&
                            VersionInfoManager.getInstance().versionInfo.getData().getHomeConfig().getBigIndex()==i){
                        enlargeTabLayout(layouts[i]);
                    }
                } else {
                    layouts[i].setVisibility(View.GONE);
                }
            }
        }

    }

    // 放大指定 tab 的高度
    private void enlargeTabLayout(RelativeLayout tabLayout) {
        // The cast requires the tab's parent to be a LinearLayout; the height is set to 60 dp
        // converted to pixels for the current screen density.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabLayout.getLayoutParams();
        layoutParams.height = DpUtils.dp2px(this,60.0F); // 设置为放大后的高度
        tabLayout.setLayoutParams(layoutParams);
    }

    private void selectPage(int currentIndex) {
        // Switches without the page animation; onPageSelected still fires and updates the icons.
        viewPager.setCurrentItem(currentIndex,false);
    }

    private void onTabDoubleClick(int currentIndex) {
        // A refresh is posted only when ClickThrottle.isRepeatCode reports this index as a repeat,
        // so a single click just switches page. The message carries the page's fragment id from
        // fragmentIds, and nothing is posted if no id is stored for the index.
        if (ClickThrottle.isRepeatCode(currentIndex)) { //双击
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            if (fragmentIds != null) {
                String fid = fragmentIds.get(currentIndex);
                if (fid != null && fid.length() > 0) {
                    EventBus.getDefault().post(new BusMessageEvent("Main_Double_Click_Refresh",fid));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // 该函数是重写该回调函数来实现用户双击退出功能
        Long currentMills = System.currentTimeMillis();
        long gapMillis = (currentMills - lastBackPressTime);
        // Exit needs two presses within 1500 ms: a press at 10000 ms shows the toast and stores
        // 10000, and a press at 11200 ms (gap 1200) finishes. A press at 12000 ms (gap 2000) would
        // show the toast again and restart the window.
        if (gapMillis > 1500) { //1.5 秒
            ToastUtil.showToast(context, "再按一次退出");
            lastBackPressTime = currentMills;
        } else {
            finish();
        }
    }

    @Override // 点击图标切换底部状态
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_rl_normal1:
                // For version type 1 the first tab does not switch pages while isTab1Direct is
                // set: it opens the entrance with the current user, or the login screen when
                // nobody is logged in. Otherwise it behaves like the other tabs.
                if(VersionInfoManager.getInstance().versionInfo != null && VersionInfoManager.getInstance().versionInfo.getData()!= null && VersionInfoManager.getInstance().versionInfo.getData().getVersionType()==1){
                    if(isTab1Direct){
                        if (UserManager.currentUser == null) {
                            IntentNavigator.openLogin(context);
                            break;
                        }
                        EntranceManager.getInstance().openEntrance(UserManager.currentUser.getId(),"",UserManager.currentUser.getNick(),UserManager.currentUser.getAvatar(),"");
                    }else {
                        selectPage(0);
                        onTabDoubleClick(0);
                    }
                }else {
                    selectPage(0);
                    onTabDoubleClick(0);
                }
                break;
            case R.id.tab_rl_normal2:
                selectPage(1);
                onTabDoubleClick(1);
                break;
            case R.id.tab_rl_normal3:
                selectPage(2);
                onTabDoubleClick(2);
                break;
            case R.id.tab_rl_normal4:
                selectPage(3);
                onTabDoubleClick(3);
                break;
            case R.id.tab_rl_normal5:
                selectPage(4);
                onTabDoubleClick(4);
                break;
            case R.id.iv_close_search:   //关闭淘宝搜索
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_btn_search:

                // The clipboard text is wrapped in a SearchEntity and sent as JSON, then the
                // window closes.
                SearchEntity searchEntity = new SearchEntity(clipboardText);
                EventBus.getDefault().post(new BusMessageEvent("open_app_h5_shopping_search",new Gson().toJson(searchEntity)));
                searchLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_buy_shop://去购买
                openTaobao(); //跳转淘宝
                break;
            case R.id.ll_select_shop:
                // Without a product only the window closes; with one, its merchandise data is
                // posted as JSON before closing.
                if(shopData !=null){ //调用mall 详情页面
                    EventBus.getDefault().post(new BusMessageEvent("open_app_h5_shopping_detail",new Gson().toJson(shopData.getMerchandiseData())));
                }
                searchLayout.setVisibility(View.GONE);
                break;


        }
    }

    private void openTaobao(){ //跳转淘宝
        try {
            // Does nothing when no product is shown. If the product is already authorized, its
            // coupon URL opens directly; otherwise the server is asked for the URL to open.
            if(shopData !=null){
                if (shopData.isHasAuth()) { // 已授权，直接跳转
                    searchLayout.setVisibility(View.GONE);
                    AppLog.info(logTag, "直接打开淘宝");
                    IntentNavigator.openWebView(this, shopData.getMerchandiseData().getCouponUrl());
                } else {
                    // Any exception while building the request, such as a null current user, is
                    // caught by the outer catch and only printed.
                    SearchAuthInfo searchAuthInfo = new SearchAuthInfo(""+ UserManager.currentUser.getId(),shopData.getMerchandiseData().getCouponUrl()); // 商品链接
                    String searchAuthInfoJson = new Gson().toJson(searchAuthInfo);

                    // The JSON is posted as text/plain, with the user id and token sent as the
                    // authId and Authorization headers.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), searchAuthInfoJson);
                    Request request = new Request.Builder()
                            .post(requestBody)
                            .addHeader("authId", "" + UserManager.currentUser.getId())
                            .addHeader("Authorization", UserManager.currentUser.getToken())
                            .url(ServerSetting.url("https://api.service.example/taoBaoKeAuthSkipDecrypt"))
                            .build();

                    // enqueue runs the call asynchronously, so both callbacks execute on an OkHttp
                    // background thread, not the UI thread.
                    httpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            AppLog.error(logTag, "taoBaoKeAuth.error net" + e.getMessage());
                            ToastUtil.showToast(context, context.getString(R.string.net_connect_error_try_later));
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                if(response.body()!=null){
                                    String responseBody = response.body().string();
                                    AppLog.info(logTag, responseBody + "");
                                    TaobaoKeAuthEntity entity = new Gson().fromJson(responseBody, TaobaoKeAuthEntity.class);
                                    // Only code 1 with non-null data is acted on; other responses
                                    // and parse errors are logged and ignored.
                                    if (entity != null && entity.getCode() == 1 && entity.getData() != null) {
                                        // Both branches open the returned URL; only when
                                        // isTaoBaoAuth is 1 is finish_taobao_search also posted,
                                        // which onMessageEvent handles on the main thread by
                                        // hiding the search window.
                                        if (entity.getData().getIsTaoBaoAuth() == 1) {
                                            IntentNavigator.openWebView(MainWorldActivity.this, entity.getData().getUrl());
                                            EventBus.getDefault().post(new BusMessageEvent("finish_taobao_search", ""));
                                        } else {
                                            IntentNavigator.openWebView(MainWorldActivity.this, entity.getData().getUrl());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppLog.info(logTag, "" + e.toString());
                            }
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // 根据currentIndex更新底部tab menu的图标
    private void updateTabIcons(int currentIndex) {
        // All tabs are reset to their normal icon first, so exactly one tab shows pressed for
        // indexes 0 to 4 and none for any other index.
        tab1PressImage.setVisibility(View.GONE);
        tab2PressImage.setVisibility(View.GONE);
        tab3PressImage.setVisibility(View.GONE);
        tab4PressImage.setVisibility(View.GONE);
        tab5PressImage.setVisibility(View.GONE);

        tab1NormalImage.setVisibility(View.VISIBLE);
        tab2NormalImage.setVisibility(View.VISIBLE);
        tab3NormalImage.setVisibility(View.VISIBLE);
        tab4NormalImage.setVisibility(View.VISIBLE);
        tab5NormalImage.setVisibility(View.VISIBLE);
        switch (currentIndex) {
            case 0:
                tab1PressImage.setVisibility(View.VISIBLE);
                tab1NormalImage.setVisibility(View.GONE);
                break;
            case 1:
                tab2PressImage.setVisibility(View.VISIBLE);
                tab2NormalImage.setVisibility(View.GONE);
                break;
            case 2:
                tab3PressImage.setVisibility(View.VISIBLE);
                tab3NormalImage.setVisibility(View.GONE);
                break;
            case 3:
                tab4PressImage.setVisibility(View.VISIBLE);
                tab4NormalImage.setVisibility(View.GONE);
                break;
            case 4:
                tab5PressImage.setVisibility(View.VISIBLE);
                tab5NormalImage.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * web处理回调
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded only for FILE_CHOOSER_RESULT_CODE while webPhotoId names a
        // requesting web view. The request code, result code, intent and web id are packed into
        // one event.
        if (requestCode == FILE_CHOOSER_RESULT_CODE && webPhotoId.length() > 0) {
            BusMessageEvent.ActivityResult result = new BusMessageEvent.ActivityResult();
            result.requestCode = requestCode;
            result.resultCode = resultCode;
            result.data = intent;
            result.webId = webPhotoId;
            EventBus.getDefault().post(new BusMessageEvent("ActivityResult",result));
            // Cleared so a later result cannot be delivered to the same web view a second time.
            webPhotoId = "";
        }
    }

    // 广告id
    private void initOaid() {
        try {
            // The id is only requested on Android 10 (API 29) and later; on older versions nothing
            // is stored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MiitHelper miitHelper = new MiitHelper(new MiitHelper.AppIdsCallback() {
                    @Override
                    public void onIdsUpdated(String s) {
                        Log.i("json,需要测试下 鸿蒙手机", "oaid = " + s);
                        // The callback stores whatever id MiitHelper reports into UserPreferences.
                        UserPreferences.INSTANCE.setOaid(s);
                    }
                });
                Log.i("json", "oaid = 获取OAID");
                miitHelper.getDeviceIds(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 订阅事件 接收EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BusMessageEvent event) {
        if (event.message.equals("set_shop_info")) {
            showShopData(event.taobaoSearchData);
        }else if (event.message.equals("finish_taobao_search")) {// 关闭淘宝搜索窗口
            searchLayout.setVisibility(View.GONE);
        }
    }

    private void showShopData(TaobaoSearchEntity.DataBean data){
        try {
            AppLog.info(logTag, "showShopData.data=:" + new Gson().toJson(data));
            // A null product switches the window into text-search mode: the product card is made
            // invisible, the select and buy buttons are hidden, and the search button and
            // clipboard text are shown.
            if (data == null) {
                searchLayout.setVisibility(View.VISIBLE);
                shopInfoLayout.setVisibility(View.INVISIBLE);
                selectShopLayout.setVisibility(View.GONE); // 选择链接按钮
                buyShopLayout.setVisibility(View.GONE); // 直接购买
                searchButtonLayout.setVisibility(View.VISIBLE); //搜索按钮
                searchText.setVisibility(View.VISIBLE);
                searchText.setText(clipboardText);
            } else { //展示商品信息
                shopData = data;
                shopInfoLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                selectShopLayout.setVisibility(View.VISIBLE);
                buyShopLayout.setVisibility(View.VISIBLE);
                searchButtonLayout.setVisibility(View.GONE);
                searchText.setVisibility(View.GONE);
                shopTypeImage.setVisibility(View.VISIBLE);
                // The leading spaces leave room for the type badge drawn over the start of the
                // name; for other platform types the badge is hidden and the name is set again
                // without them.
                shopNameText.setText("           " + data.getMerchandiseData().getGoodsName());
                commissionText.setText("" + data.getMerchandiseData().getCommission());
                diamondText.setText("" + data.getMerchandiseData().getScore());
                rPriceText.setText("" + data.getMerchandiseData().getRPrice());
                couponPriceText.setText("" + data.getMerchandiseData().getCouponPrice());
                String price = "" + data.getMerchandiseData().getPrice();
                SpannableString spannableString = new SpannableString(price);
                // Strikes through the whole price string, e.g. "99.0" gets the span from 0 to 4.
                spannableString.setSpan(new StrikethroughSpan(), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceText.setText(spannableString);

                // Type 0 and type 1 each get their own badge image; any other value hides the
                // badge.
                if (data.getMerchandiseData().getSdwTBType() == 0) { // 淘宝
                    shopTypeImage.setBackgroundResource(R.mipmap.search_tb);
                } else if (data.getMerchandiseData().getSdwTBType() == 1) { // 天猫
                    shopTypeImage.setBackgroundResource(R.mipmap.search_tm);
                } else { // 其他平台 不展示
                    shopTypeImage.setVisibility(View.GONE);
                    shopNameText.setText(data.getMerchandiseData().getGoodsName());
                }

                Glide.with(context)
                        .load(data.getMerchandiseData().getImg())
                        .apply(new RequestOptions().transforms(new Transformation[]{new CenterCrop(), new RoundedCorners(20)}))
                        .into(shopImage);
            }
        } catch (Exception e) {
            // Any failure, such as missing merchandise data, is only printed, which can leave the
            // window partly filled.
            e.printStackTrace();
        }
    }

}
