/*
 * Hosts a machine room screen with two tabs that swap fragments into the fra_list container:
 * RoomInformationFragment and PatrolRecordFragment. Each fragment is handed the intent's deviceKey
 * extra under the same key. checkType runs before every fragment swap and keeps the header title,
 * tab icons, tab text colours and the add-record button in step with the chosen tab. The
 * add-record button opens AddPatrolRecordActivity with the same deviceKey. The activity also
 * registers itself as a notify listener, so a "refresh" message rebuilds the patrol record tab.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

public class MachineRoomActivity extends FragmentActivity implements View.OnClickListener, IDNotifyListener {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.fra_list)
    FrameLayout fraList;
    @Bind(R.id.iv_room_info)
    ImageView mIvRoomInfo;
    @Bind(R.id.tv_room_info)
    TextView mTvRoomInfo;
    @Bind(R.id.llay_room_info)
    LinearLayout mLlayRoomInfo;
    @Bind(R.id.iv_patrol_record)
    ImageView mIvPatrolRecord;
    @Bind(R.id.tv_patrol_record)
    TextView mTvPatrolRecord;
    @Bind(R.id.llay_patrol_record)
    LinearLayout mLlayPatrolRecord;
    @Bind(R.id.tv_add_record)
    TextView mTvAddRecord;

    /**
     * The manager is fetched once in onCreate. Each swap begins a fresh transaction in
     * mFragmentTransaction, because a committed transaction cannot be committed again.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar setup runs before setContentView. ButterKnife.bind must come after
        // setContentView, because it finds views in the inflated layout.
        setStatusBar();
        setContentView(R.layout.activity_machine_room);
        ButterKnife.bind(this);
        // Registers this activity under the key "MachineRoomActivity" so that getDate can receive
        // notifications such as "refresh".
        AppConstants.setNotifyListener("MachineRoomActivity", this);

        mIvBack.setOnClickListener(this);
        mLlayRoomInfo.setOnClickListener(this);
        mLlayPatrolRecord.setOnClickListener(this);
        mTvAddRecord.setOnClickListener(this);

        mFragmentManager = this.getSupportFragmentManager();
        // Opens on the room information tab: checkType(1) highlights it, then the fragment is
        // placed. commitAllowingStateLoss lets the commit go through even after the activity state
        // is saved, at the cost that the change may be lost on restore.
        checkType(1);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // If the launching intent has no deviceKey extra, getStringExtra yields null and the
        // fragment receives null.
        bundle.putString("deviceKey", this.getIntent().getStringExtra("deviceKey"));
        RoomInformationFragment fra = new RoomInformationFragment();
        fra.setArguments(bundle);
        transaction.replace(R.id.fra_list, fra);
        transaction.commitAllowingStateLoss();

    }

    /**
     * 如果系统版本支持StatusBar，则设置StatusBar的颜色。并根据客户端需求
     * 确定是否设置字体颜色等。
     */
    private void setStatusBar() {
        // Below Android 6.0 (API 23) the status bar is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (isUseFullScreenMode()) {
            StatusBarUtil.transparencyBar(this);
        } else {
            StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
        }

        if (isUseBlackFontWithStatusBar()) {
            StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
        }
    }

    /**
     * 子类在这里设置StatusBar的颜色。
     */
    protected int getStatusBarColor() {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.bg_withe;
    }

    /**
     * 子类在这里设置StatusBar的字体颜色
     *
     * @return true 使用黑色; false 使用白色
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    /**
     * 子类在这里设置是否开启全屏模式，开启全屏模式会将StatusBar置为透明状态
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    @Override
    public void onClick(View view) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Views are matched by identity against the bound fields; only the back view, the two tab
        // views and the add-record view register this listener.
        if (view == mIvBack) {
            this.finish();
        } else if (view == mLlayRoomInfo) {
            checkType(1);
            Bundle bundle = new Bundle();
            bundle.putString("deviceKey", this.getIntent().getStringExtra("deviceKey"));
            RoomInformationFragment fra = new RoomInformationFragment();
            fra.setArguments(bundle);
            mFragmentTransaction.replace(R.id.fra_list, fra);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mLlayPatrolRecord) {
            checkType(2);
            Bundle bundle = new Bundle();
            bundle.putString("deviceKey", this.getIntent().getStringExtra("deviceKey"));
            PatrolRecordFragment fra = new PatrolRecordFragment();
            fra.setArguments(bundle);
            mFragmentTransaction.replace(R.id.fra_list, fra);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mTvAddRecord) {
            Intent patrolRecord = new Intent(this, AddPatrolRecordActivity.class);
            patrolRecord.putExtra("deviceKey", this.getIntent().getStringExtra("deviceKey"));
            startActivity(patrolRecord);
        }
    }

    /**
     * Resets both tabs to their plain icon and title_2 colour and hides add-record, then
     * highlights tab i. A value of 1 gives the room information look; 2 gives the patrol record
     * look plus a visible add-record button. Any other value leaves both tabs plain and the title
     * unchanged.
     */
    private void checkType(int i) {
        mIvRoomInfo.setImageResource(R.drawable.meeting_book);
        mIvPatrolRecord.setImageResource(R.drawable.meeting_my_book);
        mTvRoomInfo.setTextColor(getResources().getColor(R.color.title_2));
        mTvPatrolRecord.setTextColor(getResources().getColor(R.color.title_2));
        mTvAddRecord.setVisibility(View.GONE);

        if (i == 1) {
            mIvRoomInfo.setImageResource(R.drawable.meeting_book_press);
            mTvRoomInfo.setTextColor(getResources().getColor(R.color.app_color_1));
            mTvTitle.setText("机房信息");
        } else if (i == 2) {
            mIvPatrolRecord.setImageResource(R.drawable.meeting_my_book_press);
            mTvPatrolRecord.setTextColor(getResources().getColor(R.color.app_color_1));
            mTvTitle.setText("巡查记录");
            mTvAddRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDate(String key, Object data) {
        // Only "refresh" is handled, and other keys and data are ignored. It selects tab 2 and
        // places a new PatrolRecordFragment, whose list loads again from page 1, even if the room
        // information tab was showing.
        if (key.equals("refresh")) {
            checkType(2);
            Bundle bundle = new Bundle();
            bundle.putString("deviceKey", this.getIntent().getStringExtra("deviceKey"));
            PatrolRecordFragment fra = new PatrolRecordFragment();
            fra.setArguments(bundle);
            mFragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentTransaction.replace(R.id.fra_list, fra);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }
}
