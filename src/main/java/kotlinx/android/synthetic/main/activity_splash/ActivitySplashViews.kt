// Stand-in for what the removed kotlin-android-extensions plugin generated for
// res/layout/activity_splash.xml: one property per view id SplashActivity reads (platform types, as the plugin's).
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.FrameLayout
import com.gartaro.money.cat.R

val Activity.adContainer get() = findViewById<FrameLayout>(R.id.adContainer)
