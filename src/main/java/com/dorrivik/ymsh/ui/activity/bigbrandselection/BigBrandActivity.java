/*
 * Loads the brand categories and builds one pager page and one tab title for each category.
 * onCreate sends the request. onBigBrandCategories receives the list, creates a BigBrandFragment
 * per category with its catId as an argument, and binds the tab bar to the pager. The back button
 * finishes this screen, while the close layout posts "disable_finish" on the EventBus.
 */
package com.dorrivik.ymsh.ui.activity.bigbrandselection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.BigBrandCategoryListData;
import com.dorrivik.ymsh.model.DisableData;
import com.gartaro.money.cat.main.other.SectionsPagerAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BigBrandCategoryCallback;
import app.mvp.BigBrandCategoryPresenter;
import app.mvp.BigBrandCategoryView;
import app.ui.adapter.TitleTabAdapter;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.ui.bigbrand.BigBrandFragment;
import app.util.AppUtils;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Big brands: one tab per brand category, each page the brands of that category (BigBrandFragment).
 */
public class BigBrandActivity extends BaseAuthActivity implements BigBrandCategoryView, View.OnClickListener {

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    @Override
    public BasePresenter createPresenter() {
        return new BigBrandCategoryPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ymsh_2022_activity_bigbrand);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        magicIndicator = findViewById(R.id.bigbrand_magic);
        viewPager = findViewById(R.id.bigbrand_pager);
        // The shared params are cleared so that only the common parameters go with the category
        // request.
        params.clear();
        addCommonParams();
        showLoading();
        BigBrandCategoryPresenter presenter = (BigBrandCategoryPresenter) this.presenter;
        presenter.apiService.getBrandCatList(params).enqueue(new BigBrandCategoryCallback(presenter));
    }

    @Override
    public void onBigBrandCategories(BigBrandCategoryListData bean) {
        dismissLoading();
        List<BigBrandCategoryListData.DataBean> categories = bean.getData();
        // A null list or any code other than 101 returns here before any page is built, so the
        // pager keeps no adapter. Codes 121, 122 and 123 post DisableData, and every other code
        // shows the message.
        if (categories == null || bean.getCode() != 101) {
            if (bean.getCode() == 121 || bean.getCode() == 122 || bean.getCode() == 123) {
                EventBus.getDefault().post(new DisableData(bean.getMsg()));
            } else {
                showToast(bean.getMsg() + "");
            }
            return;
        }
        ArrayList<Fragment> fragments = new ArrayList<>();
        String[] titles = new String[categories.size()];
        // Fragments and titles are filled at the same index i, so tab i always names page i. For
        // example, categories [A, B] give two fragments carrying A's and B's catIds under the
        // titles A and B. An empty list yields no pages and no tabs.
        for (int i = 0; i < categories.size(); i++) {
            BigBrandFragment fragment = new BigBrandFragment();
            Bundle args = new Bundle();
            args.putString("catId", categories.get(i).getCatId());
            fragment.setArguments(args);
            fragments.add(fragment);
            titles[i] = categories.get(i).getCatName();
        }
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new TitleTabAdapter(titles, viewPager));
        magicIndicator.setNavigator(navigator);
        // Called last, once the pager and the navigator both have their adapters.
        AppUtils.bind(magicIndicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.close_layout) {
            // This posts "disable_finish" to the EventBus instead of finishing only this screen as
            // back does.
            EventBus.getDefault().post("disable_finish");
        }
    }
}
