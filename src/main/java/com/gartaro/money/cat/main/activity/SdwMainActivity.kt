/*
 * Main screen that records the first open of the current version code and then shows a reward
 * video ad. onCreate does not show the ad directly: it posts to the decor view, and that post
 * queues one more handler post, so showRewardVideo runs on the main thread after onCreate has
 * returned. Back presses pass through a one-second double-press gate before the activity closes,
 * and onDestroy empties the ad container.
 */
package com.gartaro.money.cat.main.activity

import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import android.widget.Toast

import cn.sharesdk.framework.ShareSDK

import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.gartaro.money.cat.R
import com.gartaro.money.cat.main.user.UserPreferences
import com.gartaro.money.cat.main.utils.AppLog
import com.gartaro.money.cat.main.utils.SystemUtils

class SdwMainActivity : BaseActivity() {
    var TAG = "SdwMainActivity"
    private lateinit var mRewardVideoAd: ATRewardVideoAd
    private var lastBackPressTime: Long = 0 // 用于记录最后一次按下返回键的时间
    private var handler: Handler = Handler()
    private var statusCode = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sdw_main)
        val isFirstTime = UserPreferences.markFirstOpenForVersion(SystemUtils.getVersionCode(this))
        AppLog.info(TAG,"is first$isFirstTime")
        window.decorView.post {
            handler.post {
                showRewardVideo()
            }
        }
    }

    private fun showRewardVideo() {
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY")
        // mRewardVideoAd is assigned only here, so reading it before this method has run throws
        // for an uninitialized lateinit property.
        mRewardVideoAd = ATRewardVideoAd(this, "YOUR_REWARD_PLACEMENT_ID")
        AppLog.info(TAG, "mRewardVideoAd.tag=3")
        mRewardVideoAd.show(this)
    }

    /**
     * lastBackPressTime starts at 0, so the first press only toasts. For example, presses at 5000
     * and 5600 ms differ by 600, so the second press exits; a press at 6200 instead would toast
     * again and reset the timer.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 1000) { // 1000毫秒（1秒）的容错时间
            lastBackPressTime = currentTime
            Toast.makeText(this, "再点一次退出", Toast.LENGTH_SHORT).show()
        } else {
            super.onBackPressed()
        }
    }
     override fun onDestroy() {
        super.onDestroy()
        findViewById<FrameLayout>(R.id.adContainer)?.removeAllViews()
    }

    companion object {

    }
}
