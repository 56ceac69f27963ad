/*
 * Shows law categories as tabs. onCreate styles the status bar, binds the views and asks
 * LawListPresenter for the category list. showLowVariety turns each returned key/value into a
 * LawsListFragment whose "id" argument is that key, puts the fragments in the ViewPager and links
 * the TabLayout to it. Errors are only toasted, and a token failure also hands off to ExitUtil.
 */
package com.belvovio.propro.propro.w_my.data_bank.law;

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
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.adapter.LawFragmentAdapter;
import com.belvovio.propro.propro.bean.BaseKeyValue;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 法律体系
 */
public class LawListActivity extends FragmentActivity
        implements View.OnClickListener, LawListView {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.tab_viewpager)
    ViewPager mTabViewpager;

    private LawListPresenter mLawListPresenter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private LawFragmentAdapter mLawFragmentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_law_list);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);

        // Unlike the detail presenter, this one takes the context first and the view second.
        mLawListPresenter = new LawListPresenter(this, this);
        mLawListPresenter.showLawsVariety(AppConstants.userToken(LawListActivity.this));
    }

    /**
     * 设置状态栏
     **/
    private void setStatusBar() {
        // Below API 23 the status bar is left as is. With the defaults below (not full screen,
        // black font on), this colors the bar with getStatusBarColor and then turns on the light
        // status bar style with full screen off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏颜色、是否设置黑色字体，4.4版本手机不支持
            if (isUseFullScreenMode()) {
                //全屏模式
                StatusBarUtil.transparencyBar(this);
            } else {
                //非全屏模式则需要设置状态栏的颜色
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            //设置状态栏字体的颜色，是否使用黑色
            if (isUseBlackFontWithStatusBar()) {
                //使用黑色字体，设置具体需要结合全屏模式
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Protected hooks read by setStatusBar, so a subclass can change the bar color, the font
     * choice and full-screen mode.
     */
    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view == mIvBack) {
            finish();
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void showLowVariety(List<BaseKeyValue> lawsVariety) {
        // Fixed mode spreads the tabs across the width instead of scrolling them.
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        // Fragment i is built from category i, and both lists go to the adapter together in that
        // same order.
        for (int i = 0; i < lawsVariety.size(); i++) {
            LawsListFragment lawsListFragment = new LawsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", lawsVariety.get(i).getKey());
            lawsListFragment.setArguments(bundle);
            mFragments.add(lawsListFragment);
        }
        mLawFragmentAdapter = new LawFragmentAdapter(getSupportFragmentManager(), this, mFragments, lawsVariety);
        mTabViewpager.setAdapter(mLawFragmentAdapter);
        //将tablayout与viewpager关联起来
        mTablayout.setupWithViewPager(mTabViewpager);
    }

    @Override
    public void failed(String msg) {
        // No retry is offered here; the toast is the only feedback.
        ToastUtil.showToast(this, msg);
    }

    /**
     * token失效返回登录页
     */
    @Override
    public void failureToken(String str) {
        ToastUtil.showToast(this, str);
        ExitUtil.exit(this, this);
    }
}
