/*
 * Two-step SMS login screen: the user enters a phone number to request a code, then enters the
 * code to log in. isFirstStep decides what the main button does. showPhoneStep sets the first step
 * at start, and a successful reply in sendPhoneCode moves to the second step through showCodeStep.
 * Every request needs the agreement layout rl_checked to be visible, and outside debug builds the
 * main button also turns away emulators and devices without a SIM. Requests go through
 * RepositoryProvider on Rx schedulers with a loading dialog around them, and a main-thread handler
 * drives the resend countdown that canGetCode tracks.
 */
package com.gartaro.money.cat.main.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.gyf.immersionbar.ImmersionBar
import com.lahm.library.EasyProtectorLib
import com.lahm.library.VirtualApkCheckUtil
import com.snail.antifake.jni.EmulatorDetectUtil
import com.gartaro.money.cat.R
import com.gartaro.money.cat.main.api.RepositoryProvider
import com.gartaro.money.cat.main.app.App
import com.gartaro.money.cat.main.bean.DefaultResult
import com.gartaro.money.cat.main.bean.UserInfoEntity
import com.gartaro.money.cat.main.user.ActivityStack
import com.gartaro.money.cat.main.user.UserManager
import com.gartaro.money.cat.main.utils.AppLog
import com.gartaro.money.cat.main.utils.DialogUtils
import com.gartaro.money.cat.main.utils.IntentNavigator
import com.gartaro.money.cat.main.utils.PhoneValidator
import com.gartaro.money.cat.main.utils.SystemUtils
import com.gartaro.money.cat.main.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SmsLoginActivity : BaseActivity() {
    private val tag = "SmsLoginActivity"
    /**
     * Holds the activity itself so listeners and Rx callbacks can pass it wherever a Context is
     * needed.
     */
    private val context: SmsLoginActivity = this
    private var isFirstStep = true // true为输入手机号步骤，false为输入验证码步骤
    /**
     * Gates the get-code button: showCodeStep clears it when a countdown starts, and the countdown
     * sets it again when the time runs out.
     */
    private var canGetCode = true
    private var loadingDialog: Dialog? = null
    /**
     * Created during construction on the main thread, so its posts run on the main looper; the
     * countdown uses it and onDestroy clears it.
     */
    private var handler: Handler = Handler()

    /**
     * 验证码有效验证时间
     */
    private val countdownMillis = 60_000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sms_login_main)
        setupViews()
    }
    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // Makes the status bar transparent through BaseActivity, then ImmersionBar switches the
        // status-bar text to a dark colour.
        setTransparentBar()
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        // Starts in the phone-number step, which also enables the get-code button.
        showPhoneStep()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_user_service).setOnClickListener {
            IntentNavigator.openWebView(context, "http://doc.app.example/web/#/p/0104eb1db045d093ef390bbe8e924e40")
        }
        findViewById<TextView>(R.id.tv_user_privacy).setOnClickListener {
            IntentNavigator.openWebView(context, "http://doc.app.example/web/#/p/1984192c2c89d57ab596589c2d5e91c1")
        }
        findViewById<TextView>(R.id.tv_user_single_sms).setOnClickListener {
            IntentNavigator.openUrlExternal(context, "https://doc.app.example/web/#/p/c284afd7f4eef4f4a026d078665ba2b5")
        }
        findViewById<LinearLayout>(R.id.btn_sms_login).setOnClickListener {
            // Agreement is modelled by which of two layouts is visible; only a visible rl_checked
            // counts as agreed. The same test guards the get-code button and loginWithCode.
            if (findViewById<RelativeLayout>(R.id.rl_checked).visibility != View.VISIBLE) {
                Toast.makeText(this,
                    getString(R.string.please_agree_user_agreement_privacy_policy), Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            // Device checks are skipped in debug builds. Otherwise, a true result from checkIsRunningInEmulator or
            // EmulatorDetectUtil.isEmulator, or a SIM that is not ready, stops the tap with a toast.
            if (!AppLog.DEBUG) {
                val canFakeUser: Boolean = EasyProtectorLib.checkIsRunningInEmulator(context,null)
                if (canFakeUser || EmulatorDetectUtil.isEmulator(context)) {
                    Toast.makeText(this, getString(R.string.cannot_open_game_simulator),
                        Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                if (!SystemUtils.hasSimCard(context)) {
                    Toast.makeText(this,
                        getString(R.string.cannot_open_game_sim_card), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // One button drives both steps: before a code has been sent it requests one, and
            // afterwards it submits the phone and code together.
            if (isFirstStep) {
                sendPhoneCode(findViewById<EditText>(R.id.et_phone_number).text.toString())
            } else {
                loginWithCode(findViewById<EditText>(R.id.et_phone_number).text.toString(),
                    findViewById<EditText>(R.id.et_phone_code).text.toString())
            }
        }
        // Agreement starts unaccepted. Tapping either layout hides it and shows the other, so
        // exactly one of the two is visible at any time.
        findViewById<RelativeLayout>(R.id.rl_uncheck).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_checked).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_uncheck).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rl_uncheck).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_checked).visibility = View.VISIBLE
        }
        findViewById<RelativeLayout>(R.id.rl_checked).setOnClickListener {
            findViewById<RelativeLayout>(R.id.rl_uncheck).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rl_checked).visibility = View.GONE
        }
        findViewById<TextView>(R.id.btn_get_phone_code).setOnClickListener{
            if (findViewById<RelativeLayout>(R.id.rl_checked).visibility != View.VISIBLE) {
                Toast.makeText(this,
                    getString(R.string.please_agree_user_agreement_privacy_policy),  Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }
            // Taps during the countdown are ignored without any toast.
            if (canGetCode) {
                sendPhoneCode(
                    findViewById<EditText>(R.id.et_phone_number).text.toString()
                )
            }
        }
    }

    /**
     * Returns the screen to the first step, so the main button requests a code, and reopens the
     * get-code button.
     */
    private fun showPhoneStep() {
        findViewById<LinearLayout>(R.id.ll_code).visibility =  View.GONE
        findViewById<TextView>(R.id.tv_tips).visibility =  View.VISIBLE
        findViewById<TextView>(R.id.tv_btn_name).text =  "下一步"
        isFirstStep = true
        canGetCode = true
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun loginWithCode(phone: String, code: String) {

        // The check is repeated here, so any call to loginWithCode still needs the agreement box
        // ticked before a request is sent.
        if (findViewById<RelativeLayout>(R.id.rl_checked).visibility != View.VISIBLE) {
            Toast.makeText(this,
                getString(R.string.please_agree_user_agreement_privacy_policy), Toast.LENGTH_SHORT)
                .show()
            return
        }
        loadingDialog = DialogUtils.showLoadingDialog(context, "Loading...")
        // The request runs on the io scheduler and its results arrive on the main thread, so both
        // callbacks can touch views and show toasts.
        RepositoryProvider.getRepository().loginWithSms(phone, code, App.gameChannelId,
            1, SystemUtils.getVersionCode(context),
            SystemUtils.getVersion(context), SystemUtils.getPhoneOSVERSION(),
            SystemUtils.getPhoneModel(), SystemUtils.getImei(context),
            SystemUtils.getMacAddress(context), 3 )
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({reply ->
                DialogUtils.dismissLoadingDialog(loadingDialog)
                AppLog.debug(tag,"There are ${reply.toString()} ")
                // Only result 1 counts as success. The reply fields are copied into a
                // UserInfoEntity and stored through UserManager. Home is opened, and then this
                // screen and any LoginActivity on the stack are finished.
                if (reply.result == 1) {
                    val user = UserInfoEntity(
                        reply.id, reply.sex, reply.avatar, reply.token,
                        reply.nick, reply.fl, reply.result, reply.dhId)
                    UserManager.instance.saveUser(user)
                    Toast.makeText(this,
                        context.getString(R.string.login_success),Toast.LENGTH_SHORT).show()
                    DialogUtils.dismissLoadingDialog(loadingDialog)
                    IntentNavigator.openHome(this)
                    finish()
                    ActivityStack.getInstance().finishActivityOfClass(LoginActivity::class.java)

                } else {
                    // Any other result keeps the user on the code step and shows the server's msg.
                    AppLog.debug(tag,"login error:" + reply.msg + " ")
                    Toast.makeText(this, reply.msg, Toast.LENGTH_SHORT).show()
                }
            }) { error: Throwable ->
                DialogUtils.dismissLoadingDialog(loadingDialog)
                // Any error signalled by the request arrives here; the dialog is dismissed first
                // so it never stays up, and a generic network message is shown.
                AppLog.error(tag,"error net" + error.message)
                error.printStackTrace()
                Toast.makeText(this, getString(R.string.net_connect_error_try_later), Toast.LENGTH_SHORT).show()
            }
    }
    @SuppressLint("CheckResult")
    private fun sendPhoneCode(phone: String) {
        // If either check fires, the whole activity stack is finished. Because || short-circuits,
        // isSecondAppRunning with false is evaluated only when the socket check returns false.
        if (VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket(packageName, null) || SystemUtils.isSecondAppRunning(context, false)) {
            SystemUtils.isSecondAppRunning(context, true)
            ToastUtil.showToast(context, getString(R.string.cannot_open_with_second_app))
            ActivityStack.getInstance().finishAll()
            return
        }
        // Only numbers that PhoneValidator accepts trigger a request; any other input gets a toast
        // and no network call.
        if (PhoneValidator.isValidPhone(phone)) {
            loadingDialog = DialogUtils.showLoadingDialog(context, "Loading...")
            RepositoryProvider.getRepository()
                .requestSmsCode(phone, 0, 1,
                    1, SystemUtils.getVersionCode(context),
                    SystemUtils.getVersion(context), SystemUtils.getPhoneOSVERSION(),
                    SystemUtils.getPhoneModel(), SystemUtils.getImei(context),
                    SystemUtils.getMacAddress(context), 3 )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({result: DefaultResult? ->
                    DialogUtils.dismissLoadingDialog(loadingDialog)
                    AppLog.debug(tag,"There are ${result.toString()} ")
                    // A null reply fails this test, and only result 1 moves to the code step; the
                    // server message is toasted in every case.
                    if (result?.result == 1) {
                        showCodeStep()
                    } else {
                        AppLog.debug(tag,"login error:" + result?.msg + " ")
                    }
                    Toast.makeText(this, result?.msg, Toast.LENGTH_SHORT).show()
                }) {error: Throwable ->
                    DialogUtils.dismissLoadingDialog(loadingDialog)
                    AppLog.error(tag,"error net" + error.message)
                    error.printStackTrace()
                    Toast.makeText(this, getString(R.string.net_connect_error_try_later), Toast.LENGTH_SHORT).show()
                }
        } else {
            Toast.makeText(this,
                getString(R.string.please_input_true_phone),Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Switches to code entry and starts the resend countdown; from here on the main button logs in
     * instead of requesting a code.
     */
    private fun showCodeStep() {
        isFirstStep = false
        findViewById<TextView>(R.id.tv_btn_name).text =  "登  录"
        findViewById<LinearLayout>(R.id.ll_code).visibility =  View.VISIBLE
        findViewById<TextView>(R.id.tv_tips).visibility =  View.GONE
        findViewById<EditText>(R.id.et_phone_code).requestFocus()
        canGetCode = false
        // Countdown anchor. The remaining time is recomputed from the clock on every tick, so late
        // ticks don't stretch the total length of the countdown.
        var startTime = System.currentTimeMillis()
        handler.postDelayed(object : Runnable {
            @SuppressLint("SetTextI18n")
            override fun run() {
                val elapsed = System.currentTimeMillis() - startTime
                val remaining = countdownMillis - elapsed
                // Integer division truncates the seconds. With 12,345 ms elapsed, remaining is
                // 47,655 and the label reads "47s"; during the final 999 ms it reads "0s".
                val label = StringBuffer().append((remaining / 1000).toString())
                label.append("s")
                // While time remains, the runnable re-posts itself every 200 ms. The first tick
                // with remaining ≤ 0 restores the button text, re-enables code requests and ends
                // the loop.
                if (remaining > 0) {
                    findViewById<TextView>(R.id.btn_get_phone_code).text = label.toString()
                    handler.postDelayed(this, 200)
                } else {
                    findViewById<TextView>(R.id.btn_get_phone_code).text = "获取验证码"
                    canGetCode = true
                }
            }
        }, 200)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown ticks, so the runnable stops updating the views of a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null)
    }
}
