/*
 * Shows the user's repair records under three tabs, each backed by its own fragment
 * (RepairWaitFragment, RepairInProcessFragment, RepairFinishedFragment) placed in the fra_list
 * container. onCreate sets the status bar, inflates the layout and binds the views, and it must
 * set the fragment manager before initView, which selects the first tab. Each tab tap recolors the
 * tab strip through checkBt and replaces the container with a fresh fragment instance, so fragment
 * state is not kept between switches. The activity also places a pending phone call once a
 * permission request with code 1 is answered.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import com.belvovio.propro.community.adapter.MyRepairRecordAdapter;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

public class MyRepairRecordActivity extends FragmentActivity implements View.OnClickListener {


    /**
     * Filled by ButterKnife.bind in onCreate, so these are null before that call.
     */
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


    private FragmentManager mFragmentManager;
    /**
     * Reassigned on every click; initView uses its own local transaction instead.
     */
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_my_repair_record);
        // Binding must come after setContentView so the ids exist in the inflated layout. It must
        // also come before the listener calls below, which dereference the fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mRlayWaitDistribution.setOnClickListener(this);
        mRlayInProcess.setOnClickListener(this);
        mRlayFinished.setOnClickListener(this);
        // initView needs the manager, so this assignment has to come before it.
        mFragmentManager=getSupportFragmentManager();
        initView();
    }

    private void setStatusBar() {

        // Below Android M nothing is changed. With the defaults below (full screen false, black
        // font true), the status bar gets the bg_withe color and light mode with the full-screen
        // flag false. Subclasses can change this by overriding the three hooks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }
            if (isUseBlackFontWithStatusBar()) {
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }

    }
    private void initView(){
        checkBt(0);
        FragmentTransaction mFragmentTransaction= mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.fra_list,new RepairWaitFragment());
        // commitAllowingStateLoss lets the replace go through even after state was saved. The cost
        // is that the change is not restored if the activity is recreated.
        mFragmentTransaction.commitAllowingStateLoss();

    }
    /// 选择类型按钮更换
    public void checkBt(int position) {
        // All three tabs are first reset to the idle text color and indicator, then only the
        // chosen one is highlighted. A position other than 0, 1 or 2 leaves every tab idle.
        mTvWaitDistribution.setTextColor(getResources().getColor(R.color.title_3));
        mTvInProcess.setTextColor(getResources().getColor(R.color.title_3));
        mTvFinished.setTextColor(getResources().getColor(R.color.title_3));
        mVWaitDistribution.setBackgroundResource(R.color.bg_withe);
        mVInProcess.setBackgroundResource(R.color.bg_withe);
        mVFinished.setBackgroundResource(R.color.bg_withe);
        if (position == 0) {
            mTvWaitDistribution.setTextColor(getResources().getColor(R.color.black));
            mVWaitDistribution.setBackgroundResource(R.color.app_color);

        } else if (position == 1) {
            mTvInProcess.setTextColor(getResources().getColor(R.color.black));
            mVInProcess.setBackgroundResource(R.color.app_color);

        } else if (position == 2) {
            mTvFinished.setTextColor(getResources().getColor(R.color.black));
            mVFinished.setBackgroundResource(R.color.app_color);

        }
    }


    @Override
    public void onClick(View view) {
        mFragmentTransaction=mFragmentManager.beginTransaction();
        if (view == mIvBack){
            finish();
        }else if (view == mRlayWaitDistribution){
            checkBt(0);
            // replace removes whatever fragment is in fra_list, so tapping the tab that is already
            // selected rebuilds it from scratch.
            mFragmentTransaction.replace(R.id.fra_list, new RepairWaitFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }else if (view == mRlayInProcess){
            checkBt(1);
            mFragmentTransaction.replace(R.id.fra_list, new RepairInProcessFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }else if (view == mRlayFinished){
            checkBt(2);
            mFragmentTransaction.replace(R.id.fra_list, new RepairFinishedFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // pendingTel is a static field on MyRepairRecordAdapter. A call is placed only when it is
        // set and the first permission in the result was granted.
        if (requestCode == 1 && MyRepairRecordAdapter.pendingTel != null
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + MyRepairRecordAdapter.pendingTel)));
        }
        // The field is cleared for request code 1 whether or not permission was granted, so a
        // denied request leaves no number to be dialled later.
        if (requestCode == 1) {
            MyRepairRecordAdapter.pendingTel = null;
        }
    }

    /**
     * Overridable hooks read by setStatusBar; change them to alter the status bar's color, font
     * and full-screen behavior.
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
