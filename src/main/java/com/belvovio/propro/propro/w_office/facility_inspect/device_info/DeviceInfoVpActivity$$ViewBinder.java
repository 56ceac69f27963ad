/*
 * Connects the device info activity's fields to its views. bind looks up the back button, tab
 * layout and view pager by id under the given source and casts each one to its field type, failing
 * when a required view is missing. unbind sets those three fields back to null.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DeviceInfoVpActivity$$ViewBinder<T extends DeviceInfoVpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back,
        "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mTablayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout,
        "field 'mTablayout'"), R.id.tablayout, "field 'mTablayout'");
    target.mVpDeviceInfo = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_device_info,
        "field 'mVpDeviceInfo'"), R.id.vp_device_info, "field 'mVpDeviceInfo'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTablayout = null;
    target.mVpDeviceInfo = null;
  }
}
