/*
 * Supplies the pages of a tabbed pager. The page count and the page fragments come from the given
 * fragment list, and each tab title is the name of the health type at the same index.
 */
package com.belvovio.propro.community.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvovio.propro.community.bean.HealthHeadlinesType;

import java.util.ArrayList;
import java.util.List;

public class HealthHeadlinesFragmentAdapter extends FragmentPagerAdapter {
    private Context context;
    private List<HealthHeadlinesType> mHealthTypes = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public HealthHeadlinesFragmentAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, List<HealthHeadlinesType> healthTypes) {
        super(fm);
        this.context = context;
        this.mFragments = fragments;
        this.mHealthTypes = healthTypes;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The two lists are matched by position, so the type list needs at least as many entries
        // as the fragment list, or this call throws IndexOutOfBoundsException.
        return mHealthTypes.get(position).getName();
    }
}
