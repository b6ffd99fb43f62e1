/*
 * Opens the home screen by starting MainWorldActivity with an explicit intent built from the given
 * context.
 */
package cc.shinichi.openyoureyesmvp.util

import android.content.Context
import android.content.Intent
import com.gartaro.money.cat.main.activity.MainWorldActivity

object IntentUtil {

    /** The app's one home screen. */
    fun intent2Home(context: Context) {
        context.startActivity(Intent(context, MainWorldActivity::class.java))
    }
}
