/*
 * Shows a device's details as five swipeable tabs under a tab strip, with a back button that
 * finishes the activity. onCreate sets a translucent status bar and fills the fragment list. It
 * then passes the list and the titles to a pager adapter and links the tab layout to the pager.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.adapter.VpFragmentAdapter;
import com.belvovio.propro.util.flyn.Eyes;

import java.util.ArrayList;

public class DeviceInfoVpActivity extends FragmentActivity implements View.OnClickListener, DeviceInfoVpView {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.vp_device_info)
    ViewPager mVpDeviceInfo;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles match mFragments by position, so both must keep the same count and order, five here.
     */
    private String[] mTitles={"设备信息","厂家信息","安装信息","巡检信息","保养信息"};
    private VpFragmentAdapter mVpFragmentAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        ButterKnife.bind(this);
        Eyes.translucentStatusBar(this,false);
        mIvBack.setOnClickListener(this);
        // All five tabs use the same fragment class, so each one shows the same layout.
        DeviceInfo_1_Fragment deviceInfo_1_fragment = new DeviceInfo_1_Fragment();
        mFragments.add(deviceInfo_1_fragment);
        DeviceInfo_1_Fragment deviceInfo_2_fragment = new DeviceInfo_1_Fragment();
        mFragments.add(deviceInfo_2_fragment);
        DeviceInfo_1_Fragment deviceInfo_3_fragment = new DeviceInfo_1_Fragment();
        mFragments.add(deviceInfo_3_fragment);
        DeviceInfo_1_Fragment deviceInfo_4_fragment = new DeviceInfo_1_Fragment();
        mFragments.add(deviceInfo_4_fragment);
        DeviceInfo_1_Fragment deviceInfo_5_fragment = new DeviceInfo_1_Fragment();
        mFragments.add(deviceInfo_5_fragment);
        mVpFragmentAdapter = new VpFragmentAdapter(getSupportFragmentManager(),this,mFragments,mTitles);
        mVpDeviceInfo.setAdapter(mVpFragmentAdapter);
        // Linking after setAdapter lets the tab layout build one tab per pager page, using the
        // labels the adapter supplies.
        mTablayout.setupWithViewPager(mVpDeviceInfo);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
        }
    }
}
