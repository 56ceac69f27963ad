/*
 * Shows a three-tab screen of customer service records. Each tab button swaps a different list
 * fragment into the fra_list container and highlights the underline view beneath it. onCreate
 * binds the views, sends clicks from the back arrow and the three buttons to onClick, and keeps
 * the support FragmentManager that initView and onClick both use. initView then opens on the first
 * tab. checkBt holds the highlight rule, and each branch passes it the index of the fragment it
 * shows.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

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
 * 功能描述：客服记录
 */
public class ServiceRecordActivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_service_record_1)
    Button mBtServiceRecord1;
    @Bind(R.id.v_service_record_1)
    View mVServiceRecord1;
    @Bind(R.id.bt_service_record_2)
    Button mBtServiceRecord2;
    @Bind(R.id.v_service_record_2)
    View mVServiceRecord2;
    @Bind(R.id.bt_service_record_3)
    Button mBtServiceRecord3;
    @Bind(R.id.v_service_record_3)
    View mVServiceRecord3;
    @Bind(R.id.fra_list)
    LinearLayout mFraList;

    /**
     * Set in onCreate before initView runs, because initView and every click start their
     * transactions from it.
     */
    private FragmentManager mFragmentManager;
    /**
     * Holds the transaction begun by the latest click; only the tab branches commit it.
     */
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_record);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtServiceRecord1.setOnClickListener(this);
        mBtServiceRecord2.setOnClickListener(this);
        mBtServiceRecord3.setOnClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        initView();
    }

    /**
     * 初始化设置
     */
    private void initView() {
        checkBt(0);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // replace rather than add keeps a single list fragment in the container.
        fragmentTransaction.replace(R.id.fra_list, new SRWaitDistributionFragment());
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved. A change made then may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // A transaction is begun for every click, including the back arrow, before the branch is
        // chosen.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (v == mIvBack) {
            finish();
        } else if (v == mBtServiceRecord1) {
            checkBt(0);
            // Tapping the tab that is already selected still swaps in a fresh fragment instance,
            // so the list starts over.
            mFragmentTransaction.replace(R.id.fra_list, new SRWaitDistributionFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mBtServiceRecord2) {
            checkBt(1);
            mFragmentTransaction.replace(R.id.fra_list, new SRProcessFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mBtServiceRecord3) {
            checkBt(2);
            mFragmentTransaction.replace(R.id.fra_list, new SRFinishedFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 选项卡切换
     */
    public void checkBt(int i) {
        // All three underlines are reset first, so at most one is highlighted afterward. For
        // example, checkBt(1) paints the second underline line_press and the other two bg_withe.
        // An index other than 0, 1 or 2 leaves all three plain.
        mVServiceRecord1.setBackgroundResource(R.color.bg_withe);
        mVServiceRecord2.setBackgroundResource(R.color.bg_withe);
        mVServiceRecord3.setBackgroundResource(R.color.bg_withe);
        if (i == 0) {
            mVServiceRecord1.setBackgroundResource(R.color.line_press);
        } else if (i == 1) {
            mVServiceRecord2.setBackgroundResource(R.color.line_press);
        } else if (i == 2) {
            mVServiceRecord3.setBackgroundResource(R.color.line_press);
        }
    }


}
