/*
 * Shows a complaint-record screen with three tabs (awaiting distribution, in process, finished)
 * whose lists are fragments swapped into the fra_list container. onCreate sets up the status bar,
 * inflates the layout, binds the views, wires the back button and the three tab rows to onClick,
 * and then shows the first tab through initView. Each tab click highlights its header through
 * checkBt and replaces the container with a newly created fragment, so a chosen tab never reuses
 * an earlier fragment instance. The status-bar look comes from three protected hooks at the end,
 * which subclasses may override.
 */
package com.belvovio.propro.community.f_community_service.complain;

import android.os.Build;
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
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

public class MyComplainRecordActivity extends FragmentActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_wait_distribution)
    TextView mTvWaitDistribution;
    @Bind(R.id.v_wait_distribution)
    View mVWaitDistribution;
    @Bind(R.id.tv_in_process)
    TextView mTvInProcess;
    @Bind(R.id.v_in_process)
    View mVInProcess;
    @Bind(R.id.tv_finished)
    TextView mTvFinished;
    @Bind(R.id.v_finished)
    View mVFinished;
    @Bind(R.id.fra_list)
    FrameLayout fraList;
    @Bind(R.id.rlay_wait_distribution)
    RelativeLayout mRlayWaitDistribution;
    @Bind(R.id.rlay_in_process)
    RelativeLayout mRlayInProcess;
    @Bind(R.id.rlay_finished)
    RelativeLayout mRlayFinished;
    /**
     * Obtained once in onCreate, before initView runs; initView and onClick both begin their
     * transactions from it.
     */
    private FragmentManager mFragmentManager;
    /**
     * Reassigned on every click, because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_my_complain_record);
        // Binding must follow setContentView because the lookups need the inflated views, and the
        // listener calls below need the bound fields to be non-null.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mRlayWaitDistribution.setOnClickListener(this);
        mRlayInProcess.setOnClickListener(this);
        mRlayFinished.setOnClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        // Uses mFragmentManager, so it has to stay after the line above.
        initView();
    }

    // 沉浸式状态栏
    private void setStatusBar() {
        // Applies only on Android 6.0 (API 23) and above; older devices keep the default bar. With
        // the hook values below, fullscreen is false, so the bar is coloured with bg_withe; black
        // font is true, so setLightStatusBar receives (true, false).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //根据上面设置是否对状态栏单独设置
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            //根据上面设置是否对状态栏单独设置
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
    }

    /**
     * Selects tab 0 and puts a ComplainWaitFragment into fra_list, which is the same result as a
     * click on the first tab.
     */
    private void initView() {
        checkBt(0);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.fra_list, new ComplainWaitFragment());
        // commitAllowingStateLoss commits even after the activity state has been saved; the
        // trade-off is that the change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 点击更改图标状态
     */
    public void checkBt(int m) {
        // 将所有的 Tv 设置成未选中状态
        mTvWaitDistribution.setTextColor(getResources().getColor(R.color.title_3));
        // Every call first resets all three tabs, so exactly one tab ends up highlighted for m of
        // 0, 1 or 2, and none for any other m. For example, checkBt(1) greys all three texts, then
        // turns the in-process text black and gives it an app_color underline.
        mTvInProcess.setTextColor(getResources().getColor(R.color.title_3));
        mTvFinished.setTextColor(getResources().getColor(R.color.title_3));
        mVWaitDistribution.setBackgroundResource(R.color.bg_withe);
        mVInProcess.setBackgroundResource(R.color.bg_withe);
        mVFinished.setBackgroundResource(R.color.bg_withe);
        // 选中 m 位置的 Tv
        if (m == 0) {
            mTvWaitDistribution.setTextColor(getResources().getColor(R.color.black));
            mVWaitDistribution.setBackgroundResource(R.color.app_color);
        } else if (m == 1) {
            mTvInProcess.setTextColor(getResources().getColor(R.color.black));
            mVInProcess.setBackgroundResource(R.color.app_color);
        } else if (m == 2) {
            mTvFinished.setTextColor(getResources().getColor(R.color.black));
            mVFinished.setBackgroundResource(R.color.app_color);
        }
    }

    @Override
    public void onClick(View v) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // v is compared by identity with the bound views, so only the four views registered in
        // onCreate lead to any action.
        if (v == mIvBack) {
            finish();
        } else if (v == mRlayWaitDistribution) {
            checkBt(0);
            // A new fragment instance is created each time, so returning to a tab does not reuse
            // the instance shown before.
            mFragmentTransaction.replace(R.id.fra_list, new ComplainWaitFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mRlayInProcess) {
            checkBt(1);
            mFragmentTransaction.replace(R.id.fra_list, new ComplainInProcessFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mRlayFinished) {
            checkBt(2);
            mFragmentTransaction.replace(R.id.fra_list, new ComplainFinishFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    //--------------手动设置沉浸式状态栏（不用管----------------

    protected int getStatusBarColor() {
        // Returns a colour resource id, not a colour value; setStatusBar passes it unchanged to
        // StatusBarUtil.setStatusBarColor.
        return R.color.bg_withe;
    }

    /**
     * Returning true makes setStatusBar request dark status-bar icons on API 23 and above.
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * Returning false makes setStatusBar colour the bar instead of making it transparent; the same
     * value is also passed on to setLightStatusBar.
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }
    //--------------------------------------------------------
}
