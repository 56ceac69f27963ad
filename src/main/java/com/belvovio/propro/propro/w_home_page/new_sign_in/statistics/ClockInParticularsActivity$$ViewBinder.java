/*
 * Binds the activity's back icon, the two duty tab buttons and their two indicator views to its
 * fields by layout ID, and releases them again. bind looks up each view in the given source, fails
 * with a message naming the field if it is absent, and casts the typed ones. unbind sets all five
 * fields back to null.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ClockInParticularsActivity$$ViewBinder<T extends ClockInParticularsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_on_duty, "field 'mBtOnDuty'");
    target.mBtOnDuty = finder.castView(view, R.id.bt_on_duty, "field 'mBtOnDuty'");
    view = finder.findRequiredView(source, R.id.v_on_duty, "field 'mVOnDuty'");
    target.mVOnDuty = view;
    view = finder.findRequiredView(source, R.id.bt_off_duty, "field 'mBtOffDuty'");
    target.mBtOffDuty = finder.castView(view, R.id.bt_off_duty, "field 'mBtOffDuty'");
    view = finder.findRequiredView(source, R.id.v_off_duty, "field 'mVOffDuty'");
    target.mVOffDuty = view;
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mBtOnDuty = null;
    target.mVOnDuty = null;
    target.mBtOffDuty = null;
    target.mVOffDuty = null;
  }
}
