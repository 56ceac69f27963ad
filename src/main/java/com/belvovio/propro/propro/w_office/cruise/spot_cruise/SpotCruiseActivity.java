/*
 * Hosts two tabs that share one container. The first button shows a SpotFragment and the second
 * shows a MyAttentionFragment; each press puts a newly created fragment in the container and moves
 * the highlight bar under the chosen button. onCreate styles the status bar, inflates and binds
 * the layout, wires the click handlers, then opens the first tab. When the activity is destroyed
 * it notifies the listener registered under "MainHomePageFragmentNew".
 */
package com.belvovio.propro.propro.w_office.cruise.spot_cruise;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

public class SpotCruiseActivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_spot_cruise_1)
    Button mBtSpotCruise1;
    @Bind(R.id.v_spot_cruise_1)
    View mVSpotCruise1;
    @Bind(R.id.bt_spot_cruise_2)
    Button mBtSpotCruise2;
    @Bind(R.id.v_spot_cruise_2)
    View mVSpotCruise2;
    @Bind(R.id.fra_list)
    LinearLayout mFraList;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_spot_cruise);
        // Binding must happen after setContentView, because the bound views are looked up in the
        // layout that call inflates.
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mBtSpotCruise1.setOnClickListener(this);
        mBtSpotCruise2.setOnClickListener(this);

        mFragmentManager = getSupportFragmentManager();

        initData();
    }

    private void setStatusBar() {
        // The status bar is changed only on API 23 (M) and above. With the defaults below, the bar
        // is white with dark icons rather than transparent.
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

    /**
     * Overridable hooks that supply the status bar settings; here they give a white colour, dark
     * icons and no full-screen mode.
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

    private void initData() {

        // Starts on the first tab: highlights its bar and loads SpotFragment.
        checkBt(0);

        // A new transaction is begun here because a FragmentTransaction can be committed only
        // once. This local variable hides the field of the same name.
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

        mFragmentTransaction.replace(R.id.fra_list, new SpotFragment());

        // commitAllowingStateLoss still commits after the activity's state has been saved, at the
        // cost that the change may not be restored with that state.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Sets both bars back to the background colour, then highlights bar 0 or bar 1. Any other
     * index leaves both bars unhighlighted.
     */
    private void checkBt(int i) {
        mVSpotCruise1.setBackgroundResource(R.color.bg_withe);
        mVSpotCruise2.setBackgroundResource(R.color.bg_withe);

        if (i == 0) {
            mVSpotCruise1.setBackgroundResource(R.color.app_color);
        } else if (i == 1) {
            mVSpotCruise2.setBackgroundResource(R.color.app_color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends ("success", null) to the listener looked up under "MainHomePageFragmentNew" each
        // time this activity is destroyed.
        AppConstants.getNotifyListener("MainHomePageFragmentNew").getDate("success", null);
    }

    @Override
    public void onClick(View v) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (v == mIvBack) {
            // peekDecorView returns null if the window's decor view has not been created yet. In
            // that case there is no window token, so hiding the keyboard is skipped.
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            this.finish();
        } else if (v == mBtSpotCruise1) {

            checkBt(0);

            // A new fragment is created on every press, so switching back to a tab starts it fresh
            // instead of restoring the earlier instance.
            mFragmentTransaction.replace(R.id.fra_list, new SpotFragment());

            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mBtSpotCruise2) {

            checkBt(1);

            // The second tab gets a fresh MyAttentionFragment in the same container, replacing
            // whichever fragment was showing.
            mFragmentTransaction.replace(R.id.fra_list, new MyAttentionFragment());

            mFragmentTransaction.commitAllowingStateLoss();
        }
    }
}
