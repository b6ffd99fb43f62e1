/*
 * Keeps the signed-in user as a JSON string in UserPreferences and mirrors it in two companion
 * fields, isLoggedIn and currentUser, that callers read directly. loadUser fills those fields from
 * storage, saveUser writes storage and then sets them, and clearUser empties both. A failure
 * caught in loadUser or saveUser resets the fields to logged out with no user. The single instance
 * is created lazily under a lock.
 */
package com.gartaro.money.cat.main.user

import com.google.gson.Gson
import com.gartaro.money.cat.main.bean.UserInfoEntity
import com.gartaro.money.cat.main.utils.AppLog

class UserManager {
    private val tag = "UserManager"

    init {
        prepareTable()
    }

    companion object {
        @JvmField
        var isLoggedIn = false
        @JvmField
        var currentUser: UserInfoEntity? = null

        private val lazyInstance = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            UserManager()
        }

        val instance: UserManager
            get() = lazyInstance.value
    }

    /**
     * A stored string that Gson cannot parse is caught inside queryUser and comes back as null, so
     * isLoggedIn simply becomes false.
     */
    fun loadUser() {
        try {
            currentUser = queryUser()
            isLoggedIn = currentUser != null
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.error(tag,"用户initData" + e.message)
            isLoggedIn = false
            currentUser = null
        }

    }

    fun saveUser(data: UserInfoEntity) {
        try {
            prepareTable()
            persistUser(data)
            isLoggedIn = true
            currentUser = data
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.error(tag,"用户数据保存出错" + e.message)
            isLoggedIn = false
            currentUser = null
        }

    }

    private fun prepareTable() {

    }

    private fun resetTable() {

    }

    /**
     * Clears the stored value and both fields before writing the entity as JSON. Errors are logged
     * here and not rethrown to the caller.
     */
    private fun persistUser(entity: UserInfoEntity?) {
        if (entity == null) {
            return
        }
        try {
            clearUser()
            val gson = Gson()
            val data = gson.toJson(entity)
            UserPreferences.setUserInfo(data)
            AppLog.info(tag,"insertData=" + entity.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.error(tag,"表插入错误=" + e.message)
            resetTable()
            prepareTable()
        }

    }

    private fun queryUser(): UserInfoEntity? {
        try {
            var user : UserInfoEntity? = null
            val data = UserPreferences.getUserInfo()
            // Both the empty string written by clearUser and the default for a missing key skip
            // parsing and leave user null.
            if (data != "") {
                val gson = Gson()
                AppLog.info(tag,"queryAll=" + data)
                user = gson.fromJson(data, UserInfoEntity::class.java)
            }
            return user
        } catch (e: Exception) {
            e.printStackTrace()
            resetTable()
            prepareTable()
            AppLog.error(tag,"表查询出错，重置表！=" + e.message)
        }

        return null
    }

    /**
     * The stored JSON and the in-memory fields are cleared together, so loadUser afterwards also
     * reports no user.
     */
    fun clearUser() {
        UserPreferences.setUserInfo("")
        isLoggedIn = false
        currentUser = null
    }
}
