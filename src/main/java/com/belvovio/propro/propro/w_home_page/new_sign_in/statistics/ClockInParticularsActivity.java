/*
 * Hosts a screen with two tabs that swap a list fragment into the fra_list container. On duty
 * starts selected and shows ClockInParticularsOnDutyFragment; off duty shows
 * ClockInParticularsOffDutyFragment. The activity is its own click listener for the back icon and
 * both tabs. Each tab click first repaints the tab highlight through checkType, then replaces the
 * container with a new fragment instance.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.statistics;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.BaseActivity;

public class ClockInParticularsActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_on_duty)
    Button mBtOnDuty;
    @Bind(R.id.v_on_duty)
    View mVOnDuty;
    @Bind(R.id.bt_off_duty)
    Button mBtOffDuty;
    @Bind(R.id.v_off_duty)
    View mVOffDuty;

    private FragmentManager mFragmentManager;
    /**
     * Taken once in onCreate. A fresh transaction is begun for every switch because a
     * FragmentTransaction can be committed only once.
     */
    private FragmentTransaction mFragmentTransaction;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_in_particulars);
        // Must run before the listener calls below, since the bound fields are null until then.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtOnDuty.setOnClickListener(this);
        mBtOffDuty.setOnClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        checkType(1);
        mFragmentTransaction = mFragmentManager.beginTransaction();
        ClockInParticularsOnDutyFragment clockInParticularsOnDutyFragment = new ClockInParticularsOnDutyFragment();
        mFragmentTransaction.replace(R.id.fra_list,clockInParticularsOnDutyFragment);
        // commitAllowingStateLoss does not throw if the activity state is already saved, but the
        // fragment swap may then be lost on restore.
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Resets both tabs to the title_2 text color and a white indicator, then highlights only the
     * chosen one: 1 is on duty and 2 is off duty. Any other value leaves both plain.
     */
    private void checkType(int type) {
        mBtOnDuty.setTextColor(getResources().getColor(R.color.title_2));
        mVOnDuty.setBackgroundResource(R.color.white);
        mBtOffDuty.setTextColor(getResources().getColor(R.color.title_2));
        mVOffDuty.setBackgroundResource(R.color.white);
        if (type == 1){
            mBtOnDuty.setTextColor(getResources().getColor(R.color.app_color_1));
            mVOnDuty.setBackgroundResource(R.color.app_color_1);
        }else if (type == 2){
            mBtOffDuty.setTextColor(getResources().getColor(R.color.app_color_1));
            mVOffDuty.setBackgroundResource(R.color.app_color_1);
        }
    }

    @Override
    public void onClick(View v) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (v == mIvBack){
            finish();
        }else if (v == mBtOnDuty){
            checkType(1);
            ClockInParticularsOnDutyFragment clockInParticularsOnDutyFragment = new ClockInParticularsOnDutyFragment();
            mFragmentTransaction.replace(R.id.fra_list,clockInParticularsOnDutyFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }else if (v == mBtOffDuty){
            checkType(2);
            ClockInParticularsOffDutyFragment clockInParticularsOffDutyFragment = new ClockInParticularsOffDutyFragment();
            mFragmentTransaction.replace(R.id.fra_list,clockInParticularsOffDutyFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }
}
