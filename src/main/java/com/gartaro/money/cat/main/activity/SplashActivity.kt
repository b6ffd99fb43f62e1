/*
 * Decides where a launch goes: to login, straight to home, or to home after a splash ad. onCreate
 * starts a version-info request, then branches on the first-launch flag, the login state and the
 * version info VersionInfoManager already holds. Only versionType 1 leads to showSplashAd.
 * showSplashAd sizes the ad container and builds an ATSplashAd whose listener callbacks end in
 * goHomeAfter, then shows a ready ad or loads one. goHomeAfter and actionHome share the isFinished
 * flag, so home opens once however many callbacks and timers fire.
 */
package com.gartaro.money.cat.main.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.gartaro.money.cat.R
import com.gartaro.money.cat.main.api.ApiRepository
import com.gartaro.money.cat.main.api.RepositoryProvider
import com.gartaro.money.cat.main.app.App
import com.gartaro.money.cat.main.user.VersionInfoManager
import com.gartaro.money.cat.main.user.UserManager
import com.gartaro.money.cat.main.utils.AppLog
import com.gartaro.money.cat.main.utils.IntentNavigator
import com.gartaro.money.cat.main.utils.SystemUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity() {

    companion object

    // Set by actionHome the first time it runs; later calls return early.
    private var isFinished: Boolean = false
    private val TAG: String = "SplashActivity"
    // Kept as a field so listener callbacks can show it and onDestroy can release it; it stays
    // null until showSplashAd builds it.
    var splashAd: ATSplashAd? = null


    private val mContext: SplashActivity = this


    private var logText = "日志: \n"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // When firstLaunchFlag returns true, the user goes to login whatever the login state or
        // version info.
        if (SystemUtils.firstLaunchFlag(mContext, false)) {
            IntentNavigator.openLogin(mContext)
            finish()
        } else {

            // The request runs on an io thread and its result is delivered on the main thread,
            // which is busy in onCreate. So the checks below see the version info held before this
            // request, not its answer.
            requestVersionInfo()
            if (UserManager.isLoggedIn) {

                // A missing versionInfo or data, or a versionType other than 1, goes straight to
                // home with no ad.
                if (VersionInfoManager.getInstance().versionInfo != null) {
                    if (VersionInfoManager.getInstance().versionInfo.data != null) {
                        if (VersionInfoManager.getInstance().versionInfo.data.versionType == 1) {
                            // showSplashAd runs 500 ms later from the container's message queue,
                            // after onCreate has returned; this branch does not finish the
                            // activity, and the ad path does that through actionHome.
                            adContainer.postDelayed({
                                showSplashAd()
                            }, 500)
                        } else {
                            IntentNavigator.openHome(mContext)
                            finish()
                        }

                    } else {
                        IntentNavigator.openHome(mContext)
                        finish()
                    }
                } else {
                    IntentNavigator.openHome(mContext)
                    finish()
                }
            } else {
                IntentNavigator.openLogin(mContext)
                finish()
            }
            onLaunchComplete()
        }
    }


    private fun requestVersionInfo() {
        val repository: ApiRepository = RepositoryProvider.getRepository()
        repository.getVersionInfo(
            App.appStore,
            1,
            SystemUtils.getVersionCode(mContext),
            SystemUtils.getVersion(mContext),
            SystemUtils.getPhoneOSVERSION(),
            SystemUtils.getPhoneModel(),
            SystemUtils.getImei(mContext),
            SystemUtils.getAndroidId(mContext),
            3
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // Only code 1 stores the response; any other code saves null in its place.
                if (it.code == 1) {
                    VersionInfoManager.getInstance().saveVersionInfo(mContext, it)
                } else {
                    VersionInfoManager.getInstance().saveVersionInfo(mContext, null)
                }
            }) {
                // A network error is only logged, and saveVersionInfo is not called.
                AppLog.error(TAG, "error net" + it.message)
                it.printStackTrace()
            }
    }


    private fun showSplashAd() {

        // The container's own layout params object is changed in place, and its width and height
        // are also handed to the ad SDK below.
        val layoutParams = adContainer.layoutParams
        val orientation = resources.configuration.orientation
        when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                // Landscape keeps the full height and 90% of the width; for example, 2000 px wide
                // gives 1800.
                layoutParams.width = (resources.displayMetrics.widthPixels * 0.9).toInt()
                layoutParams.height = resources.displayMetrics.heightPixels
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                layoutParams.width = resources.displayMetrics.widthPixels
                // Portrait keeps the full width and 85% of the height; for example, 2000 px high
                // gives 1700. The else branch treats any other orientation the same way.
                layoutParams.height = (resources.displayMetrics.heightPixels * 0.85).toInt()
            }

            else -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                layoutParams.width = resources.displayMetrics.widthPixels
                layoutParams.height = (resources.displayMetrics.heightPixels * 0.85).toInt()
            }
        }

        // Each missing level, whether versionInfo, data or adConfig, falls back to going home at
        // once.
        if (VersionInfoManager.getInstance().versionInfo != null) {
            if (VersionInfoManager.getInstance().versionInfo.data != null) {
                if (VersionInfoManager.getInstance().versionInfo.data.adConfig != null) {
                    // The placement id comes from the saved adConfig; the fixed 5000 and the
                    // config string after the listener go straight to the SDK constructor.
                    splashAd = ATSplashAd(
                        this,
                        VersionInfoManager.getInstance().versionInfo.data.adConfig.adAndroid.open,
                        object : ATSplashExListener {
                            override fun onAdLoaded(isTimeout: Boolean) {

                                logAdEvent("开屏广告请求好了")
                                // A load that arrives in time is shown, with home scheduled 6000
                                // ms later as an upper bound on how long the ad stays; a timed-out
                                // load goes home now.
                                if (!isTimeout) {
                                    AppLog.info(TAG, "onAdLoaded isTimeout1")
                                    splashAd?.show(mContext, adContainer)
                                    goHomeAfter(6000)
                                } else {
                                    AppLog.info(TAG, "onAdLoaded isTimeout2")
                                    goHomeAfter(0)
                                }

                            }

                            // With no ad to show, home opens at once, so the user is not left
                            // waiting on the splash screen.
                            override fun onNoAdError(adError: AdError) {
                                AppLog.error(TAG, "onNoAdError:" + adError.fullErrorInfo)
                                goHomeAfter(0)
                            }

                            override fun onAdShow(atAdInfo: ATAdInfo) {
                                logAdEvent("开屏广告显示，" + atAdInfo.networkFirmId)
                                AppLog.info(TAG, "开屏onAdShow: " + atAdInfo.networkFirmId)
                            }

                            override fun onAdClick(atAdInfo: ATAdInfo) {
                                logAdEvent("开屏广告被点击了，" + atAdInfo.networkFirmId)
                                AppLog.info(TAG, "开屏onAdClicked: " + atAdInfo.networkFirmId)
                            }

                            override fun onAdLoadTimeout() {
                                AppLog.error(TAG, "onAdLoadTimeout")
                                // A load timeout also goes home at once, the same as a timed-out
                                // onAdLoaded.
                                goHomeAfter(0)
                            }

                            override fun onAdDismiss(
                                atAdInfo: ATAdInfo?,
                                atSplashAdExtraInfo: ATSplashAdExtraInfo?
                            ) {
                                logAdEvent("开屏广告完成，" + atAdInfo?.networkFirmId)
                                AppLog.info(TAG, "开屏onAdDismiss: " + atAdInfo?.networkFirmId)
                                // After a dismissal followed by home, the pending 6000 ms timer
                                // later finds isFinished set and does nothing.
                                goHomeAfter(0)
                            }

                            override fun onDeeplinkCallback(atAdInfo: ATAdInfo?, isSuccess: Boolean) {
                                TODO("Not yet implemented")
                            }

                            override fun onDownloadConfirm(
                                context: Context?,
                                atAdInfo: ATAdInfo?,
                                atNetworkConfirmInfo: ATNetworkConfirmInfo?
                            ) {
                                TODO("Not yet implemented")
                            }
                        },
                        5000,
                        "{\"unit_id\":1116953,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"button_type\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"slot_id\\\":\\\"100011\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"zoomoutad_sw\\\":\\\"1\\\",\\\"app_id\\\":\\\"YOUR_APP_ID\\\"}\"}"
                    )
                    // Passes the container size computed above so the ad is sized to it, plus a
                    // click-confirm flag.
                    val map = HashMap<String, Any>()
                    map["key_width"] = layoutParams.width
                    map["key_height"] = layoutParams.height
                    map["ad_click_confirm_status"] = true
                    splashAd!!.setLocalExtra(map)
                    // An ad the SDK already has ready is shown right away with the same 6000 ms
                    // cap; otherwise loadAd starts a request and onAdLoaded or an error callback
                    // decides.
                    if (splashAd!!.isAdReady) {
                        AppLog.info(TAG, "SplashAd is ready to show.")
                        splashAd!!.show(this, adContainer)
                        // splash ad is ready to show.
                        goHomeAfter(6000)
                    } else {
                        AppLog.info(TAG, "SplashAd isn't ready to show, start to request.")
                        splashAd!!.loadAd()
                    }
                } else {

                    goHomeAfter(0)
                }
            } else {
                goHomeAfter(0)
            }
        } else {

            goHomeAfter(0)
        }

    }


    // Not calling super means the back key does nothing, so the user cannot leave while the splash
    // or ad is up.
    override fun onBackPressed() {

    }

    // A delay of zero or less calls actionHome synchronously; a positive delay posts it on
    // adContainer, so it runs later on the main thread and still passes the isFinished guard.
    private fun goHomeAfter(delay: Long) {
        if (delay <= 0) {

            actionHome()
            return
        }
        AppLog.info(TAG, "actionHome$delay")

        AppLog.info(TAG, "actionHome$delay")
        adContainer.postDelayed(Runnable {
            actionHome()
        }, delay)
    }

    // Several paths can reach this more than once, such as onAdDismiss followed by the 6000 ms
    // timer from goHomeAfter. The isFinished flag makes sure home is opened and the activity finished
    // only once.
    private fun actionHome() {
        if (isFinished) {
            return
        }
        isFinished = true
        IntentNavigator.openHome(mContext)
        finish()
    }


    private fun logAdEvent(str: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the SDK ad only if showSplashAd created one.
        if (splashAd != null) {
            splashAd!!.onDestory()
        }
    }

    private fun onLaunchComplete() {
    }


}
