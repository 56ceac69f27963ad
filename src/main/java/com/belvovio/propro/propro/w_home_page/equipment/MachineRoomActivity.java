/*
 * A two-tab screen that shows either a machine room list or a device list in the fra_list
 * container. A tab click recolours both buttons and underlines through checkType, then replaces
 * the container's fragment with a new instance of the matching list. The machine room tab is
 * highlighted and its fragment shown during onCreate. On Android M and newer, the status bar is
 * styled before the content view is set, using three protected hooks a subclass can override.
 */
package com.belvovio.propro.propro.w_home_page.equipment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

/**
 * @description 机房/设备
 */
public class MachineRoomActivity extends FragmentActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.bt_machine_room)
    Button mBtMachineRoom;
    @Bind(R.id.v_machine_room)
    View mVMachineRoom;
    @Bind(R.id.bt_device)
    Button mBtDevice;
    @Bind(R.id.v_device)
    View mVDevice;

    private FragmentManager mFragmentManager;
    /**
     * Begun anew on every click, because a committed transaction cannot be reused.
     */
    private FragmentTransaction mFragmentTransaction;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明和间距处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 沉浸式状态栏
            if (isUseFullScreenMode()) {
                // Full-screen mode makes the bar transparent; otherwise it takes the colour from
                // getStatusBarColor.
                StatusBarUtil.transparencyBar(this);
            } else {
                StatusBarUtil.setStatusBarColor(this, getStatusBarColor());
            }

            // 设置状态栏底色颜色是否根据亮度而变
            if (isUseBlackFontWithStatusBar()) {
                // Also passes the full-screen flag so the helper knows which bar mode is in use.
                StatusBarUtil.setLightStatusBar(this, true, isUseFullScreenMode());
            }
        }
        // ButterKnife.bind has to follow setContentView, or the required views are not found.
        setContentView(R.layout.activity_equipment_machine_room);
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mBtMachineRoom.setOnClickListener(this);
        mBtDevice.setOnClickListener(this);
        mFragmentManager = getSupportFragmentManager();
        // Highlights the machine room tab to match the fragment added below.
        checkType(1);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        Fragment mFragment = new MachineRoomListFragment();
        fragmentTransaction.replace(R.id.fra_list, mFragment);
        // commitAllowingStateLoss does not throw if the state has already been saved, but the
        // change may then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    protected boolean isUseFullScreenMode() {
        // With false here, the bar gets the solid colour from getStatusBarColor.
        return false;// 默认不使用沉浸模式
    }

    // 沉浸模式下不需要指定状态栏颜色
    // 否则使用指定的状态栏颜色
    protected int getStatusBarColor() {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.bg_withe; // 默认白色
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true; // 默认状态栏字体颜色为黑色
    }

    /**
     * Resets both tabs to the inactive look, then highlights one: 1 is the machine room and 2 is
     * the device. Any other value leaves both inactive.
     */
    private void checkType(int type) {
        mBtMachineRoom.setTextColor(getResources().getColor(R.color.title_2));
        mBtDevice.setTextColor(getResources().getColor(R.color.title_2));
        mVMachineRoom.setBackgroundResource(R.color.bg_withe);
        mVDevice.setBackgroundResource(R.color.bg_withe);
        if (type == 1) {
            mBtMachineRoom.setTextColor(getResources().getColor(R.color.app_color_1));
            mVMachineRoom.setBackgroundResource(R.color.app_color_1);
        } else if (type == 2) {
            mBtDevice.setTextColor(getResources().getColor(R.color.app_color_1));
            mVDevice.setBackgroundResource(R.color.app_color_1);
        }
    }

    @Override
    public void onClick(View v) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        if (v == mIvBack) {
            View view = getWindow().peekDecorView();
            if (view != null) {    //强制隐藏当前的软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            finish();
        } else if (v == mBtMachineRoom) {
            checkType(1);
            // A new fragment on every tap, even if this tab is already selected, so tapping it
            // again reloads the list.
            MachineRoomListFragment machineRoomListFragment = new MachineRoomListFragment();
            mFragmentTransaction.replace(R.id.fra_list, machineRoomListFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (v == mBtDevice) {
            checkType(2);
            // Replaces whatever list is in fra_list with a fresh device list.
            DeviceListFragment deviceListFragment = new DeviceListFragment();
            mFragmentTransaction.replace(R.id.fra_list, deviceListFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }


}
