/*
 * Shows a splash ad in this screen and closes the screen once the ad is dismissed, times out or
 * fails to load. initSplash sizes the ad container to the screen and reads the ad unit from the
 * shared version config. It then builds the splash ad with a listener and either shows a cached ad
 * or starts a load. Every exit goes through finishAfterDelay, which posts finish on the container
 * view, so the listener callbacks and the cached-ad path share one way out. Callback messages pile
 * up in an on-screen log through appendLog.
 */
package com.gartaro.money.cat.main.activity

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.gartaro.money.cat.R
import com.gartaro.money.cat.main.user.VersionInfoManager
import com.gartaro.money.cat.main.utils.AppLog

class SplashHotActivity : AppCompatActivity() {
    private val tag: String = "SplashHotActivity"
    /**
     * Grows with each appendLog call and is written in full into the log TextView each time; it is
     * never trimmed.
     */
    private var logText = "日志: \n"
    /**
     * Kept so the listener can pass the activity to show, since inside that anonymous object this
     * refers to the listener.
     */
    private val activity:SplashHotActivity = this

    /**
     * Set once in initSplash and read by the listener callbacks; it stays null when the ad config
     * is missing.
     */
    var splashAd: ATSplashAd? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        initSplash()
    }


    private fun initSplash() {
        val container = findViewById<FrameLayout>(R.id.adContainer)
        // The params are edited in place; this runs from onCreate before the first layout pass, so
        // the new size applies when the container is first measured.
        val layoutParams: ViewGroup.LayoutParams = container.getLayoutParams()
        val configuration = getResources().configuration
        // Landscape uses 90% of the width and the full height, while portrait or any other
        // orientation uses the full width and 85% of the height; a 1080x2340 portrait screen gives
        // 1080 by 1989, since toInt truncates.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
            layoutParams.width = (getResources().displayMetrics.widthPixels * 0.9).toInt()
            layoutParams.height = getResources().displayMetrics.heightPixels
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            layoutParams.width = getResources().displayMetrics.widthPixels
            layoutParams.height = (getResources().displayMetrics.heightPixels * 0.85).toInt()
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            layoutParams.width = getResources().displayMetrics.widthPixels
            layoutParams.height = (getResources().displayMetrics.heightPixels * 0.85).toInt()
        }


        val appConfig = VersionInfoManager.getInstance().versionInfo
        // Without an ad config there is no unit to load, so the screen closes at once.
        if (appConfig == null || appConfig.data == null || appConfig.data!!.adConfig == null) {
            finishAfterDelay(0)
            return
        }
        val adAndroid = appConfig.data!!.adConfig!!.adAndroid
        splashAd = ATSplashAd(
            this,
            adAndroid!!.open,
            object : ATSplashExListener {
                override fun onAdLoaded(isTimeout: Boolean) {
                    appendLog("开屏广告请求好了")
                    // isTimeout means the load finished after the timeout window; in that case the
                    // ad is not shown and the screen closes immediately.
                    if (!isTimeout) {
                        AppLog.info(tag, "onAdLoaded isTimeout1")
                        splashAd?.show(activity, findViewById(R.id.adContainer))

                        // Closes after six seconds even if no dismiss callback arrives; an earlier
                        // dismiss closes the screen sooner.
                        finishAfterDelay(6000)
                    } else {
                        AppLog.info(tag, "onAdLoaded isTimeout2")
                        finishAfterDelay(0)
                    }
                }

                override fun onDeeplinkCallback(adInfo: ATAdInfo?, isSuccess: Boolean) {
                    TODO("Not yet implemented")
                }

                override fun onAdLoadTimeout() {
                    AppLog.error(tag, "onAdLoadTimeout")
                    finishAfterDelay(0)
                }

                override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
                    appendLog("开屏广告完成，${adInfo?.networkFirmId}")
                    AppLog.info(tag, "开屏onAdDismiss: ${adInfo?.networkFirmId}")
                    finishAfterDelay(0)
                }

                override fun onDownloadConfirm(
                    context: Context?,
                    adInfo: ATAdInfo?,
                    info: ATNetworkConfirmInfo?
                ) {
                    TODO("Not yet implemented")
                }

                // Any load error ends the splash instead of leaving an empty container on screen.
                override fun onNoAdError(adError: AdError) {
                    AppLog.error(tag, "onNoAdError:${adError.getFullErrorInfo()}")
                    finishAfterDelay(0)
                }

                override fun onAdShow(atAdInfo: ATAdInfo) {
                    appendLog("开屏广告显示，${atAdInfo.networkFirmId}")
                    AppLog.info(tag, "开屏onAdShow: ${atAdInfo.networkFirmId}")
                }

                override fun onAdClick(atAdInfo: ATAdInfo) {
                    appendLog("开屏广告被点击了，${atAdInfo.networkFirmId}")
                    AppLog.info(tag, "开屏onAdClicked: ${atAdInfo.networkFirmId}")
                }

            }, 5000,
            "{\"unit_id\":1116953,\"nw_firm_id\":15,\"adapter_class\":\"com.anythink.network.toutiao.TTATSplashAdapter\",\"content\":\"{\\\"button_type\\\":\\\"0\\\",\\\"dl_type\\\":\\\"0\\\",\\\"slot_id\\\":\\\"100011\\\",\\\"personalized_template\\\":\\\"0\\\",\\\"zoomoutad_sw\\\":\\\"1\\\",\\\"app_id\\\":\\\"YOUR_APP_ID\\\"}\"}")

        // The size handed to the ad SDK comes from the same layoutParams set above, so this must
        // run after the orientation block.
        val localExtra: MutableMap<String, Any> =
            HashMap<String, Any>()
        // 开屏广告图片的尺寸信息，单位pix，注意！！这里一定要与container大小保持一致
        localExtra.put("key_width", layoutParams.width)
        localExtra.put("key_height", layoutParams.height)
        localExtra["ad_click_confirm_status"] = true

        splashAd!!.setLocalExtra(localExtra)
        // A cached ad is shown without a network request; otherwise loadAd runs, and onAdLoaded,
        // onAdLoadTimeout or onNoAdError decides what happens next.
        if (splashAd!!.isAdReady()) { // 缓存中有可用广告时直接展示

            AppLog.info(tag, "SplashAd is ready to show.")
            splashAd!!.show(this, findViewById<FrameLayout?>(R.id.adContainer))

            // 延迟6秒执行finish操作，等待广告的dismiss回调
            finishAfterDelay(6000)
        } else {
            AppLog.info(tag, "SplashAd isn't ready to show, start to request.")
            splashAd!!.loadAd()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad object when the activity is destroyed, whichever path finished it.
        splashAd?.onDestory()
    }

    /**
     * Left empty so the back key does nothing; the screen closes only through finishAfterDelay.
     */
    public override fun onBackPressed() {

    }

    /**
     * Posting through the container runs finish on the main thread; even a delay of 0 waits until
     * the current callback has returned.
     */
    private fun finishAfterDelay(delay: Int) {
        findViewById<FrameLayout>(R.id.adContainer)
            .postDelayed(object : Runnable {
                override fun run() {
                    finish()
                }
            }, delay.toLong())
    }

    /**
     * Needs the log TextView and the info ScrollView in the layout; the casts fail if either id is
     * absent.
     */
    private fun appendLog(log: String) {
        logText += (log + "\n")
        (findViewById<View?>(R.id.log) as TextView).text = logText
        // The scroll is posted so it runs after the new text is laid out, which keeps the newest
        // line visible.
        findViewById<View>(R.id.info).post(object : Runnable {
            override fun run() {
                (findViewById<View?>(R.id.info) as ScrollView)
                    .fullScroll(View.FOCUS_DOWN)
            }
        })
    }

    companion object

}
