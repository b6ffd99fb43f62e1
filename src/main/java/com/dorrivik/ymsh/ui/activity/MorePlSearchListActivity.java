/*
 * Searches one keyword across three shopping platforms shown as pager pages, and lists keyword
 * suggestions above them. onCreate sets the layout and calls initViews, which reads the launching
 * intent's keyword and platform and calls setupTabs. setupTabs builds the three search fragments,
 * the pager and the tab indicator, and searches the selected page; initSuggestList then wires the
 * suggestion list. showSearchThink, the SearchThinkView callback, fills the shared suggestions
 * list, while search() stores the keyword in history and sends it to all three fragments. The
 * platform field is shared by the delayed start search, page changes and tab clicks.
 */
package com.dorrivik.ymsh.ui.activity;

import app.util.AppUtils;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sdk.mall.core.adapter.AutoCompleteAdapter;
import com.gartaro.money.cat.main.other.SectionsPagerAdapter;
import app.ui.auth.BaseAuthActivity;
import app.ui.auth.BasePresenter;
import app.mvp.SearchThinkPresenter;
import app.mvp.SearchThinkView;
import app.ui.callback.KeywordTextWatcher;
import app.ui.callback.StringListTypeToken;
import sdk.mall.core.ui.fragment.JdSearchFragment;
import app.home.fragment.SearchListFragment;
import sdk.mall.core.ui.fragment.TaobaoSearchFragment;
import app.startup.AppLinkUtil;
import app.widget.ActionSheetDialog;
import app.widget.ScaleTabView;

