/*
 * Hosts a bridge-enabled web view, configures it and loads a bundled HTML page that talks back to
 * the app in two ways. It handles URL commands that the page navigates to: the web view client
 * catches them and handleJsCall parses them. It also handles named handlers registered on the
 * BridgeWebView. onCreate must call setContentView before setupWebView, because the webView
 * property is the view inflated from that layout. setupWebView installs the client and the
 * handlers before calling loadUrl, so calls the page makes while loading are already caught. For
 * getUserInfo, the reply is a signed user record, or a result of 0, sent back to the page under
 * the callbackId the page supplied.
 */
package com.gartaro.money.cat.main.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import com.google.gson.Gson
import com.gartaro.js.GetInfo.GetInfoDefault
import com.gartaro.js.PostInfo.PostInfoResultMsg
import com.gartaro.js.PostInfo.PostInfoUserInfo
import com.gartaro.js.jsbridge.BridgeHandler
import com.gartaro.js.jsbridge.BridgeWebView
import app.api.ServerSetting
import com.gartaro.money.cat.R
import com.gartaro.money.cat.main.app.App
import com.gartaro.money.cat.main.user.UserManager
import com.gartaro.money.cat.main.utils.AppLog
import com.gartaro.money.cat.main.utils.JsCallbackUtil
import com.gartaro.money.cat.main.utils.MD5Utils
import com.gartaro.money.cat.main.utils.StringUtils
import com.gartaro.money.cat.main.utils.TimeUtil
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.activity_web.*

class WebViewActivityKT : BaseActivity() {

    val TAG = "WebViewActivityKT"

