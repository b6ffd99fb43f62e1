/*
 * Wraps a private SharedPreferences file holding the user JSON, an app data string, the oaid and
 * the last recorded version number. Each access goes through a getter that fetches the preferences
 * from App.INSTANCE again. Writes use apply(), so later reads see them at once while the disk
 * write happens in the background.
 */
package com.gartaro.money.cat.main.user

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.gartaro.money.cat.main.app.App

object UserPreferences {

    private val preferences: SharedPreferences
        get() = App.INSTANCE.getSharedPreferences("sdw.", Context.MODE_PRIVATE)

    fun setOaid(oaid: String) {
        preferences.edit().putString("key_oaid", oaid).apply()
    }

    fun getOaid(): String {
        val oaid = preferences.getString("key_oaid", "")
        // Returns an empty string when nothing is stored and also when the stored value contains
        // eight zeros in a row.
        if (TextUtils.isEmpty(oaid) || oaid?.contains("00000000") == true)
            return ""
        return oaid ?: ""
    }

    fun setUserInfo(data: String) {
        preferences.edit().putString("key_user_info", data).apply()
    }

    fun getUserInfo(): String?{
        return preferences.getString("key_user_info", "")
    }

    fun setAppDataInfo(data: String) {
        preferences.edit().putString("key_app_data_info", data).apply()
    }

    fun getAppDataInfo(): String?{
        return preferences.getString("key_app_data_info", "")
    }

    /**
     * Returns true and stores version only when the stored number is lower. For example, with 3
     * stored a call with 4 returns true, and a second call with 4 returns false. A missing key
     * reads as 0.
     */
    fun markFirstOpenForVersion(version : Int) : Boolean {
        var firstOpen = false
        if (preferences.getInt("key_is_first_open_new_version_app", 0) < version) {
            preferences.edit().putInt("key_is_first_open_new_version_app", version).apply()
            firstOpen = true
        }
        return firstOpen
    }
}
