/*
 * Supplies a view pager with three pages, each a WorkReportFragment built from its page index, and
 * a fixed Chinese title for each index.
 */
package com.belvovio.propro.propro.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvovio.propro.propro.w_office.work_report.WorkReportFragment;

public class WorkReportPageAdapter extends FragmentPagerAdapter {
    /**
     * Static, so every instance shares one value; each constructor call sets it to 3, and getCount
     * reports it.
     */
    private static int PAGE_COUNT;
    private Context mContext;

    public WorkReportPageAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        mContext = context;
        PAGE_COUNT = 3;
    }

    @Override
    public Fragment getItem(int i) {//返回fragment
        return WorkReportFragment.newInstance(i);
    }

    @Override
    public int getCount() {//总体数量
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions 0 to 2 get a title; any other position yields null.
        switch (position){
            case 0:
                return "我收到的";
            case 1:
                return "我发出的";
            case 2:
                return "数据统计";
        }
        return null;
    }


}