    val gameUrl = ServerSetting.url("http://192.168.218.56:8080/")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web)

        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {

        // Removes "MQQBrowser" from the engine's default agent string and then appends
        // App.userAgent, so pages see the app's own marker in place of that token.
        val userAgent = webView.settings.userAgentString.replace("MQQBrowser", "")
        webView.settings.userAgentString = userAgent + App.userAgent

        webView.setBackgroundColor(this.resources.getColor(R.color.background_gray_white))
        webView.settings.apply {
            setSavePassword(false)
            setSaveFormData(false)

            javaScriptEnabled = true

            domStorageEnabled = true

            allowFileAccess = true
            setSupportZoom(true)
            builtInZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true

            javaScriptCanOpenWindowsAutomatically = true
            setPluginState(WebSettings.PluginState.ON)
            setSupportMultipleWindows(true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 0: always allow mixed content
                mixedContentMode = 0
            }
        }

        // The same folder under the app's private files directory holds both the web database and
        // the app cache, so clearing it resets both.
        val dir = App.getInstance().filesDir.absolutePath + "/webappcache"
        with(webView.settings) {
            setDatabasePath(dir)
            setAppCachePath(dir)
            setAppCacheEnabled(true)
            setDatabaseEnabled(true)
            setDomStorageEnabled(true)
            // -1: default cache mode
            cacheMode = WebSettings.LOAD_DEFAULT
        }

        webView.isDrawingCacheEnabled = true
        // The extension object can be null, and the safe call then skips the scrollbar setting.
        webView.x5WebViewExtension?.setScrollBarFadingEnabled(false)

        // The client and the handlers are installed before loadUrl so no early call from the page
        // is missed.
        initWebViewClient()
        registerJsHandlers()

        findViewById<BridgeWebView>(R.id.webView).loadUrl("file:///android_asset/demo.html")
    }

    private fun initWebViewClient() {
        AppLog.debug(TAG, "shouldOverrideUrlLoading::initWebViewEvent")
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                AppLog.debugWithPrefix(TAG, "shouldOverrideUrlLoading::url=$url", "jdoe")
                if (url.startsWith("sdw://")) {
                    var cmd = url.substring(6)
                    handleJsCall(cmd)
                } else {
                    return super.shouldOverrideUrlLoading(view, url)
                }

                return true
            }
        }
    }

    private fun handleJsCall(cmd: String) {
        val gson = Gson()
        try {
            AppLog.info(TAG, "handleJSMethod.url=$cmd")
            // Commands have the form name#payload; without '#', indexOf gives -1, substring(0, -1)
            // throws, and the catch below drops the command.
            val mPos = cmd.indexOf("#")
            val methodName = cmd.substring(0, mPos)
            AppLog.info(TAG, "handleJSMethod.methodName=$methodName")
            // Only onSetShareOperate keeps its payload raw; every other payload is URL-decoded
            // before JSON parsing.
            val jsonStr = if (methodName == "onSetShareOperate") {
                cmd.substring(mPos + 1)
            } else {
                StringUtils.urlDecode(cmd.substring(mPos + 1))
            }
            AppLog.info(TAG, "handleJSMethod.json=$jsonStr")
            // An empty payload ends handling, even for names that need no data.
            if (jsonStr.isEmpty()) {
                return
            }
            when (methodName) {
                "logout" -> {
                    AppLog.info(TAG, "JS接口：退出登录")
                }
                "openLogin" -> {
                    AppLog.info(TAG, "JS接口：唤起APP的登录界面")
                }
                "getUserInfo" -> {
                    AppLog.info(TAG, "JS接口：获取用户基本信息")
                    val getInfoDefault = gson.fromJson(jsonStr, GetInfoDefault::class.java)
                    val callbackId = getInfoDefault.callbackId
                    if (UserManager.isLoggedIn && webView.isAppPage()) {
                        // secheme is the current time in seconds; the token is the MD5 of channel,
                        // uid, secheme and user token joined in that order, e.g. channel 5, uid
                        // 100, time 1000, token "abc" hash "51001000abc", so the page can rebuild
                        // it from the same fields.
                        val secheme = TimeUtil.currentTimeSeconds().toString() + ""
                        val uid = UserManager.currentUser?.id.toString()
                        val channel = App.gameChannelId.toString()
                        val userToken = UserManager.currentUser?.token.toString()
                        val token = MD5Utils.getMd5(channel + uid + secheme + userToken)
                        val userInfo = PostInfoUserInfo()
                        userInfo.result = 1
                        // If currentUser is null here, !! throws and the catch ends the request
                        // without any callback to the page.
                        userInfo.fl = UserManager.currentUser?.fl!!
                        userInfo.channel = App.gameChannelId
                        userInfo.uid = UserManager.currentUser?.id!!
                        userInfo.secheme = secheme
                        userInfo.token = token
                        userInfo.otoken = userToken
                        userInfo.sex = 1
                        userInfo.nick = UserManager.currentUser?.nick.toString()
                        userInfo.avatar = UserManager.currentUser?.avatar.toString()
                        AppLog.info(TAG, userInfo.avatar)
                        userInfo.province = ""
                        userInfo.birthday = ""
                        userInfo.city = ""
                        JsCallbackUtil.callbackToWeb(findViewById(R.id.webView), callbackId, gson.toJson(userInfo))
                    } else {
                        // When the user is not logged in or the isAppPage check fails, the page
                        // gets result 0 with a message under the same callbackId.
                        JsCallbackUtil.callbackToWeb(
                            findViewById(R.id.webView),
                            callbackId,
                            gson.toJson(buildResultMsg(0, "没有登录"))
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Parse, decode and callback failures are only printed, so the page waits without a
            // reply.
            e.printStackTrace()
        }
    }

    // Builds the plain result-and-message reply used for failed getUserInfo requests.
    private fun buildResultMsg(result: Int, msg: String): PostInfoResultMsg {
        val info = PostInfoResultMsg()
        info.result = result
        info.msg = msg
        return info
    }

    private fun registerJsHandlers() {
        AppLog.info(TAG, "initJsBridge")
        // Each handler answers by calling function.onCallBack; getOS and login reply with fixed
        // strings.
        webView.registerHandler("getOS", BridgeHandler { data, function ->
            AppLog.info(TAG, "jsBridge.getOS")
            function.onCallBack("im android")
        })

        webView.registerHandler("login", BridgeHandler { data, function ->
            AppLog.info(TAG, "jsBridge.login" + data)
            function.onCallBack("login！！！")
        })

        // This handler only logs, so the caller's callback is not invoked.
        webView.registerHandler("getUserInfo", BridgeHandler { data, function ->
            AppLog.info(TAG, "jsBridge.getUserInfo")
        })

        webView.registerHandler("saveUserInfo", BridgeHandler { data, function ->

        })

        webView.registerHandler("openWeb", BridgeHandler { data, function ->

        })
    }
}
