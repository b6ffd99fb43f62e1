/*
 * Shows the saved search keywords and a platform tab bar, and opens MorePlSearchListActivity with
 * a keyword and a tab index. The keyword comes either from the edit box, when the search text is
 * tapped, or from a history row. Both paths go through openSearch, which reads currentTab at the
 * moment of the tap. The history is read again from the preference "home_search_data" on every
 * onResume.
 */
package com.dorrivik.ymsh.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorrivik.ymsh.R;
import com.google.gson.Gson;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.ArrayList;

import app.mvp.PlaceholderPresenter;
import app.mvp.PlaceholderView;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.ui.callback.HomeSearchTabAdapter;
import app.ui.callback.StringListTypeToken;
import app.util.AppUtils;
import app.widget.base.BaseItemAdapter;
import app.widget.base.BaseViewHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Where a goods search starts: the keyword, the platform tab (淘宝, 京东, 拼多多), and the earlier
 * searches (newest first); searching a keyword or tapping an earlier one opens the results on the
 * chosen platform.
 */
public class HomeSearchActivity extends BaseAuthActivity implements PlaceholderView, View.OnClickListener {

    /**
     * Index of the platform tab, sent by openSearch under the "paltform" extra; it starts at the
     * first tab.
     */
    public int currentTab = 0;
    public MagicIndicator tabIndicator;
    public EditText searchEdit;
    public BaseItemAdapter<String, BaseViewHolder> historyAdapter;

    @Override
    public BasePresenter createPresenter() {
        return new PlaceholderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2021_activity_home_search);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.home_search_text).setOnClickListener(this);
        searchEdit = findViewById(R.id.home_search_edit);
        tabIndicator = findViewById(R.id.home_search_magic);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new HomeSearchTabAdapter(this));
        tabIndicator.setNavigator(navigator);
        RecyclerView historyList = findViewById(R.id.home_search_history);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        // Each history row shows one keyword. A tap searches that keyword again on whatever tab is
        // selected at tap time, not on the tab of the earlier search.
        historyAdapter = new BaseItemAdapter<String, BaseViewHolder>(R.layout.ymsh_2021_adapter_auto_complete) {
            @Override
            public void convert(BaseViewHolder helper, final String item) {
                helper.setText(R.id.auto_complete_text, item);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openSearch(item);
                    }
                });
            }
        };
        historyList.setAdapter(historyAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The results screen saves each search, so the list is read again on return.
        String json = (String) AppUtils.getPreference(this, "home_search_data", "");
        // The stored value is a JSON array of strings, parsed into a list. When nothing is stored,
        // the default "" is parsed and Gson gives null rather than an empty list, and that null
        // goes to the adapter as it is.
        ArrayList<String> history = new Gson().fromJson(json, new StringListTypeToken(null).getType());
        historyAdapter.setNewData(history);
    }

    public void openSearch(String keyword) {
        startActivity(new Intent(this, MorePlSearchListActivity.class).putExtra("search", keyword).putExtra("paltform", currentTab));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.home_search_text) {
            // Surrounding spaces are dropped first, so "  shoes " searches "shoes", and a box
            // holding only spaces counts as empty.
            String keyword = searchEdit.getText().toString().trim();
            if (keyword.isEmpty()) {
                showToast("请输入商品名或关键字");
            } else {
                openSearch(keyword);
            }
        }
    }
}
