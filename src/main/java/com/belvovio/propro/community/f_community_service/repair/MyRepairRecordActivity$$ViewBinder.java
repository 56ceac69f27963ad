/*
 * Wires the eleven annotated view fields of MyRepairRecordActivity to the views in its layout, and
 * clears them again. bind looks up each id in the source through the finder, which fails with the
 * quoted field description when a view is missing. It then casts the view to the field's type. The
 * three indicator fields are plain View, so they are assigned without a cast. unbind sets the same
 * eleven fields back to null, so any field added to one method must also be added to the other.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MyRepairRecordActivity$$ViewBinder<T extends com.belvovio.propro.community.f_community_service.repair.MyRepairRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the finder's error message. A layout without this
    // id therefore fails at bind time and names mIvBack, instead of leaving a null field to fail
    // later.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_wait_distribution, "field 'mTvWaitDistribution'");
    target.mTvWaitDistribution = finder.castView(view, R.id.tv_wait_distribution, "field 'mTvWaitDistribution'");
    view = finder.findRequiredView(source, R.id.v_wait_distribution, "field 'mVWaitDistribution'");
    target.mVWaitDistribution = view;
    view = finder.findRequiredView(source, R.id.tv_in_process, "field 'mTvInProcess'");
    target.mTvInProcess = finder.castView(view, R.id.tv_in_process, "field 'mTvInProcess'");
    view = finder.findRequiredView(source, R.id.v_in_process, "field 'mVInProcess'");
    target.mVInProcess = view;
    view = finder.findRequiredView(source, R.id.tv_finished, "field 'mTvFinished'");
    target.mTvFinished = finder.castView(view, R.id.tv_finished, "field 'mTvFinished'");
    view = finder.findRequiredView(source, R.id.v_finished, "field 'mVFinished'");
    target.mVFinished = view;
    view = finder.findRequiredView(source, R.id.fra_list, "field 'fraList'");
    target.fraList = finder.castView(view, R.id.fra_list, "field 'fraList'");
    view = finder.findRequiredView(source, R.id.rlay_wait_distribution, "field 'mRlayWaitDistribution'");
    target.mRlayWaitDistribution = finder.castView(view, R.id.rlay_wait_distribution, "field 'mRlayWaitDistribution'");
    view = finder.findRequiredView(source, R.id.rlay_in_process, "field 'mRlayInProcess'");
    target.mRlayInProcess = finder.castView(view, R.id.rlay_in_process, "field 'mRlayInProcess'");
    view = finder.findRequiredView(source, R.id.rlay_finished, "field 'mRlayFinished'");
    target.mRlayFinished = finder.castView(view, R.id.rlay_finished, "field 'mRlayFinished'");
  }

  @Override public void unbind(T target) {
    // Once this runs, the activity's bound fields are null, so no listener that touches them may
    // run after unbind.
    target.mIvBack = null;
    target.mTvWaitDistribution = null;
    target.mVWaitDistribution = null;
    target.mTvInProcess = null;
    target.mVInProcess = null;
    target.mTvFinished = null;
    target.mVFinished = null;
    target.fraList = null;
    target.mRlayWaitDistribution = null;
    target.mRlayInProcess = null;
    target.mRlayFinished = null;
  }
}
