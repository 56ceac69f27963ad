/*
 * Wires a DataBankActivity's six view fields to views in its layout through ButterKnife. bind
 * finds each id in source with findRequiredView and casts the view to the field's type with
 * castView. The quoted string names the field in any error. unbind nulls the same six fields.
 */
package com.belvovio.propro.propro.w_my.data_bank;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DataBankActivity$$ViewBinder<T extends DataBankActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks up a required view by id and assigns it to the field. If an id is
   * missing, findRequiredView throws instead of leaving the field null.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.llay_talent_pool, "field 'mLlayTalentPool'");
    target.mLlayTalentPool = finder.castView(view, R.id.llay_talent_pool, "field 'mLlayTalentPool'");
    view = finder.findRequiredView(source, R.id.mly_laws, "field 'mMlyLaws'");
    target.mMlyLaws = finder.castView(view, R.id.mly_laws, "field 'mMlyLaws'");
    view = finder.findRequiredView(source, R.id.mly_supplier, "field 'mMlySupplier'");
    target.mMlySupplier = finder.castView(view, R.id.mly_supplier, "field 'mMlySupplier'");
    view = finder.findRequiredView(source, R.id.mly_experience, "field 'mMlyExperience'");
    target.mMlyExperience = finder.castView(view, R.id.mly_experience, "field 'mMlyExperience'");
    view = finder.findRequiredView(source, R.id.mly_talent_video, "field 'mMlyTalentVideo'");
    target.mMlyTalentVideo = finder.castView(view, R.id.mly_talent_video, "field 'mMlyTalentVideo'");
  }

  /**
   * Clears every field set in bind, so the target stops holding its views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mLlayTalentPool = null;
    target.mMlyLaws = null;
    target.mMlySupplier = null;
    target.mMlyExperience = null;
    target.mMlyTalentVideo = null;
  }
}
