/*
 * Looks up the five views of the rating form by resource id, casts each to its field's type,
 * including the StarBar, and stores it on the target DestroyActivity; unbind clears the same five
 * fields.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.StarBar;

// Generated code from Butter Knife. Do not modify!
public class DestroyActivity$$ViewBinder<T extends DestroyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes its required lookup fail with the quoted field name, so the layout must
   * hold all five.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.sb_star, "field 'mSbStar'");
    target.mSbStar = finder.castView(view, R.id.sb_star, "field 'mSbStar'");
    view = finder.findRequiredView(source, R.id.tv_star, "field 'mTvStar'");
    target.mTvStar = finder.castView(view, R.id.tv_star, "field 'mTvStar'");
    view = finder.findRequiredView(source, R.id.et_schedule_msg, "field 'mEtScheduleMsg'");
    target.mEtScheduleMsg = finder.castView(view, R.id.et_schedule_msg, "field 'mEtScheduleMsg'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
  }

  /**
   * Nulls every bound field; the activity holds no view references until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mSbStar = null;
    target.mTvStar = null;
    target.mEtScheduleMsg = null;
    target.mBtSubmit = null;
  }
}
