package com.dorrivik.ymsh.ui.activity;

import android.os.Bundle;

import com.dorrivik.ymsh.config.AppConfig;

/**
 * The host's link (Options.goUrlPage, extra AppConfig.linkUrlKey) as a web page of the mall: a
 * second-level page of link type "3".
 */
public class SDKgoUrlActivity extends SecondLevelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("linkType", "3").putExtra("linkValue", getIntent().getStringExtra(AppConfig.linkUrlKey));
        super.onCreate(savedInstanceState);
    }
}
