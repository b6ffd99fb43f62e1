/*
 * Shows a test layout and offers run(), which reads the whole body at testUrl with a blocking
 * URL.readText() on the calling thread and logs it under the class's simple name.
 */
package com.gartaro.money.cat.main.activity

import android.os.Bundle
import android.util.Log

import app.api.ServerSetting
import com.gartaro.money.cat.R

import java.net.URL

class KotlinTestActivity : BaseActivity() {
    /**
     * Built by passing a fixed address through ServerSetting.url and read by run().
     */
    val testUrl = ServerSetting.url("https://wanandroid.com/wxarticle/chapters/json")
    private val weatherForecast = listOf("1Mon 6/23 - Sunny - 31/17",
            "2Tue 6/24 - Foggy - 21/8",
            "3Wed 6/25 - Cloudy - 22/17",
            "4Thurs 6/26 - Rainy - 18/11",
            "5Fri 6/27 - Foggy - 21/10",
            "6Sat 6/28 - TRAPPED IN WEATHERSTATION - 23/18",
            "7Sun 6/29 - Sunny - 20/7")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kotlin_test)
    }

    fun run() {
        val forecastJsonStr = URL(testUrl).readText()

        // 打印json串
        Log.d(this::class.java.simpleName,forecastJsonStr)
    }
}
