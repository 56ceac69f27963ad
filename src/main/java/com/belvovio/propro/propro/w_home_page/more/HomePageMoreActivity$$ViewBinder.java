/*
 * Wires the more-page activity's back icon and eight menu rows to their fields on bind, and clears
 * those fields on unbind. ButterKnife.bind on the activity reaches this binder, so it runs only
 * after the layout is set. Every lookup is required, and the quoted field text is what appears in
 * the error when a view id is absent from the layout.
 */
package com.belvovio.propro.propro.w_home_page.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class HomePageMoreActivity$$ViewBinder<T extends HomePageMoreActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of lines finds one view under source by id and casts it to the field's declared
   * type. A missing id makes findRequiredView throw, so the fields after it stay null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.llay_assets_management, "field 'mLlayAssetsManagement'");
    target.mLlayAssetsManagement = finder.castView(view, R.id.llay_assets_management, "field 'mLlayAssetsManagement'");
    view = finder.findRequiredView(source, R.id.llay_contract_management, "field 'mLlayContractManagement'");
    target.mLlayContractManagement = finder.castView(view, R.id.llay_contract_management, "field 'mLlayContractManagement'");
    view = finder.findRequiredView(source, R.id.llay_law, "field 'mLlayLaw'");
    target.mLlayLaw = finder.castView(view, R.id.llay_law, "field 'mLlayLaw'");
    view = finder.findRequiredView(source, R.id.llay_supplier_lib, "field 'mLlaySupplierLib'");
    target.mLlaySupplierLib = finder.castView(view, R.id.llay_supplier_lib, "field 'mLlaySupplierLib'");
    view = finder.findRequiredView(source, R.id.llay_talent, "field 'mLlayTalent'");
    target.mLlayTalent = finder.castView(view, R.id.llay_talent, "field 'mLlayTalent'");
    view = finder.findRequiredView(source, R.id.llay_experience_share, "field 'mLlayExperienceShare'");
    target.mLlayExperienceShare = finder.castView(view, R.id.llay_experience_share, "field 'mLlayExperienceShare'");
    view = finder.findRequiredView(source, R.id.llay_video_share, "field 'mLlayVideoShare'");
    target.mLlayVideoShare = finder.castView(view, R.id.llay_video_share, "field 'mLlayVideoShare'");
    view = finder.findRequiredView(source, R.id.llay_health_punch, "field 'mLlayHealthPunch'");
    target.mLlayHealthPunch = finder.castView(view, R.id.llay_health_punch, "field 'mLlayHealthPunch'");
  }

  /**
   * Drops every view reference set in bind, so the target no longer holds its views. Any use of
   * these fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mLlayAssetsManagement = null;
    target.mLlayContractManagement = null;
    target.mLlayLaw = null;
    target.mLlaySupplierLib = null;
    target.mLlayTalent = null;
    target.mLlayExperienceShare = null;
    target.mLlayVideoShare = null;
    target.mLlayHealthPunch = null;
  }
}
