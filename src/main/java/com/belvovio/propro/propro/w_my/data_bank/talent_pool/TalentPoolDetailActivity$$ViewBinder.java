/*
 * Looks up each view the detail screen needs in the given source by resource id, casts it to the
 * field's declared type and stores it on the target activity. unbind clears the same nine fields
 * so the activity no longer holds the views. ButterKnife.bind in the activity's onCreate runs
 * bind, so it must come after setContentView, because findRequiredView fails when an id is absent
 * from the inflated layout. The description strings name the field, so a lookup or cast failure
 * points at the field involved.
 */
package com.belvovio.propro.propro.w_my.data_bank.talent_pool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.FlowViewGroup;

public class TalentPoolDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_my.data_bank.talent_pool.TalentPoolDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each id is found first, then cast to its field's type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
    target.mIvFace = (ImageView) finder.castView(view, R.id.iv_face, "field 'mIvFace'");
    view = finder.findRequiredView(source, R.id.tv_talent_name, "field 'mTvTalentName'");
    target.mTvTalentName = (TextView) finder.castView(view, R.id.tv_talent_name, "field 'mTvTalentName'");
    view = finder.findRequiredView(source, R.id.tv_talent_name_info, "field 'mTvTalentNameInfo'");
    target.mTvTalentNameInfo = (TextView) finder.castView(view, R.id.tv_talent_name_info, "field 'mTvTalentNameInfo'");
    view = finder.findRequiredView(source, R.id.tv_talent_mobile, "field 'mTvTalentMobile'");
    target.mTvTalentMobile = (TextView) finder.castView(view, R.id.tv_talent_mobile, "field 'mTvTalentMobile'");
    view = finder.findRequiredView(source, R.id.tv_talent_email, "field 'mTvTalentEmail'");
    target.mTvTalentEmail = (TextView) finder.castView(view, R.id.tv_talent_email, "field 'mTvTalentEmail'");
    view = finder.findRequiredView(source, R.id.tv_talent_age, "field 'mTvTalentAge'");
    target.mTvTalentAge = (TextView) finder.castView(view, R.id.tv_talent_age, "field 'mTvTalentAge'");
    view = finder.findRequiredView(source, R.id.tv_talent_intro, "field 'mTvTalentIntro'");
    target.mTvTalentIntro = (TextView) finder.castView(view, R.id.tv_talent_intro, "field 'mTvTalentIntro'");
    // The flow container starts empty here; showDetail adds tag views to it later.
    view = finder.findRequiredView(source, R.id.fl, "field 'mFl'");
    target.mFl = (FlowViewGroup) finder.castView(view, R.id.fl, "field 'mFl'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field bound above, in the same order, so the views can be released once the
    // activity no longer needs them.
    target.mIvBack = null;
    target.mIvFace = null;
    target.mTvTalentName = null;
    target.mTvTalentNameInfo = null;
    target.mTvTalentMobile = null;
    target.mTvTalentEmail = null;
    target.mTvTalentAge = null;
    target.mTvTalentIntro = null;
    target.mFl = null;
  }
}
