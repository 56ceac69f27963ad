/*
 * Hosts three tabs of community activities above one fragment container. A click on a tab row
 * restyles the tab strip through checkBt and replaces the container's fragment with a new instance
 * for that tab. onCreate binds the views and wires the click listener, and it must fetch the
 * fragment manager before initView opens the first tab. The back icon finishes the activity.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.flyn.Eyes;

/**
 * 社区活动页面
 */

public class CommunityActivitiesActivity extends FragmentActivity implements CommunityActivitiesView, View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.iv_search)
    ImageView mIvSearch;

    @Bind(R.id.tv_near_activities)
    TextView mTvNearActivities;

    @Bind(R.id.v_near_activities)
    View mVNearActivities;

    @Bind(R.id.rlay_near_activities)
    RelativeLayout mRlayNearActivities;

    @Bind(R.id.tv_past_activities)
    TextView mTvPastActivities;

    @Bind(R.id.v_past_activities)
    View mVPastActivities;

    @Bind(R.id.rlay_past_activities)
    RelativeLayout mRlayPastActivities;

    @Bind(R.id.fra_list)
    FrameLayout mFraList;

    private FragmentManager mFragmentManager;
    /**
     * Replaced by a new transaction on every click.
     */
    private FragmentTransaction mFragmentTransaction;

    @Bind(R.id.tv_activities_finished)
    TextView mTvActivitiesFinished;
    @Bind(R.id.v_activities_finished)
    View mVActivitiesFinished;
    @Bind(R.id.rlay_activities_finished)
    RelativeLayout mRlayActivitiesFinished;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_activities);
        Eyes.translucentStatusBar(this, false);
        // Binding must come after setContentView, because it looks the views up in the content
        // view, and before the listeners below read the fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mRlayNearActivities.setOnClickListener(this);
        mRlayPastActivities.setOnClickListener(this);
        mRlayActivitiesFinished.setOnClickListener(this);
        // Assigned before initView, which begins a transaction on it.
        mFragmentManager = getSupportFragmentManager();
        initView();
    }


    private void initView() {
        // Opens with tab index 0 selected, matching the first row's styling in checkBt.
        checkBt(0);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fra_list, new Near_termActivitiesFragment());
        // commitAllowingStateLoss commits even after the activity state was saved, where commit
        // would throw; the cost is that the swap may be missing after a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // The branch is chosen by which view was clicked: index 0 goes with
        // Near_termActivitiesFragment, 1 with PastActivitiesFragment and 2 with
        // ActivitiesFinishedFragment.
        if (v == mIvBack) {
            finish();
        } else if (v == mRlayNearActivities) {
            checkBt(0);
            mFragmentTransaction.replace(R.id.fra_list, new Near_termActivitiesFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mRlayPastActivities) {
            checkBt(1);
            mFragmentTransaction.replace(R.id.fra_list, new PastActivitiesFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mRlayActivitiesFinished) {
            checkBt(2);
            // A new fragment is created on every click, so tapping the already selected tab still
            // reloads its list from page one.
            mFragmentTransaction.replace(R.id.fra_list, new ActivitiesFinishedFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }


    /**
     * Resets all three labels and indicators to the unselected colors, then highlights the tab for
     * po; a po outside 0 to 2 leaves every tab unselected.
     */
    public void checkBt(int po) {
        mTvNearActivities.setTextColor(getResources().getColor(R.color.title_3));
        mTvPastActivities.setTextColor(getResources().getColor(R.color.title_3));
        mTvActivitiesFinished.setTextColor(getResources().getColor(R.color.title_3));
        mVNearActivities.setBackgroundResource(R.color.bg_withe);
        mVPastActivities.setBackgroundResource(R.color.bg_withe);
        mVActivitiesFinished.setBackgroundResource(R.color.bg_withe);
        if (po == 0) {
            mTvNearActivities.setTextColor(getResources().getColor(R.color.black));
            mVNearActivities.setBackgroundResource(R.color.app_color);
        } else if (po == 1) {
            mTvPastActivities.setTextColor(getResources().getColor(R.color.black));
            mVPastActivities.setBackgroundResource(R.color.app_color);
        } else if (po == 2) {
            mTvActivitiesFinished.setTextColor(getResources().getColor(R.color.black));
            mVActivitiesFinished.setBackgroundResource(R.color.app_color);
        }
    }
}
