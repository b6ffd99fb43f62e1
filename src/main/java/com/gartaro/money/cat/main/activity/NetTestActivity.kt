/*
 * Shows the activity_net_test layout after logging "Open" under its tag; initView runs after
 * setContentView and has an empty body.
 */
package com.gartaro.money.cat.main.activity

import android.app.Activity
import android.os.Bundle
import android.util.Log

import com.gartaro.money.cat.R

class NetTestActivity : Activity() {
    val TAG = "NetTestActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG,"Open")
        setContentView(R.layout.activity_net_test)
        initView()
    }
    private fun initView() {

    }

}
