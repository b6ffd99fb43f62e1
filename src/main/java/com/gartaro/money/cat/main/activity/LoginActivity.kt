/*
 * Runs the login screen. Login is gated behind an agreement checkbox and, outside debug builds,
 * behind emulator and SIM checks; it then sends a WeChat authorization request and completes the
 * login when the result arrives on the EventBus. initViews wires every click listener, shows the
 * first-launch protocol panel, and sets the test-login entry's visibility from App.appStore and
 * whatever VersionInfoManager holds, while loadAppConfig refreshes that data from the server. The
 * bus registration in initViews and the unregistration in onDestroy bracket the whole flow.
 */
package com.gartaro.money.cat.main.activity

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.lahm.library.EasyProtectorLib
import com.lahm.library.VirtualApkCheckUtil
import com.gartaro.money.cat.R
import com.gartaro.money.cat.main.user.ActivityStack
import com.gartaro.money.cat.main.user.VersionInfoManager
import com.gartaro.money.cat.main.user.UserManager
import com.gartaro.money.cat.main.app.App
import com.gartaro.money.cat.main.api.RepositoryProvider
import com.gartaro.money.cat.main.bean.BusMessageEvent
import com.gartaro.money.cat.main.bean.UserInfoEntity
import com.gartaro.money.cat.main.utils.AppLog
import com.gartaro.money.cat.main.utils.DialogUtils
import com.gartaro.money.cat.main.utils.IntentNavigator
import com.gartaro.money.cat.main.utils.SystemUtils
import com.gartaro.money.cat.main.utils.ToastUtil
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener
import com.qw.soul.permission.bean.Permission
import com.snail.antifake.jni.EmulatorDetectUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.login_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BaseActivity() {

    /**
     * Created when a login request starts and dismissed through a Close_Loading_Dialog bus event;
     * it stays null until the first WeChatLogin event with a non-empty uuid.
     */
    private var loadingDialog: Dialog? = null

    /**
     * Serves as the log tag and as the uuid of every Close_Loading_Dialog event posted here, which
     * marks those events as belonging to this activity.
     */
    private val TAG = "LoginActivity"
    private val mContext = this
    /**
     * Time in milliseconds of the last accepted WeChat login tap; 0 means no tap yet, so the first
     * tap always passes the throttle in startWeChatLogin.
     */
    private var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.login_main)

        initViews()

    }

    private fun initViews() {
        setTransparentBar()
        // Registration has to happen before any login can start, because the WeChatLogin result
        // only reaches onMessageEvent while this object is registered.
        EventBus.getDefault().register(this)

        // 微信登录授权
        btn_wx_login.setOnClickListener {
            // rl_checked is shown only after the user taps the unchecked agreement box, so this
            // branch means the agreement was accepted.
            if (rl_checked.visibility == View.VISIBLE) {
                // The stored user is cleared before every attempt, including attempts later
                // refused by the checks, so tv_id always reads as not logged in afterwards.
                clearLoginState()
                // Debug builds skip the emulator and SIM checks and go straight to the WeChat
                // request.
                if (!AppLog.DEBUG) {
                    // Login is refused if either detector reports an emulator; both must report
                    // false to reach the SIM check.
                    if (EasyProtectorLib.checkIsRunningInEmulator(mContext, null) || EmulatorDetectUtil.isEmulator(mContext)) {
                        Toast.makeText(mContext,mContext.getString(R.string.cannot_open_game_simulator),Toast.LENGTH_SHORT).show()
                    } else if (!SystemUtils.hasSimCard(mContext)){
                        Toast.makeText(mContext,mContext.getString(R.string.cannot_open_game_sim_card),Toast.LENGTH_SHORT).show()
                    } else {
                        startWeChatLogin()
                    }
                } else {
                    startWeChatLogin()
                }
            } else {
                Toast.makeText(mContext,mContext.getString(R.string.please_agree_user_agreement_privacy_policy),Toast.LENGTH_SHORT).show()
            }
        }

        // The !! relies on isLoggedIn implying that currentUser is non-null.
        if (UserManager.isLoggedIn) {
            tv_id.text = "当前登录id=" + UserManager.currentUser!!.id
        } else {
            tv_id.text = "当前未登录"
        }

        // When firstLaunchFlag returns true here, the protocol panel is shown; declining finishes
        // the activity, and agreeing calls onUserAgreed, which repeats the call with true.
        if (SystemUtils.firstLaunchFlag(this, false)) {
            rl_user_protocol.visibility = View.VISIBLE

            btn_no.setOnClickListener { finish() }
            btn_agree.setOnClickListener { onUserAgreed() }
        }else{
            rl_user_protocol.visibility = View.GONE
        }

        // Each creation of the screen starts with the agreement unchecked, whatever was chosen
        // before.
        rl_uncheck.visibility = View.VISIBLE
        rl_checked.visibility = View.GONE
        //切换同意协议状态
        rl_uncheck.setOnClickListener {
            rl_uncheck.visibility = View.GONE
            rl_checked.visibility = View.VISIBLE
        }
        rl_checked.setOnClickListener {
            rl_uncheck.visibility = View.VISIBLE
            rl_checked.visibility = View.GONE
        }

        // The two service links share one page, the two privacy links share another, and
        // tv_user_privacy2 and tv_user_single share a third.
        tv_user_service.setOnClickListener {
            IntentNavigator.openUrlExternal(mContext,"http://docs.example/web/#/p/0104eb1db045d093ef390bbe8e924e40")
        }
        tv_user_privacy.setOnClickListener {
            IntentNavigator.openUrlExternal(mContext,"http://docs.example/web/#/p/1984192c2c89d57ab596589c2d5e91c1")
        }

        tv_user_service1.setOnClickListener {
            IntentNavigator.openUrlExternal(mContext,"http://docs.example/web/#/p/0104eb1db045d093ef390bbe8e924e40")
        }
        tv_user_privacy1.setOnClickListener {
            IntentNavigator.openUrlExternal(mContext,"http://docs.example/web/#/p/1984192c2c89d57ab596589c2d5e91c1")
        }
        tv_user_privacy2.setOnClickListener {
            IntentNavigator.openUrlExternal(mContext,"https://docs.example/web/#/p/c284afd7f4eef4f4a026d078665ba2b5")
        }
        tv_user_single.setOnClickListener {
            IntentNavigator.openUrlExternal(mContext,"https://docs.example/web/#/p/c284afd7f4eef4f4a026d078665ba2b5")
        }

        // 快捷登录
        phone_login.setOnClickListener {
            IntentNavigator.openSmsLogin(mContext)
        }

        // With no config loaded, the tap only retries loadAppConfig with an error toast enabled;
        // after a later successful load, only the yyb store opens test login and other stores get
        // a toast.
        btn_test_login.setOnClickListener {
            if(VersionInfoManager.getInstance().versionInfo == null){
                loadAppConfig(true)
                return@setOnClickListener
            }
            if(App.appStore == "yyb")
                IntentNavigator.openAccountTestLogin(mContext)
            else ToastUtil.showToast(mContext, "未联网，请给予联网权限后，重启App")
        }

        // The request is asynchronous, so the checks below see only the versionInfo held at this
        // moment; a later response with versionType 1 hides the entry again from loadAppConfig.
        loadAppConfig(false)
        if(App.appStore == "yyb") rl_test_login.visibility = View.VISIBLE
        else rl_test_login.visibility = View.GONE
        // 没有后台配置时，也显示测试帐号登录入口
        if(VersionInfoManager.getInstance().versionInfo == null){
            rl_test_login.visibility = View.VISIBLE
        }else{
            if(VersionInfoManager.getInstance().versionInfo != null && VersionInfoManager.getInstance().versionInfo.data != null
                && VersionInfoManager.getInstance().versionInfo.data.versionType == 0){
                if(App.appStore == "yyb") rl_test_login.visibility = View.VISIBLE
                else rl_test_login.visibility = View.GONE
            }else if(VersionInfoManager.getInstance().versionInfo != null && VersionInfoManager.getInstance().versionInfo.data != null
                && VersionInfoManager.getInstance().versionInfo.data.versionType == 1 && App.appStore == "yyb"){
                rl_test_login.visibility = View.GONE
            }
        }

    }


    /**
     * isShowToast is true only when called from the test-login button, so the load at startup
     * fails silently apart from the log.
     */
    private fun loadAppConfig(isShowToast : Boolean){
        VersionInfoManager.getInstance().updateVersionInfo(mContext, null)
        // 检测版本更新
        RepositoryProvider.getRepository().getVersionInfo(App.appStore, 1, SystemUtils.getVersionCode(mContext),
            SystemUtils.getVersion(mContext),
            SystemUtils.getPhoneOSVERSION(),
            SystemUtils.getPhoneModel(),SystemUtils.getImei(mContext),
            SystemUtils.getMacAddress(mContext), 3)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                // Only code 1 stores the response; any other code saves null in its place.
                if(it.code == 1){
                    VersionInfoManager.getInstance().saveVersionInfo(mContext, it)
                    if(VersionInfoManager.getInstance().versionInfo != null && VersionInfoManager.getInstance().versionInfo.data != null && VersionInfoManager.getInstance().versionInfo.data.versionType == 1) {
                        rl_test_login.visibility = View.GONE
                    }
                }else{
                    VersionInfoManager.getInstance().saveVersionInfo(mContext,null)
                }
            },{
                // A network failure leaves the stored version info as it was.
                if(isShowToast) ToastUtil.showToast(mContext, mContext.getString(R.string.net_connect_error_try_later))
                AppLog.error(TAG, "error net" + it.message)
                it.printStackTrace()
            })
    }

    private fun onUserAgreed() {
        // Passing true persists the acceptance that initViews checks with false on the next
        // launch.
        SystemUtils.firstLaunchFlag(this, true)
        rl_user_protocol.visibility = View.GONE
        // With versionType 1 the app is reset and the phone_login visibility is left unchanged
        // before permissions are requested.
        if(VersionInfoManager.getInstance().versionInfo != null && VersionInfoManager.getInstance().versionInfo.data != null && VersionInfoManager.getInstance().versionInfo.data.versionType == 1) {
            App.resetApp()
            requestStoragePermissions()
            return
        }
        if(App.appStore == "yyb") phone_login.visibility = View.VISIBLE
        else phone_login.visibility = View.GONE
        requestStoragePermissions()
    }

    private fun clearLoginState() {
        UserManager.instance.clearUser()
        tv_id.text = "当前未登录"
    }

    private fun startWeChatLogin() {
        // For example, after a tap accepted at 10,000 ms, a tap at 12,500 ms (2,500 ms later) is
        // refused, while one at 13,000 ms passes.
        if (lastClickTime > 0 && System.currentTimeMillis() - lastClickTime < 3 * 1000) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.cannot_click_quick))
            return
        }
        // The time is recorded before the dual-app check, so a refused attempt still starts a new
        // 3-second window.
        lastClickTime = System.currentTimeMillis()
        // If either check reports a cloned or second instance, ActivityStack.finishAll closes
        // every activity it tracks.
        if (VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket(this.packageName, null) || SystemUtils.isSecondAppRunning(mContext, false)) {
            SystemUtils.isSecondAppRunning(mContext, true)
            ToastUtil.showToast(mContext, mContext.getString(R.string.cannot_open_with_second_app))
            ActivityStack.getInstance().finishAll()
        } else {
            // The app id must be registered with registerApp before sendReq, on the same IWXAPI
            // instance.
            val sdkWechatApi: IWXAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true)
            // 将该app注册到微信
            sdkWechatApi.registerApp("YOUR_WECHAT_APP_ID")
            val req = SendAuth.Req()
            // snsapi_userinfo requests access to the user's profile; state is a fixed value
            // returned with the response.
            req.scope = "snsapi_userinfo"
            req.state = "none"
            sdkWechatApi.sendReq(req)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers events on the UI thread, so the views and dialogs below can be
     * touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(busMessage: BusMessageEvent) {
        when (busMessage.message) {
            "WeChatLogin" -> {
                val uuid = busMessage.uuid
                // An empty uuid is ignored before any dialog is shown, so no Close_Loading_Dialog
                // event is needed for it.
                if (uuid.isEmpty()) {
                    return
                }
                loadingDialog = DialogUtils.showLoadingDialog(mContext, "登录中...")

                val repository = RepositoryProvider.getRepository()
                // The network call runs on the io scheduler and its callbacks run on the main
                // thread, so both callbacks may update views.
                repository.thirdAuthorizeLogin("YOUR_WECHAT_APP_ID", uuid,App.gameChannelId,0,
                    1,  SystemUtils.getVersionCode(mContext), SystemUtils.getVersion(mContext),SystemUtils.getPhoneOSVERSION(),
                    SystemUtils.getPhoneModel(),SystemUtils.getImei(mContext),
                    SystemUtils.getMacAddress(mContext), 3).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
                        {
                            AppLog.debug(TAG, "There are " + it.toString() + " ")

                            // Any result other than 1 is a refusal, and the server's msg is shown
                            // as given.
                            if (it.result == 1) {

                                // The arguments follow the UserInfoEntity constructor order,
                                // copied field by field from the response.
                                val userInfo = UserInfoEntity(
                                    it.id,
                                    it.sex,
                                    it.avatar,
                                    it.token,
                                    it.nick,
                                    it.fl,
                                    it.result,
                                    it.dhId
                                )

                                UserManager.instance.saveUser(userInfo)
                                tv_id.text = ("当前登录id:" + it.id)
                                Toast.makeText(
                                    mContext,
                                    mContext.getString(R.string.login_success),
                                    Toast.LENGTH_SHORT
                                ).show()

                                // The close event is posted before finish so the dialog is
                                // dismissed while the activity still owns it.
                                EventBus.getDefault().post(BusMessageEvent("Close_Loading_Dialog",TAG))
                                IntentNavigator.openHome(mContext)
                                finish()
                            } else {
                                // Each path through this request posts exactly one close event, so
                                // the dialog never stays open.
                                EventBus.getDefault().post(BusMessageEvent("Close_Loading_Dialog",TAG))
                                Toast.makeText(
                                    mContext,
                                    it.msg,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        },
                        {
                            // A transport error shows the generic network message instead of a
                            // server message.
                            AppLog.error(TAG, "error net" + it.message)
                            EventBus.getDefault().post(BusMessageEvent("Close_Loading_Dialog",TAG))
                            it.printStackTrace()
                            Toast.makeText(
                                mContext,
                                mContext.getString(R.string.net_connect_error_try_later),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    )
            }
            "Close_Loading_Dialog" -> {
                // Close events carrying any other uuid are ignored here.
                if (busMessage.uuid == TAG) {
                    DialogUtils.dismissLoadingDialog(loadingDialog)
                }
            }
        }
    }

    private fun requestStoragePermissions(){
        val writePermission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        val readPermission = android.Manifest.permission.READ_EXTERNAL_STORAGE

        // Both callbacks are empty, so the flow after agreement continues the same whether the
        // user grants the storage permissions or not.
        com.qw.soul.permission.SoulPermission.getInstance().checkAndRequestPermissions(com.qw.soul.permission.bean.Permissions.build(readPermission,writePermission), object : CheckRequestPermissionsListener {
            override fun onAllPermissionOk(allPermissions: Array<Permission>) {


            }

            override fun onPermissionDenied(refusedPermissions: Array<Permission>) {

            }
        })
    }

}
