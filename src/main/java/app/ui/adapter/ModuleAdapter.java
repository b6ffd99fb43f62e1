/*
 * Builds the content area of a home tab as a RecyclerView of at most two rows: an optional header
 * view, and a row holding a MagicIndicator tab strip over a NoScrollViewPager of fragments. The
 * pages are derived from the category list when the pager row's holder is constructed. With
 * moduleType "1" each category becomes a page; otherwise the first category alone, or its child
 * categories, do. The holder constructor reads activity, categories, moduleType and headerView
 * directly, so callers set them before holders are created. Page selection updates currentPage,
 * canScrollUp and the parent fragment's scroll-to-top view, using the per-page flags in
 * scrollStates.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorrivik.ymsh.R;
import com.dorrivik.ymsh.model.AppPageTemplateBean;
import com.dorrivik.ymsh.views.NoScrollViewPager;
import com.gartaro.money.cat.main.other.SectionsPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.home.fragment.CategoryFragment;
import app.home.fragment.GuessLikeFragment;
import app.home.fragment.HomeTabFragment;
import app.home.fragment.ProductListFragment;
import app.home.fragment.ShopListFragment;
import app.startup.AppLinkUtil;
import app.widget.ScaleTabView;
import app.util.AppUtils;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Context for the tab navigator and dimension lookups; it is read only while the pager row is
     * built, so it must be set first.
     */
    public FragmentActivity activity;
    /**
     * Source of the pages and tab titles. It must be non-null before onCreateViewHolder builds a
     * pager row, since its size picks the layout. An empty list inflates the alternate layout and
     * leaves the holder's views unwired.
     */
    public List<AppPageTemplateBean.DataBean.ModuleListBean.ContentsBean.CategoryBean.CategoryListBean> categories;
    public View headerView;
    public String moduleType;//"1"：每个分类一页，否则按第一个分类的子分类分页
    /**
     * Overwritten from the first category only when a pager holder is built with a moduleType
     * other than "1"; otherwise these defaults stay.
     */
    public String categoryType = "2";//第一个分类的 categoryType
    public String platformType = "1";//第一个分类的 categoryPlatformType
    /**
     * True when the selected page's list can still scroll toward its top
     * (canScrollVertically(-1)), false when that list is not created yet; set in onPageSelected.
     */
    public boolean canScrollUp = false;
    /**
     * Keyed by page index; decides whether parentFragment.scrollTopView shows when that page is
     * selected.
     */
    public HashMap<Integer, Boolean> scrollStates = new HashMap<>();
    public HomeTabFragment parentFragment;
    /**
     * Pages of the pager, indexed like the tabs; with moduleType "1", index i matches
     * categories.get(i). Each pager holder replaces this list, so onPageSelected and
     * refreshFragments see only the newest pages.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Index of the page last selected by a swipe or a tab tap.
     */
    public int currentPage;


    /**
     * parentFragment supplies the child FragmentManager that hosts the pages and the scrollTopView
     * toggled on page selection.
     */
    public ModuleAdapter(HomeTabFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 0 maps to the header only while a header exists; see getItemViewType.
        if (headerView != null && viewType == 0) {
            return new ModuleViewHolder(headerView);
        } else {
            View view;
            // With categories the pager layout is used; with none, the alternate layout is
            // inflated and the holder constructor leaves its fields null.
            if (categories.size() > 0) {
                view = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.ymsh_2021_fragment_one_bottomlayout, viewGroup, false);
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).
                        inflate(R.layout.ymsh_2021_home_model_kb_4, viewGroup, false);
            }
            ModuleViewHolder viewHolder = new ModuleViewHolder(view);
            return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound here; all pager setup happens in the ModuleViewHolder constructor, so
        // the pages reflect the adapter fields as they were when the holder was created.
        if (holder instanceof ModuleViewHolder) {
            try {
                ModuleViewHolder viewHolder = (ModuleViewHolder) holder;


            } catch (Exception e) {

            }
        }
    }

    /**
     * The header row, when there is a header, and the pager row.
     */
    @Override
    public int getItemCount() {
        return headerView == null ? 1 : 2;
    }

    @Override
    public int getItemViewType(int position) {
        int ITEM_TYPE_HEADER = 0;
        int ITEM_TYPE_PAGER = 1;

        // With a header, positions 0 and 1 give types 0 and 1; without one, position 0 gives type
        // 1.
        if (headerView == null) {
            return ITEM_TYPE_PAGER;
        }

        if (position == 0) {
            return ITEM_TYPE_HEADER;
        }
        return ITEM_TYPE_PAGER;
    }

    /**
     * An inner class, so it reads and writes the adapter's fields (categories, fragments,
     * scrollStates, currentPage) rather than keeping its own copies.
     */
    public class ModuleViewHolder extends RecyclerView.ViewHolder {

        public MagicIndicator indicator;
        public NoScrollViewPager viewPager;
        public SectionsPagerAdapter pagerAdapter;
        public View keyboardView;
        public FragmentManager fragmentManager;

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
        public ModuleViewHolder(View itemView) {
            super(itemView);
            int count = 0;
            // The header holder keeps every field null; only the pager row is wired.
            if (itemView == headerView) {
                return;
            }

            // When categories is null or empty, count stays 0 and none of the views are wired.
            if (categories != null && categories.size() > 0) {
                indicator = itemView.findViewById(R.id.bottom_navigate_magic);
                keyboardView = itemView.findViewById(R.id.kbview);
                viewPager = itemView.findViewById(R.id.thired_viewpager);

                if (pagerAdapter != null) {
                    pagerAdapter = null;
                }
                // The previous page list is emptied and dropped before a new list is made for this
                // holder.
                if (fragments != null && fragments.size() > 0) {
                    fragments.clear();
                    fragments = null;
                }
                if (fragmentManager != null) {
                    fragmentManager = null;
                }
                // Pages are hosted in the parent fragment's child FragmentManager.
                fragmentManager = parentFragment.getChildFragmentManager();
                fragments = new ArrayList<>();

                // Example: moduleType "2" with a first category of type "2" and 4 children gives
                // count 4; the same category with type "1" gives count 1.
                if ("1".equals(moduleType)) {
                    count = categories.size();
                } else {
                    if (categories.size() > 0) {
                        // These two fields are overwritten only on this branch. They drive both
                        // page building and onPageSelected for module types other than "1".
                        categoryType = categories.get(0).getCategoryType();
                        platformType = categories.get(0).getCategoryPlatformType();

                        if ("1".equals(categoryType)) {
                            count = 1;
                        } else {
                            if (categories.get(0).getChildCategoryList() != null) {
                                count = categories.get(0).getChildCategoryList().size();
                            } else {
                                count = 0;
                            }
                        }
                    }
                }

                // Fragment kind per page: type "1" picks by platform type (1 product, 2 shop, 3
                // guess-like), and anything else becomes a CategoryFragment. With moduleType "1", a
                // type "1" page whose platform type is outside 1 to 3 gets an empty page, so
                // fragments stay in step with the categories.
                for (int i = 0; i < count; i++) {
                    if ("1".equals(moduleType)) {
                        if ("1".equals(categories.get(i).getCategoryType())) {
                            if ("1".equals(categories.get(i).getCategoryPlatformType())) {
                                ProductListFragment fragment = new ProductListFragment();
                                fragment.categoryId = categories.get(i).getCategoryId();
                                fragments.add(fragment);
                            } else if ("2".equals(categories.get(i).getCategoryPlatformType())) {
                                ShopListFragment fragment = new ShopListFragment();
                                fragment.categoryId = categories.get(i).getCategoryId();
                                fragments.add(fragment);
                            } else if ("3".equals(categories.get(i).getCategoryPlatformType())) {
                                GuessLikeFragment fragment = new GuessLikeFragment();
                                // This page gets no category id; it is marked initialized instead.
                                fragment.initialized = true;
                                fragments.add(fragment);
                            } else {
                                fragments.add(new Fragment());
                            }
                        } else {
                            CategoryFragment fragment = new CategoryFragment();
                            fragment.categoryId = categories.get(i).getCategoryId();
                            // setPosition is called on the first CategoryFragment only.
                            if (i == 0) {
                                fragment.setPosition();
                            }
                            fragments.add(fragment);
                        }
                    } else {
                        // The single page takes the first category's id for the product and shop
                        // lists.
                        if ("1".equals(categoryType)) {
                            if ("1".equals(platformType)) {
                                ProductListFragment fragment = new ProductListFragment();
                                fragment.categoryId = categories.get(0).getCategoryId();
                                fragments.add(fragment);
                            } else if ("2".equals(platformType)) {
                                ShopListFragment fragment = new ShopListFragment();
                                fragment.categoryId = categories.get(0).getCategoryId();
                                fragments.add(fragment);
                            } else if ("3".equals(platformType)) {
                                GuessLikeFragment fragment = new GuessLikeFragment();
                                fragment.initialized = true;
                                fragments.add(fragment);
                            }
                        } else {
                            CategoryFragment fragment = new CategoryFragment();
                            // Child i supplies both the id and the goodsSource of page i. The
                            // child list is non-null here, because count came from its size and is
                            // 0 when it is null.
                            fragment.categoryId = categories.get(0).getChildCategoryList().get(i).getCategoryId();
                            fragment.goodsSource = categories.get(0).getChildCategoryList().get(i).getGoodsSource();
                            if (i == 0) {
                                fragment.setPosition();
                            }
                            fragments.add(fragment);
                        }
                    }

                    // Each page's flag starts false, so selecting the page hides scrollTopView
                    // until something sets the flag.
                    scrollStates.put(i, false);
                }

                // The pager adapter gets the list just built; its index order is the tab order.
                pagerAdapter = new SectionsPagerAdapter(fragmentManager, fragments);

                viewPager.setAdapter(pagerAdapter);
                // The limit counts pages kept on each side of the current one, so count keeps
                // every page alive once created. Example: 5 pages, limit 5.
                viewPager.setOffscreenPageLimit(count);
                // Copy of count for the anonymous classes below, which need an effectively final
                // value.
                final int finalCount = count;
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        // The navigator is attached to the indicator later in this constructor, so
                        // it can still be null when this fires.
                        IPagerNavigator navigator = indicator.getNavigator();
                        if (navigator != null) {
                            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        }
                    }

                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onPageSelected(int position) {
                        // Each branch repeats the type rules used to build the pages, so each cast
                        // matches the fragment at this index. canScrollUp becomes true when the
                        // page's list is scrolled away from its top.
                        currentPage = position;
                        if ("1".equals(moduleType)) {
                            if ("1".equals(categories.get(position).getCategoryType())) {
                                if ("1".equals(categories.get(position).getCategoryPlatformType())) {
                                    ProductListFragment fragment = (ProductListFragment) fragments.get(position);

                                    if (fragment.recyclerView != null) {
                                        canScrollUp = fragment.recyclerView.canScrollVertically(-1);
                                    } else {
                                        canScrollUp = false;
                                    }

                                    // scrollStates.get(position) is unboxed here, so every page
                                    // index needs an entry; a missing key would throw.
                                    parentFragment.scrollTopView.setVisibility(scrollStates.get(position) ? View.VISIBLE : View.GONE);
                                } else if ("2".equals(categories.get(position).getCategoryPlatformType())) {
                                    ShopListFragment fragment = (ShopListFragment) fragments.get(position);

                                    if (fragment.recyclerView != null) {
                                        canScrollUp = fragment.recyclerView.canScrollVertically(-1);
                                    } else {
                                        canScrollUp = false;
                                    }

                                    parentFragment.scrollTopView.setVisibility(scrollStates.get(position) ? View.VISIBLE : View.GONE);
                                } else if ("3".equals(categories.get(position).getCategoryPlatformType())) {
                                    GuessLikeFragment fragment = (GuessLikeFragment) fragments.get(position);

                                    if (fragment.recyclerView != null) {
                                        canScrollUp = fragment.recyclerView.canScrollVertically(-1);
                                    } else {
                                        canScrollUp = false;
                                    }

                                    parentFragment.scrollTopView.setVisibility(scrollStates.get(position) ? View.VISIBLE : View.GONE);
                                }
                            } else {
                                CategoryFragment fragment = (CategoryFragment) fragments.get(position);
                                // CategoryFragment pages are told they were selected before their
                                // scroll state is read.
                                fragment.onSelected();

                                if (fragment.recyclerView != null) {
                                    canScrollUp = fragment.recyclerView.canScrollVertically(-1);
                                } else {
                                    canScrollUp = false;
                                }

                                parentFragment.scrollTopView.setVisibility(scrollStates.get(position) ? View.VISIBLE : View.GONE);
                            }
                        } else {
                            // Module types other than "1" use the first category's types recorded
                            // at build time, not the category at position.
                            if ("1".equals(categoryType)) {
                                if ("1".equals(platformType)) {
                                    ProductListFragment fragment = (ProductListFragment) fragments.get(position);

                                    if (fragment.recyclerView != null) {
                                        canScrollUp = fragment.recyclerView.canScrollVertically(-1);
                                    } else {
                                        canScrollUp = false;
                                    }

                                    parentFragment.scrollTopView.setVisibility(scrollStates.get(position) ? View.VISIBLE : View.GONE);
                                } else if ("2".equals(platformType)) {
                                    ShopListFragment fragment = (ShopListFragment) fragments.get(position);

                                    if (fragment.recyclerView != null) {
                                        canScrollUp = fragment.recyclerView.canScrollVertically(-1);
                                    } else {
                                        canScrollUp = false;
                                    }

                                    parentFragment.scrollTopView.setVisibility(scrollStates.get(position) ? View.VISIBLE : View.GONE);
                                } else if ("3".equals(platformType)) {
                                    GuessLikeFragment fragment = (GuessLikeFragment) fragments.get(position);
                                    if (fragment.recyclerView != null) {
                                        canScrollUp = fragment.recyclerView.canScrollVertically(-1);
                                    } else {
                                        canScrollUp = false;
                                    }

                                    parentFragment.scrollTopView.setVisibility(scrollStates.get(position) ? View.VISIBLE : View.GONE);
                                }
                            } else {
                                CategoryFragment fragment = (CategoryFragment) fragments.get(position);
                                fragment.onSelected();

                                if (fragment.recyclerView != null) {
                                    canScrollUp = fragment.recyclerView.canScrollVertically(-1);
                                } else {
                                    canScrollUp = false;
                                }

                                parentFragment.scrollTopView.setVisibility(scrollStates.get(position) ? View.VISIBLE : View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // activity must be non-null here.
                CommonNavigator commonNavigator = new CommonNavigator(activity);
                // A pivot of 0.5 keeps the selected tab scrolled toward the middle of the strip.
                commonNavigator.setScrollPivotX(0.5f);
                if (count <= 3) {
                    // With three or fewer tabs, the tabs share the strip width evenly instead of
                    // scrolling.
                    commonNavigator.setAdjustMode(true);
                }
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return finalCount;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        ScaleTabView tabView = new ScaleTabView(context);
                        // Titles are the category name per page with moduleType "1", and an empty
                        // title for the single page when the first category's type is "1".
                        // Otherwise each tab shows the name of child index of the first category.
                        tabView.setText("1".equals(moduleType) ? categories.get(index).getCategoryName() :
                               "1".equals(categoryType) ? "":
                                       categories.get(0).getChildCategoryList().get(index).getCategoryName());
                        tabView.setNormalColor(Color.parseColor("#333333"));
                        tabView.setSelectedColor(Color.parseColor("#FF353B"));
                        tabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                        tabView.setMinScale(0.9F);
                        tabView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // currentPage is set here as well as in onPageSelected.
                                // setCurrentItem fires onPageSelected only when the page actually
                                // changes, so tapping the current tab still runs the rest of this
                                // handler.
                                currentPage = index;
                                viewPager.setCurrentItem(index);
                                indicator.onPageSelected(index);
                                indicator.onPageScrolled(index, 0, 0);
                                // With moduleType "1", onResume is called directly only on pages
                                // whose category type is not "1". Otherwise every page is treated
                                // as a CategoryFragment.
                                if ("1".equals(moduleType)) {
                                    if (!"1".equals(categories.get(index).getCategoryType())) {
                                        CategoryFragment fragment = (CategoryFragment) fragments.get(index);
                                        fragment.onResume();
                                    }
                                } else {
                                    CategoryFragment fragment = (CategoryFragment) fragments.get(index);
                                    fragment.onResume();
                                }
                            }
                        });
                        return tabView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        // This local indicator shadows the holder's indicator field. It is the
                        // 20dp by 3dp line with rounded ends drawn under the selected tab.
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setRoundRadius(5);
                        indicator.setLineWidth(AppLinkUtil.getDimenPx(activity, R.dimen.dp_20));
                        indicator.setLineHeight(AppLinkUtil.getDimenPx(activity, R.dimen.dp_3));
                        // 2：指示线使用固定宽度
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setColors(context.getResources().getColor(R.color.ymsh_2021_color_FF0134));

                        return indicator;
                    }
                });

                // With a moduleType other than "1", the tab strip and kbview show only when there
                // is more than one page; with "1", their visibility stays as the layout sets it.
                if (!"1".equals(moduleType)) {
                    if (count > 1) {
                        keyboardView.setVisibility(View.VISIBLE);
                        indicator.setVisibility(View.VISIBLE);
                    } else {
                        keyboardView.setVisibility(View.GONE);
                        indicator.setVisibility(View.GONE);
                    }
                }

                // The navigator is attached after the page listener was added, which is why
                // onPageScrolled checks for a null navigator.
                indicator.setNavigator(commonNavigator);
                AppUtils.bind(indicator, viewPager);
            }

        }
    }

    /**
     * Walks the pages with the same type rules used to build them, casting each entry to its page
     * class. With moduleType "1", categories is indexed by page, so it must be at least as long as
     * fragments.
     */
    public void refreshFragments(boolean isRefresh) {
        if (fragments != null && fragments.size() > 0) {

            for (int i = 0; i < fragments.size(); i++) {
                if ("1".equals(moduleType)) {
                    if ("1".equals(categories.get(i).getCategoryType())) {
                        if ("1".equals(categories.get(i).getCategoryPlatformType())) {
                            ProductListFragment fragment1 = (ProductListFragment) fragments.get(i);
                        } else if ("2".equals(categories.get(i).getCategoryPlatformType())) {
                            ShopListFragment fragment1 = (ShopListFragment) fragments.get(i);
                        } else if ("3".equals(categories.get(i).getCategoryPlatformType())) {
                            GuessLikeFragment fragment1 = (GuessLikeFragment) fragments.get(i);
                        }
                    } else {
                        CategoryFragment fragment1 = (CategoryFragment) fragments.get(i);
                    }
                } else {
                    // Other module types rely on categoryType and platformType as recorded when
                    // the pages were built.
                    if ("1".equals(categoryType)) {

                        if ("1".equals(platformType)) {
                            ProductListFragment fragment1 = (ProductListFragment) fragments.get(i);
                        } else if ("2".equals(platformType)) {
                            ShopListFragment fragment1 = (ShopListFragment) fragments.get(i);
                        } else if ("3".equals(platformType)) {
                            GuessLikeFragment fragment1 = (GuessLikeFragment) fragments.get(i);
                        }

                    } else {
                        CategoryFragment fragment1 = (CategoryFragment) fragments.get(i);
                    }
                }
            }
        }
    }
}
