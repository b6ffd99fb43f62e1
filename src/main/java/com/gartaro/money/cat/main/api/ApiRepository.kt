package com.gartaro.money.cat.main.api

import com.gartaro.money.cat.main.bean.DefaultResult
import com.gartaro.money.cat.main.bean.ThirdAuthorizeLoginReturn
import com.gartaro.money.cat.main.bean.VersionInfoEntity
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The shell's server API: form-encoded POSTs, each answered as an Observable of its bean.
 */
interface ApiRepository {

    //版本信息和首页配置
    @FormUrlEncoded
    @POST("app/versionInfo")
    fun getVersionInfo(@Field("appStore") appStore: String, @Field("os") os: Int,
                       @Field("versionCode") versionCode: Int, @Field("versionName") versionName: String,
                       @Field("osVersion") osVersion: String, @Field("model") model: String,
                       @Field("imei") imei: String, @Field("deviceId") deviceId: String,
                       @Field("appId") appId: Int): Observable<VersionInfoEntity>

    //微信授权登录
    @FormUrlEncoded
    @POST("user/thirdAuthorizeLogin")
    fun thirdAuthorizeLogin(@Field("wxAppId") wxAppId: String, @Field("code") code: String,
                            @Field("channel") channel: Int, @Field("type") type: Int, @Field("os") os: Int,
                            @Field("versionCode") versionCode: Int, @Field("versionName") versionName: String,
                            @Field("osVersion") osVersion: String, @Field("model") model: String,
                            @Field("imei") imei: String, @Field("mac") mac: String,
                            @Field("appId") appId: Int): Observable<ThirdAuthorizeLoginReturn>

    //发送短信验证码
    @FormUrlEncoded
    @POST("user/smsCode")
    fun requestSmsCode(@Field("phone") phone: String, @Field("type") type: Int,
                       @Field("channel") channel: Int, @Field("os") os: Int,
                       @Field("versionCode") versionCode: Int, @Field("versionName") versionName: String,
                       @Field("osVersion") osVersion: String, @Field("model") model: String,
                       @Field("imei") imei: String, @Field("mac") mac: String,
                       @Field("appId") appId: Int): Observable<DefaultResult>

    //短信验证码登录
    @FormUrlEncoded
    @POST("user/smsLogin")
    fun loginWithSms(@Field("phone") phone: String, @Field("code") code: String,
                     @Field("channel") channel: Int, @Field("os") os: Int,
                     @Field("versionCode") versionCode: Int, @Field("versionName") versionName: String,
                     @Field("osVersion") osVersion: String, @Field("model") model: String,
                     @Field("imei") imei: String, @Field("mac") mac: String,
                     @Field("appId") appId: Int): Observable<ThirdAuthorizeLoginReturn>

    //账号密码登录
    @FormUrlEncoded
    @POST("user/accountLogin")
    fun accountLogin(@Field("account") account: String,
                     @Field("password") password: String): Observable<ThirdAuthorizeLoginReturn>
}
