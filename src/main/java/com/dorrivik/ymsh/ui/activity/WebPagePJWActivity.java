package com.dorrivik.ymsh.ui.activity;

import android.os.Bundle;

/**
 * A shopping platform's web page (extra "url"; "type" names the platform, "pdd" or "jd"), opened
 * when its app and WeChat are missing: a second-level page of link type "3".
 */
public class WebPagePJWActivity extends SecondLevelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("linkType", "3").putExtra("linkValue", getIntent().getStringExtra("url"));
        super.onCreate(savedInstanceState);
    }
}
