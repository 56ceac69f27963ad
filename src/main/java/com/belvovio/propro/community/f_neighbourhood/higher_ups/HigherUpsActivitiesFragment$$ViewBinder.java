/*
 * Binds the seven views of HigherUpsActivitiesFragment from its inflated layout into the
 * fragment's package-visible fields by resource id, and clears them again on unbind. The fragment
 * calls bind in onCreateView and unbind in onDestroyView through ButterKnife.
 */
package com.belvovio.propro.community.f_neighbourhood.higher_ups;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class HigherUpsActivitiesFragment$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.higher_ups.HigherUpsActivitiesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rclv_higher_ups, "field 'mRclvHigherUps'");
    target.mRclvHigherUps = (RecyclerView) finder.castView(view, R.id.rclv_higher_ups, "field 'mRclvHigherUps'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
    target.mTvType = (TextView) finder.castView(view, R.id.tv_type, "field 'mTvType'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = (ImageView) finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'mTvExperience'");
    target.mTvExperience = (TextView) finder.castView(view, R.id.tv_experience, "field 'mTvExperience'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'mTvNum'");
    view = finder.findRequiredView(source, R.id.rlay_top, "field 'mRlayTop'");
    target.mRlayTop = (RelativeLayout) finder.castView(view, R.id.rlay_top, "field 'mRlayTop'");
  }

  @Override
  public void unbind(T target) {
    target.mRclvHigherUps = null;
    target.mTvType = null;
    target.mIvFace = null;
    target.mTvName = null;
    target.mTvExperience = null;
    target.mTvNum = null;
    target.mRlayTop = null;
  }
}
