/*
 * Shows health headlines as category tabs. After setting the status bar and binding views, it asks
 * HealthheadlinesPresenter for the categories. When they arrive through showHealthType, it creates
 * one HealthHeadlinesListFragment per category, each given its category id as an "id" argument.
 * The fragments go into a ViewPager linked to a scrollable TabLayout. Three overridable hooks
 * choose the status bar's look, and the back icon finishes the activity.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.adapter.HealthHeadlinesFragmentAdapter;
import com.belvovio.propro.community.bean.HealthHeadlinesType;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthheadlinesActivity extends FragmentActivity implements HealthheadlinesView, View.OnClickListener {

    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.tab_viewpager)
    ViewPager mTabViewpager;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Kept in the same order as the category list, so pager position i pairs fragment i with
     * category i in the adapter.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private HealthHeadlinesFragmentAdapter mHealthHeadlinesFragmentAdapter;
    private HealthheadlinesPresenter mHealthheadlinesPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_health_headlines);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        // The activity is passed as both arguments: it is the view and the context, matching the
        // presenter's (view, context) order.
        mHealthheadlinesPresenter = new HealthheadlinesPresenter(this, this);
        mHealthheadlinesPresenter.showHealthType();
    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String message) {

    }

    @Override
    public void showHealthType(List<HealthHeadlinesType> mHealthTypes) {
        // Scrollable mode lets many categories sit in one sideways-scrolling row of tabs.
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < mHealthTypes.size(); i++) {
            HealthHeadlinesListFragment mHealthHeadlinesListFragment = new HealthHeadlinesListFragment();
            Bundle bundle = new Bundle();
            // The first two ids are the presenter's fixed entries "0" and "-1"; the rest are
            // server category ids.
            bundle.putString("id", mHealthTypes.get(i).getId());
            mHealthHeadlinesListFragment.setArguments(bundle);
            mFragments.add(mHealthHeadlinesListFragment);
        }
        mHealthHeadlinesFragmentAdapter = new HealthHeadlinesFragmentAdapter(getSupportFragmentManager(),
                HealthheadlinesActivity.this, mFragments, mHealthTypes);
        mTabViewpager.setAdapter(mHealthHeadlinesFragmentAdapter);
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        mTablayout.setupWithViewPager(mTabViewpager);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }

    private void setStatusBar() {
        // The status bar is changed only on API 23 and later. With the defaults below, the mode is
        // not full screen, so the bar gets the bg_withe color and dark icons are requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {//使用全屏模式,设置透明栏
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            // The full-screen flag is passed on so the dark-icon call matches the transparent or
            // colored mode chosen above.
            if (isUseBlackFontWithStatusBar()) {
                //设置状态栏字体图标为深色
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /** 获取状态栏背景颜色 */
    protected int getStatusBarColor() {
        // A color resource id, passed to StatusBarUtil as is.
        return R.color.bg_withe;
    }

    /** 设置状态栏字体图标颜色是否为深色 */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /** 是否使用全屏模式 */
    protected boolean isUseFullScreenMode() {
        return false;
    }
}
