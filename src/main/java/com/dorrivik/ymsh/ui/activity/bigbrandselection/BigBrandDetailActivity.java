/*
 * Shows one brand above a grid of its goods. onCreate sets up a three-column grid backed by
 * BrandGoodsAdapter, which is given the screen width. It then requests the detail for the brand id
 * from the "id" extra. onBigBrandDetail fills the logo, name and introduction and hands the goods
 * list to the adapter. The close layout posts "disable_finish" on the EventBus.
 */
package com.dorrivik.ymsh.ui.activity.bigbrandselection;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.BigBrandDetailData;
import com.dorrivik.ymsh.model.DisableData;

import org.greenrobot.eventbus.EventBus;

import app.mvp.BigBrandDetailCallback;
import app.mvp.BigBrandDetailPresenter;
import app.mvp.BigBrandDetailView;
import app.startup.AppLinkUtil;
import app.ui.adapter.BrandGoodsAdapter;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;

/**
 * One brand (extra "id", the brand id): logo, name and introduction above its goods, three a row;
 * a goods opens its detail.
 */
public class BigBrandDetailActivity extends BaseAuthActivity implements BigBrandDetailView, View.OnClickListener {

    public BrandGoodsAdapter adapter;

    @Override
    public BasePresenter createPresenter() {
        return new BigBrandDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2022_activity_bigbrand_detail);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        RecyclerView goodsList = findViewById(R.id.brand_detail_goods);
        goodsList.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter receives the screen width in pixels together with the context.
        adapter = new BrandGoodsAdapter(this, getResources().getDisplayMetrics().widthPixels);
        goodsList.setAdapter(adapter);
        params.clear();
        // The + "" means a missing "id" extra is sent as the string "null" rather than a null
        // value.
        params.put("brandId", getIntent().getStringExtra("id") + "");
        addCommonParams();
        showLoading();
        BigBrandDetailPresenter presenter = (BigBrandDetailPresenter) this.presenter;
        presenter.apiService.getSingleBrandDetail(params).enqueue(new BigBrandDetailCallback(presenter));
    }

    @Override
    public void onBigBrandDetail(BigBrandDetailData bean) {
        dismissLoading();
        BigBrandDetailData.DataBean brand = bean.getData();
        // Code 101 with data fills the header and the grid. Codes 121, 122 and 123 post
        // DisableData, and everything else, including 101 with null data, shows the message.
        if (brand != null && bean.getCode() == 101) {
            AppLinkUtil.loadImage(this, brand.getBrandLogo(), (ImageView) findViewById(R.id.brand_detail_logo));
            ((TextView) findViewById(R.id.brand_detail_name)).setText(brand.getBrandName());
            ((TextView) findViewById(R.id.brand_detail_desc)).setText(brand.getBrandIntroduce());
            // setNewData replaces the whole goods list with the brand's list.
            adapter.setNewData(brand.getGoodsList());
        } else if (bean.getCode() == 121 || bean.getCode() == 122 || bean.getCode() == 123) {
            EventBus.getDefault().post(new DisableData(bean.getMsg()));
        } else {
            showToast(bean.getMsg() + "");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.close_layout) {
            // Unlike back, this posts "disable_finish" to the EventBus rather than finishing this
            // screen directly.
            EventBus.getDefault().post("disable_finish");
        }
    }
}
