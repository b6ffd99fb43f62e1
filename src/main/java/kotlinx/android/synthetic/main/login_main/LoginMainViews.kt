// Stand-in for what the removed kotlin-android-extensions plugin generated for
// res/layout/login_main.xml: one property per view id (platform types, as the plugin's).
package kotlinx.android.synthetic.main.login_main

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.gartaro.money.cat.R

/**
 * Each property looks its view up again on every read through findViewById on the activity's
 * current content view, so it yields null before setContentView or when the layout lacks that id.
 */
val Activity.btn_wx_login get() = findViewById<View>(R.id.btn_wx_login)
val Activity.rl_uncheck get() = findViewById<View>(R.id.rl_uncheck)
val Activity.rl_checked get() = findViewById<View>(R.id.rl_checked)
/**
 * Typed as TextView, unlike the plain View properties, so callers can set its text without a cast.
 */
val Activity.tv_id get() = findViewById<TextView>(R.id.tv_id)
val Activity.rl_user_protocol get() = findViewById<View>(R.id.rl_user_protocol)
val Activity.btn_no get() = findViewById<View>(R.id.btn_no)
val Activity.btn_agree get() = findViewById<View>(R.id.btn_agree)
/**
 * tv_user_service through tv_user_single are TextView-typed as well, six in all.
 */
val Activity.tv_user_service get() = findViewById<TextView>(R.id.tv_user_service)
val Activity.tv_user_privacy get() = findViewById<TextView>(R.id.tv_user_privacy)
val Activity.tv_user_service1 get() = findViewById<TextView>(R.id.tv_user_service1)
val Activity.tv_user_privacy1 get() = findViewById<TextView>(R.id.tv_user_privacy1)
val Activity.tv_user_privacy2 get() = findViewById<TextView>(R.id.tv_user_privacy2)
val Activity.tv_user_single get() = findViewById<TextView>(R.id.tv_user_single)
val Activity.phone_login get() = findViewById<View>(R.id.phone_login)
val Activity.rl_test_login get() = findViewById<View>(R.id.rl_test_login)
val Activity.btn_test_login get() = findViewById<View>(R.id.btn_test_login)
