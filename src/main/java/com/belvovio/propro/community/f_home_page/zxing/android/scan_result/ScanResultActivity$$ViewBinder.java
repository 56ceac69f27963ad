/*
 * Generated ButterKnife binder that finds the back button and result text in the source and
 * assigns them to the activity's fields. unbind clears both fields.
 */
package com.belvovio.propro.community.f_home_page.zxing.android.scan_result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ScanResultActivity$$ViewBinder<T extends ScanResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_scan_result, "field 'mTvScanResult'");
    target.mTvScanResult = finder.castView(view, R.id.tv_scan_result, "field 'mTvScanResult'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views.
    target.mIvBack = null;
    target.mTvScanResult = null;
  }
}
