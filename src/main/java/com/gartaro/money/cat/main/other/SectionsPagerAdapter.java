/*
 * Feeds a ViewPager from a list of fragments given at construction: each page is the fragment at
 * its index, and the list size is the page count.
 */
package com.gartaro.money.cat.main.other;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is stored without copying, so later changes to it show up in getItem and
     * getCount.
     */
    List<Fragment> fragments;

    public SectionsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
