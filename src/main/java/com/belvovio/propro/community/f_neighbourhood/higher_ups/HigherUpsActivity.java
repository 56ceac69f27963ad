/*
 * Hosts three ranking tabs in a ViewPager with a TabLayout. onCreate styles the status bar,
 * inflates and binds the layout, and builds the pager; fragments and titles pair by list position.
 * On each start, the tab indicator's side margins are reset through reflection after the TabLayout
 * has laid out. Tapping the back image finishes the activity.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.adapter.PageViewFragmentAdapter;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HigherUpsActivity extends FragmentActivity implements View.OnClickListener, HigherUpsView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * The titles pair by index with mFragments as added in setupViewPager: neighbour, share, then
     * activities.
     */
    String[] mTitles = {"邻友大咖", "分享大咖", "活动大咖"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_higher_ups);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        setupViewPager();
    }

    private void setStatusBar() {
        // Below API 23 the status bar is left untouched. With the defaults here, the bar is
        // coloured bg_withe and switched to light mode, since full-screen mode is false and black
        // font is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);  //设置全透明状态栏;
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());//设置自定义状态栏颜色;
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());//设置状态栏字体颜色
            }
        }
    }

    /**
     * The order of the add calls fixes tab order, and it must stay aligned with mTitles.
     */
    private void setupViewPager() {
        HigherUpsNeighbourFragment higherUpsNeighbourFragment = new HigherUpsNeighbourFragment();
        mFragments.add(higherUpsNeighbourFragment);
        HigherUpsShareFragment higherUpsShareFragment = new HigherUpsShareFragment();
        mFragments.add(higherUpsShareFragment);
        HigherUpsActivitiesFragment higherUpsActivitiesFragment = new HigherUpsActivitiesFragment();
        mFragments.add(higherUpsActivitiesFragment);
        PageViewFragmentAdapter adapter = new PageViewFragmentAdapter(getSupportFragmentManager(),
                mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        // Creates one tab per pager page, labelled from the adapter's page titles, and keeps tab
        // selection and page in sync.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onStart (){
        super.onStart();
        // Posting defers the change until the TabLayout's pending layout has run, so its tab child
        // views exist when setIndicator reads them.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator(mTabLayout, 20, 20);
            }
        });
    }

    //修改TabLayout指示器的左右间距
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // The tab container is read from the TabLayout's private field "slidingTabIndicator" by
        // reflection. The loop below edits each tab view in it directly.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics; for example, 20 dip at density
        // 2.0 gives 40 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes every tab share the row equally. Padding is zeroed and
            // the left and right margins are applied on each tab, so the indicator spans the tab
            // minus those margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, and tapping it closes the screen.
        if (v == mIvBack) finish();
    }

    /**
     * Overridable hooks read by setStatusBar. The defaults give a coloured, non-full-screen bar
     * with dark status icons.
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
}
