// Stand-in for what the removed kotlin-android-extensions plugin generated for
// res/layout/activity_web.xml: one property per view id (platform types, as the plugin's).
package kotlinx.android.synthetic.main.activity_web

import android.app.Activity
import com.gartaro.js.jsbridge.BridgeWebView
import com.gartaro.money.cat.R

val Activity.webView get() = findViewById<BridgeWebView>(R.id.webView)
