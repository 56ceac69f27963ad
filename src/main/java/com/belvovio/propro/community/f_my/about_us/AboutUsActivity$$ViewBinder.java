/*
 * Finds the back button and four menu rows in the source and assigns them to the activity's
 * fields. unbind nulls the same five fields.
 */
package com.belvovio.propro.community.f_my.about_us;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, which throws if the id is absent from the layout, so a
    // layout missing any of these five views fails as soon as binding runs. castView then converts
    // each view to its field's type: ImageView for the back button and RelativeLayout for the
    // rows.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rlay_about_product, "field 'mRlayAboutProduct'");
    target.mRlayAboutProduct = finder.castView(view, R.id.rlay_about_product, "field 'mRlayAboutProduct'");
    view = finder.findRequiredView(source, R.id.rlay_about_company, "field 'mRlayAboutCompany'");
    target.mRlayAboutCompany = finder.castView(view, R.id.rlay_about_company, "field 'mRlayAboutCompany'");
    view = finder.findRequiredView(source, R.id.rlay_about_privacy, "field 'mRlayAboutPrivacy'");
    target.mRlayAboutPrivacy = finder.castView(view, R.id.rlay_about_privacy, "field 'mRlayAboutPrivacy'");
    view = finder.findRequiredView(source, R.id.rlay_about_agreement, "field 'mRlayAboutAgreement'");
    target.mRlayAboutAgreement = finder.castView(view, R.id.rlay_about_agreement, "field 'mRlayAboutAgreement'");
  }

  @Override
  public void unbind(T target) {
    // All five bound fields are cleared, so the views are no longer reachable through the activity
    // once unbind runs.
    target.mIvBack = null;
    target.mRlayAboutProduct = null;
    target.mRlayAboutCompany = null;
    target.mRlayAboutPrivacy = null;
    target.mRlayAboutAgreement = null;
  }
}