import com.google.gson.Gson;
import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.config.AppConfig;
import com.dorrivik.ymsh.model.DisableData;
import com.dorrivik.ymsh.model.SearchThinkListBean;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MorePlSearchListActivity extends BaseAuthActivity
        implements SearchThinkView, View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Set in onDestroy and read by the runnable posted in setupTabs, so a search posted before
     * teardown does nothing once the activity is destroyed.
     */
    public boolean destroyed = false;
    public View topBar;
    public View searchLayout;

    public EditText searchEdit;
    /**
     * One-shot flag: search() clears it so the next non-empty suggestion result leaves
     * searchLayout hidden, and showSearchThink then sets it back to true so later results show
     * again.
     */
    public boolean suggestVisible = true;
    public ImageView delImage;
    public MagicIndicator magicIndicator;
    /**
     * Titles in page order; index 0, 1 and 2 match taobaoFragment, jdFragment and pddFragment and
     * the values of platform.
     */
    public String[] tabTitles = new String[]{"淘宝", "京东", "拼多多"};
    /**
     * Selected page index, 0 to 2, first taken from the intent and then from page selection and
     * tab clicks; any other value makes the delayed start search do nothing.
     */
    public int platform = 0;
    public ViewPager contentPager;
    public TaobaoSearchFragment taobaoFragment;
    public JdSearchFragment jdFragment;
    public SearchListFragment pddFragment;
    public RecyclerView suggestList;
    public AutoCompleteAdapter suggestAdapter;
    /**
     * Backing list for the suggestion adapter, cleared by resetList and refilled by
     * showSearchThink.
     */
    public ArrayList<String> suggestions = new ArrayList<>();

    /**
     * Assigned right after the sheet is built and before it shows, so the item listeners that
     * cancel it find it set.
     */
    public ActionSheetDialog moreDialog;

    /**
     * Builds brand-new fragment instances and a new adapter; the old fragments are removed and no
     * longer referenced by the fields.
     */
    public static void refresh(MorePlSearchListActivity activity) {
        activity.setupTabs();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void search(String keyword) {
        // Hides the suggestion panel and makes the next suggestion result keep it hidden (see
        // showSearchThink).
        suggestVisible = false;
        searchLayout.setVisibility(View.GONE);
        // Writes the keyword into the field because the three fragment searches below read the
        // field, trimmed, rather than the argument.
        searchEdit.setText("" + keyword);
        String text = "" + keyword;
        // An empty keyword only shows a toast and skips the history; the three fragments are still
        // searched below.
        if (text.equals("")) {
            try {
                AppUtils.showToast(this, "请输入商品名或关键字");
            } catch (Exception e) {
            }
        } else {
            // Search history: newest first, no duplicates, at most 15 entries
            String json = (String) AppUtils.getPreference(this, "home_search_data", "");
            ArrayList<String> history = new Gson().fromJson(json, new StringListTypeToken(this).getType());
            if (history == null) {
                history = new ArrayList<>();
            }
            // Drops an earlier copy of the keyword, so adding it again at the front moves it up
            // instead of repeating it.
            for (int i = 0; i < history.size(); i++) {
                if (text.equals(history.get(i))) {
                    history.remove(i);
                }
            }
            history.add(0, text);
            // Example: 15 stored entries that do not contain the keyword, plus the new one, make
            // 16, so the oldest entry, at the tail, is dropped.
            if (history.size() > 15) {
                history.remove(history.size() - 1);
            }
            // Stored back as JSON under the same key it was read from.
            AppUtils.putValue(this, "home_search_data", new Gson().toJson(history));
        }

        // All three pages are searched, not only the current one, each with loaded set to false
        // first.
        taobaoFragment.loaded = false;
        taobaoFragment.search(searchEdit.getText().toString().trim());
        jdFragment.loaded = false;
        jdFragment.search(searchEdit.getText().toString().trim());
        pddFragment.loaded = false;
        pddFragment.search(searchEdit.getText().toString().trim());
    }

    /**
     * Clears the suggestions of the previous text while the new ones are asked for.
     */
    public void resetList() {
        suggestions.clear();
        suggestAdapter.notifyDataSetChanged();
    }

    /**
     * Must run before any showSearchThink or resetList call, since both use suggestAdapter. The
     * adapter starts with no data and gets this activity as its listener.
     */
    public final void initSuggestList() {
        suggestList = findViewById(R.id.search_list);
        suggestList.setLayoutManager(new LinearLayoutManager(this));
        suggestAdapter = new AutoCompleteAdapter(R.layout.ymsh_2021_adapter_auto_complete, null);
        suggestAdapter.listener = this;
        suggestList.setAdapter(suggestAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void initViews() {
        searchLayout = findViewById(R.id.search_layout);
        topBar = findViewById(R.id.bar);
        searchEdit = findViewById(R.id.network_list_edit);
        delImage = findViewById(R.id.del_img);
        delImage.setOnClickListener(this);

        magicIndicator = findViewById(R.id.search_magic);
        contentPager = findViewById(R.id.search_content);
        findViewById(R.id.search_text).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.sel_layout).setOnClickListener(this);
        findViewById(R.id.close_layout).setOnClickListener(this);
        // The extra key is spelled "paltform"; a missing extra selects page 0.
        platform = getIntent().getIntExtra("paltform", 0);


        // Requires a "search" string extra in the launching intent; the clear icon shows only when
        // that text is not empty.
        if (!getIntent().getExtras().getString("search").equals("")) {
            delImage.setVisibility(View.VISIBLE);
        } else {
            delImage.setVisibility(View.GONE);
        }

        searchEdit.setOnEditorActionListener(this);
        // The text is set before the watcher is added below, so the prefilled keyword does not
        // reach KeywordTextWatcher.
        searchEdit.setText(getIntent().getExtras().getString("search"));
        // Puts the cursor after the prefilled text.
        searchEdit.setSelection(searchEdit.getText().length());
        searchEdit.setFilters(new InputFilter[]{new SpaceInputFilter()});
        searchEdit.addTextChangedListener(new KeywordTextWatcher(this));
        setupTabs();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public final void setupTabs() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (taobaoFragment != null) {
            // A refresh drops the old pages first; the pager would otherwise take them up again by
            // their tags and leave the new ones, which the searches go to, unattached.
            contentPager.setAdapter(null);
            fragmentManager.beginTransaction().remove(taobaoFragment).remove(jdFragment).remove(pddFragment).commitNow();
        }
        // The list order gives the page positions 0, 1 and 2 that platform and tabTitles use.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        taobaoFragment = new TaobaoSearchFragment();
        jdFragment = new JdSearchFragment();
        pddFragment = new SearchListFragment();

        fragments.add(taobaoFragment);
        fragments.add(jdFragment);
        fragments.add(pddFragment);

        // Search the selected platform after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the search when the activity was destroyed during the 100 ms wait.
                if (destroyed)
                    return;
                // Only the page given by platform is searched here; the other pages wait for a
                // page change or a tab click.
                if (platform == 0)
                    taobaoFragment.search(searchEdit.getText().toString().trim());
                else if (platform == 1)
                    jdFragment.search(searchEdit.getText().toString().trim());
                else if (platform == 2)
                    pddFragment.search(searchEdit.getText().toString().trim());
            }
        }, 100);

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(fragmentManager, fragments);
        // A limit of 3 with three pages keeps every page's fragment alive while another page is
        // shown.
        contentPager.setOffscreenPageLimit(3);
        contentPager.setAdapter(adapter);
        // The listeners of an earlier call (a refresh) go first, so a page change searches once.
        contentPager.clearOnPageChangeListeners();
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Forwards scroll progress so the indicator line follows the swipe.
                IPagerNavigator navigator = magicIndicator.mNavigator;
                if (navigator != null) {
                    navigator.onPageScrolled(i, v, i1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps platform in step with the visible page and searches that page with the
                // current field text.
                platform = position;
                if (position == 0)
                    taobaoFragment.search(searchEdit.getText().toString().trim());
                else if (position == 1)
                    jdFragment.search(searchEdit.getText().toString().trim());
                else if (position == 2)
                    pddFragment.search(searchEdit.getText().toString().trim());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set next instead of the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AppLinkUtil.getDimenPx(MorePlSearchListActivity.this, R.dimen.dp_25));
                indicator.setLineHeight(AppLinkUtil.getDimenPx(MorePlSearchListActivity.this, R.dimen.dp_2));
                indicator.setRoundRadius(AppLinkUtil.getDimenPx(MorePlSearchListActivity.this, R.dimen.dp_1));
                indicator.setColors(Color.parseColor("#EF2533"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTabView view = new ScaleTabView(context);
                view.setText(tabTitles[index]);
                view.setNormalColor(Color.parseColor("#333333"));
                view.setSelectedColor(Color.parseColor("#EF2533"));
                view.setPadding(AppLinkUtil.getDimenPx(MorePlSearchListActivity.this, R.dimen.dp_15), 0,
                        AppLinkUtil.getDimenPx(MorePlSearchListActivity.this, R.dimen.dp_15), 0);
                view.setTextSize(17);
                view.setMinScale(0.88f);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click sets platform and searches that page before moving the pager
                        // to it.
                        platform = index;
                        if (platform == 0)
                            taobaoFragment.search(searchEdit.getText().toString().trim());
                        else if (platform == 1)
                            jdFragment.search(searchEdit.getText().toString().trim());
                        else if (platform == 2)
                            pddFragment.search(searchEdit.getText().toString().trim());
                        contentPager.setCurrentItem(index);
                    }
                });
                return view;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        AppUtils.bind(magicIndicator, contentPager);
        // Opens on the page chosen by platform: the intent's value on first setup, or the last
        // selected page on a refresh.
        contentPager.setCurrentItem(platform);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onClick(View v) {
        // Dispatches by view id for the views wired in initViews.
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.del_img) {
            searchEdit.setText("");
        } else if (v.getId() == R.id.search_text) {
            // The button checks the trimmed text itself, so a blank field gets this toast and
            // never reaches search().
            if (searchEdit.getText().toString().trim().equals("")) {
                try {
                    AppUtils.showToast(this, "请输入搜索的商品名或黏贴宝贝标题");
                } catch (Exception e) {
                }
            } else {
                suggestVisible = false;
                search(searchEdit.getText().toString().trim());
            }
        } else if (v.getId() == R.id.sel_layout) {
            // Builds a new sheet on each click. Refresh rebuilds the pages, the home item posts
            // "main", which event() answers by finishing, and the exit item posts
            // "disable_finish", which this class does not handle itself.
            ActionSheetDialog.ActionSheetBuilder builder = new ActionSheetDialog.ActionSheetBuilder(this);
            builder.addItem("刷新", new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                @Override
                public void onClick(View view) {
                    refresh(MorePlSearchListActivity.this);
                    moreDialog.cancel();
                }
            }).addItem("返回首页", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("main");
                    moreDialog.cancel();
                }
            }).addItem("退出商城", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post("disable_finish");
                    moreDialog.cancel();
                }
            });

            builder.cancelable = false;
            builder.canceledOnTouchOutside = true;
            builder.cancelButton.text = "取消";
            builder.cancelButton.onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreDialog.cancel();
                }
            };

            moreDialog = builder.build();
            moreDialog.show();
        } else if (v.getId() == R.id.close_layout) {
            // Same "disable_finish" post as the sheet's exit item.
            EventBus.getDefault().post("disable_finish");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.ymsh_2021_activity_more_pl_search_list);
        initViews();
        // Below Lollipop the top bar is hidden; a positive AppConfig.statusBarHeight then sets its
        // height.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            topBar.setVisibility(View.GONE);
        }

        if (AppConfig.statusBarHeight > 0) {
            // The cast requires topBar's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBar.getLayoutParams();
            params.height = AppConfig.statusBarHeight;
            topBar.setLayoutParams(params);
        }
        // Runs after initViews, so suggestAdapter stays null until this line.
        initSuggestList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes the pending start search from setupTabs return early.
        destroyed = true;
    }

    @Override
    public BasePresenter createPresenter() {
        // This activity is passed as the presenter's SearchThinkView.
        return new SearchThinkPresenter(this);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns false, so the editor action is not consumed and the field's default handling
        // still runs.
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showSearchThink(SearchThinkListBean bean) {
        // Hides the loading state first, on every result, failures included.
        dismissLoading();

        int code = bean.getCode();
        List<SearchThinkListBean.DataBean> data = bean.getData();
        // Only code 101 with a data list counts as success. Codes 121, 122 and 123 post the
        // message as DisableData, and any other code is dropped, leaving the suggestions as they
        // were.
        if (data == null || code != 101) {
            if (code == 121 || code == 122 || code == 123)
                EventBus.getDefault().post(new DisableData(bean.getMsg()));
            return;
        }

        suggestions.clear();

        // Example: three items with suggestVisible true show the panel. After search() set the
        // flag false, the same result keeps the panel hidden and only resets the flag. An empty
        // list always hides it.
        if (data.size() > 0) {
            if (suggestVisible)
                searchLayout.setVisibility(View.VISIBLE);
            else
                suggestVisible = true;
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        for (int i = 0; i < data.size(); i++) {
            SearchThinkListBean.DataBean item = data.get(i);
            // Null items are skipped, so the list can be shorter than data.
            if (item != null) {
                suggestions.add(item.getKw());
            }
        }
        suggestAdapter.setNewData(suggestions);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(final String tag) {
        // Only the "main" tag is handled, the tag the sheet's home item posts.
        if (tag.equals("main")) {
            finish();
        }
    }

    // Rejects a space typed into the empty search field
    public class SpaceInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // An empty string drops the typed space and null keeps the input. Example: a space
            // typed into an empty field is dropped, but a space typed after "ab", or pasted
            // together with other text, is kept.
            if (source.equals(" ") && searchEdit.getText().length() <= 0)
                return "";
            return null;
        }
    }
}
