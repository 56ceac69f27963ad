/*
 * Connects VoiceIntercomActivity's three view fields to the views with ids iv_back, tv_status and
 * bt_end. bind looks each view up in source, failing if one is missing, and casts it to the
 * field's type. unbind sets the same fields back to null so the activity no longer references
 * those views.
 */
package com.belvovio.propro.community.f_intelligent.door.call;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class VoiceIntercomActivity$$ViewBinder<T extends VoiceIntercomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.bt_end, "field 'mBtEnd'");
    target.mBtEnd = finder.castView(view, R.id.bt_end, "field 'mBtEnd'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvStatus = null;
    target.mBtEnd = null;
  }
}
