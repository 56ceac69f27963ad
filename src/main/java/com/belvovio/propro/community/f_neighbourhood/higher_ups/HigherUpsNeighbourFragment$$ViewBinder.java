/*
 * Connects the views of a HigherUpsNeighbourFragment's layout to its six annotated fields and
 * later releases them. bind looks up each id in the source and casts it to the field's type.
 * unbind sets the same fields back to null, which the fragment's null checks on mRlayTop rely on.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class HigherUpsNeighbourFragment$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.higher_ups.HigherUpsNeighbourFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the layout lacks an id, so a missing view fails at bind time
   * instead of leaving a null field; the quoted text names that field in the error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rclv_higher_ups, "field 'mRclvHigherUps'");
    target.mRclvHigherUps = finder.castView(view, R.id.rclv_higher_ups, "field 'mRclvHigherUps'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'mTvExperience'");
    target.mTvExperience = finder.castView(view, R.id.tv_experience, "field 'mTvExperience'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.rlay_top, "field 'mRlayTop'");
    target.mRlayTop = finder.castView(view, R.id.rlay_top, "field 'mRlayTop'");
  }

  /**
   * Called through ButterKnife.unbind in onDestroyView; afterwards every bound field reads null.
   */
  @Override
  public void unbind(T target) {
    target.mRclvHigherUps = null;
    target.mIvFace = null;
    target.mTvName = null;
    target.mTvExperience = null;
    target.mTvNum = null;
    target.mRlayTop = null;
  }
}
