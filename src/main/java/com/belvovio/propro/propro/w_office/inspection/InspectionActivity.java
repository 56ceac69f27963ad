/*
 * Inspection screen with two tabs that swap a fragment into one container and mark the chosen tab
 * with an indicator view. onCreate binds the views, wires the back button and both tab buttons to
 * this activity, and shows the first tab's fragment. Each tab click sets the indicator colors and
 * replaces the container's content with a new fragment instance. As a result, a tab's fragment is
 * rebuilt every time that tab is chosen.
 */
package com.belvovio.propro.propro.w_office.inspection;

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
 * 巡检
 */
public class InspectionActivity extends FragmentActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_inspection_1)
    Button mBtInspection1;
    @Bind(R.id.v_inspection_1)
    View mVInspection1;
    @Bind(R.id.bt_inspection_2)
    Button mBtInspection2;
    @Bind(R.id.v_inspection_2)
    View mVInspection2;
    @Bind(R.id.fra_list)
    LinearLayout mFraList;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, which looks up the views in this
        // layout.
        setContentView(R.layout.activity_inspection);

        //绑定视图
        ButterKnife.bind(this);

        mIvBack.setOnClickListener(this);
        mBtInspection1.setOnClickListener(this);
        mBtInspection2.setOnClickListener(this);

        //打开fragment 管理器
        mFragmentManager = getSupportFragmentManager();
        // The fragment manager must be set before initView, which starts a transaction on it.
        initView();
    }

    private void initView() {
        checkBt(0);
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.fra_list, new InspectionProcessFragment());
        // commitAllowingStateLoss lets the commit go through even after state was saved, at the
        // cost that the change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Resets both indicators to the plain color, then highlights the one for index 0 or 1. Any
     * other index leaves both plain.
     */
    private void checkBt(int i) {
        mVInspection1.setBackgroundResource(R.color.bg_withe);
        mVInspection2.setBackgroundResource(R.color.bg_withe);
        if (i == 0) {
            mVInspection1.setBackgroundResource(R.color.line_press);
        } else if (i == 1) {
            mVInspection2.setBackgroundResource(R.color.line_press);
        }
    }

    @Override
    public void onClick(View view) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Clicks are matched by identity against the bound fields.
        if (view == mIvBack) {
            finish();
        } else if (view == mBtInspection1) {
            //进入进行中的fragment
            checkBt(0);
            mFragmentTransaction.replace(R.id.fra_list, new InspectionProcessFragment());
            mFragmentTransaction.commitAllowingStateLoss();

        } else if (view == mBtInspection2) {
            checkBt(1);
            mFragmentTransaction.replace(R.id.fra_list, new InspectionFinishFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

}
