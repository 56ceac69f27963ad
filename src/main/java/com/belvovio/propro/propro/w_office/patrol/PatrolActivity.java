/*
 * Hosts a three-tab screen for patrol tasks. A back icon and three tab buttons share one click
 * handler. Each button swaps a different fragment into the fra_list container and highlights the
 * underline view beneath it. onCreate binds the views, registers the listeners and keeps the
 * support FragmentManager, which initView and onClick both rely on. The first tab and its fragment
 * are shown on start.
 */
package com.belvovio.propro.propro.w_office.patrol;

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
 * 业务名称：巡更任务列表
 */

public class PatrolActivity extends FragmentActivity implements View.OnClickListener,PatrolView{

    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Bind(R.id.bt_patrol_1)
    Button mBtPatrol1;
    @Bind(R.id.bt_patrol_2)
    Button mBtPatrol2;
    @Bind(R.id.bt_patrol_3)
    Button mBtPatrol3;

    @Bind(R.id.v_patrol_1)
    View mVPatrol1;
    @Bind(R.id.v_patrol_2)
    View mVPatrol2;
    @Bind(R.id.v_patrol_3)
    View mVPatrol3;

    @Bind(R.id.fra_list)
    LinearLayout mFraList;

    private FragmentManager mFragmentManager;
    /**
     * Rebuilt at the start of every click, so it only ever holds the transaction for the latest
     * click.
     */
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patrol);
        // Must follow setContentView, because the binder looks the ids up in the inflated layout;
        // the listener calls below need the bound fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtPatrol1.setOnClickListener(this);
        mBtPatrol2.setOnClickListener(this);
        mBtPatrol3.setOnClickListener(this);
        // Must be assigned before initView, which begins a transaction on it.
        mFragmentManager = getSupportFragmentManager();
        initView();
    }

    /**
     * Opens on the first tab: it highlights underline 0 and places PatrolGtasksFragment in
     * fra_list, the same result as a tap on mBtPatrol1.
     */
    private void initView(){
        checkBt(0);
        FragmentTransaction transaction=mFragmentManager.beginTransaction();
        transaction.replace(R.id.fra_list, new PatrolGtasksFragment());
        // commitAllowingStateLoss commits even after the activity's state has been saved,
        // accepting that this change may be missing when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // The transaction is begun before the branch so that each tab branch can add its replace
        // and commit to the shared field.
        mFragmentTransaction=mFragmentManager.beginTransaction();
        // Views are compared by reference against the bound fields, so only these four views are
        // handled here.
        if (view==mIvBack){
            finish();
        }
        else if (view==mBtPatrol1){
            checkBt(0);
            // replace removes whatever fragment fra_list holds, so only one list is shown at a
            // time; a new instance is created on each tap, so the list loads afresh.
            mFragmentTransaction.replace(R.id.fra_list, new PatrolGtasksFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
        else if (view==mBtPatrol2){
            checkBt(1);
            mFragmentTransaction.replace(R.id.fra_list, new PatrolOverdueTasksFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
        else if (view==mBtPatrol3){
            checkBt(2);
            mFragmentTransaction.replace(R.id.fra_list, new PatrolAllClosedTasksFragment());
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Resets all three underlines to bg_withe, then paints the one at index i with line_press. For
     * example, checkBt(1) leaves only mVPatrol2 highlighted. An index outside 0 to 2 leaves all
     * three plain.
     */
    public void checkBt(int i) {
        mVPatrol1.setBackgroundResource(R.color.bg_withe);
        mVPatrol2.setBackgroundResource(R.color.bg_withe);
        mVPatrol3.setBackgroundResource(R.color.bg_withe);
        if (i == 0) {
            mVPatrol1.setBackgroundResource(R.color.line_press);
        }else if (i==1){
            mVPatrol2.setBackgroundResource(R.color.line_press);
        }else if (i==2){
            mVPatrol3.setBackgroundResource(R.color.line_press);
        }
    }

}
