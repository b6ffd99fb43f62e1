package com.gartaro.money.cat.main.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import com.gartaro.money.cat.main.activity.SplashActivity
import com.gartaro.money.cat.main.activity.SplashHotActivity
import com.gartaro.money.cat.main.download.AppInstallReceiver
import com.gartaro.money.cat.main.user.UserManager
import com.gartaro.money.cat.main.user.VersionInfoManager
import com.gartaro.money.cat.main.utils.AppLog
import com.gartaro.money.cat.main.utils.SystemUtils

/**
 * Loads the saved user and the saved config before any screen starts, and shows the hot-start
 * splash when the app comes back from the background.
 */
open class App : Application() {

    private val tag = "App"

    /** Activities between onStart and onStop; 0 means the app is in the background. */
    private var startedCount = 0
    private var wentBackground = false

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        initInstance()
        UserManager.instance.loadUser()
        VersionInfoManager.getInstance().updateVersionInfo(this, null)
        // From API 26 a manifest receiver no longer gets these; the downloaded APK is deleted on install.
        val packages = IntentFilter(Intent.ACTION_PACKAGE_ADDED)
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED)
        packages.addDataScheme("package")
        registerReceiver(AppInstallReceiver(), packages)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                // Back from the background with an ad configured: the hot-start splash shows it over
                // the screen the user returns to. Splash screens themselves never trigger it.
                if (startedCount == 0 && wentBackground && activity !is SplashActivity && activity !is SplashHotActivity) {
                    wentBackground = false
                    val config = VersionInfoManager.getInstance().versionInfo
                    if (config?.data?.adConfig != null) {
                        AppLog.info(tag, "hot start")
                        activity.startActivity(Intent(activity, SplashHotActivity::class.java))
                    }
                }
                startedCount++
            }

            override fun onActivityStopped(activity: Activity) {
                startedCount--
                if (startedCount == 0 && !activity.isChangingConfigurations) {
                    wentBackground = true
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        lateinit var INSTANCE: App

        /** Store channel the build is made for; "yyb" and "dianhun" get their own rules. */
        @JvmField
        var appStore: String = "yyb"

        @JvmField
        var gameChannelId: Int = 1

        /** Appended to the web pages' user agent. */
        @JvmField
        var userAgent: String = ""

        @JvmField
        var release: Boolean = !AppLog.DEBUG

        fun getInstance(): App = INSTANCE

        /** Sets what the app-wide state needs from the installed package (the web user agent). */
        fun initInstance() {
            userAgent = " " + INSTANCE.packageName + "/" + SystemUtils.getVersion(INSTANCE)
        }

        /** After the user agreed to the terms: reloads the saved user and config and sets up again. */
        fun resetApp() {
            UserManager.instance.loadUser()
            VersionInfoManager.getInstance().updateVersionInfo(INSTANCE, null)
            initInstance()
        }
    }
}
