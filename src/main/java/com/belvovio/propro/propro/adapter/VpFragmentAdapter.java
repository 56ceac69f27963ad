package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/** Pages of fragments with the tab titles; the home screen builds a new one each time it adds a page. */
public class VpFragmentAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<Fragment> mFragments;
    private final String[] mTitles;

    public VpFragmentAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, String[] titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < mTitles.length ? mTitles[position] : null;
    }
}
