/*
 * Supplies a view pager with a fixed list of fragments and titles each page with the value of the
 * law entry at the same index.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvovio.propro.propro.bean.BaseKeyValue;

import java.util.ArrayList;
import java.util.List;

public class LawFragmentAdapter extends FragmentPagerAdapter {

    private Context context;
    private List<BaseKeyValue> mLaws = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public LawFragmentAdapter(FragmentManager fm, Context context, ArrayList<Fragment> fragments, List<BaseKeyValue> laws) {
        super(fm);
        this.context = context;
        this.mFragments = fragments;
        this.mLaws = laws;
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
        // Titles are matched by index. laws therefore needs at least as many entries as there are
        // fragments, or get throws IndexOutOfBoundsException for the extra pages.
        return mLaws.get(position).getValue();
    }
}
