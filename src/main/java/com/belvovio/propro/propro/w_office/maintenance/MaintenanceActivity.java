/*
 * Shows one of two list fragments in the fra_list container and lets two buttons switch between
 * them. A strip view under each button is coloured to show which one is active. Views are bound in
 * onCreate, then initView selects the first button and loads MaintenanceProcessFragment. A click
 * on a button selects that tab and replaces the container's fragment with a fresh instance, and
 * the back image closes the activity.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * 保养
 */
public class MaintenanceActivity extends FragmentActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_maintenance_1)
    Button mBtMaintenance1;
    @Bind(R.id.v_maintenance_1)
    View mVMaintenance1;
    @Bind(R.id.bt_maintenance_2)
    Button mBtMaintenance2;
    @Bind(R.id.v_maintenance_2)
    View mVMaintenance2;
    @Bind(R.id.fra_list)
    LinearLayout mFraList;
    /**
     * Taken once in onCreate and reused for every transaction, so it must be set before initView
     * or any click.
     */
    private FragmentManager mFragmentManager;
    /**
     * Reassigned on every click; each transaction is single-use, so it cannot be committed twice.
     */
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintenance);
        // Must follow setContentView, because binding looks the ids up in the layout just set, and
        // must precede the setOnClickListener calls, which would otherwise dereference null
        // fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtMaintenance1.setOnClickListener(this);
        mBtMaintenance2.setOnClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        initView();
    }

    /**
     * Sets the initial state to match tab 0: strip 1 highlighted and the process list in the
     * container.
     */
    private void initView() {
        checkBt(0);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fra_list, new MaintenanceProcessFragment());
        // commitAllowingStateLoss commits even if the activity's state has already been saved, at
        // the cost that the change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Resets both strips to bg_withe first, so only one is ever highlighted; num 0 highlights
     * strip 1, num 1 highlights strip 2, and any other value leaves both unhighlighted.
     */
    private void checkBt(int num) {
        mVMaintenance1.setBackgroundResource(R.color.bg_withe);
        mVMaintenance2.setBackgroundResource(R.color.bg_withe);
        if (num == 0) {
            mVMaintenance1.setBackgroundResource(R.color.line_press);
        } else if (num == 1) {
            mVMaintenance2.setBackgroundResource(R.color.line_press);
        }
    }

    @Override
    public void onClick(View v) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (v == mIvBack) {
            finish();
        } else if (v == mBtMaintenance1) {
            checkBt(0);
            // replace removes whatever fragment is in fra_list and adds a new instance, so the
            // list reloads from scratch on each tab click rather than keeping its scroll or page.
            mFragmentTransaction.replace(R.id.fra_list, new MaintenanceProcessFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mBtMaintenance2) {
            checkBt(1);
            mFragmentTransaction.replace(R.id.fra_list, new MaintenanceFinishFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

}
