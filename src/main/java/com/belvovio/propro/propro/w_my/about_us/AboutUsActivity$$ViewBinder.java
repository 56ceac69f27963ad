/*
 * Looks up the four views of the about-us screen by id and stores them in the activity's fields,
 * and unbind clears those fields again. Each lookup is required, so bind must run after the layout
 * is set, and a missing id stops binding with an error that names the field.
 */
package com.belvovio.propro.propro.w_my.about_us;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rlay_company_info, "field 'mRlayCompanyInfo'");
    target.mRlayCompanyInfo = finder.castView(view, R.id.rlay_company_info, "field 'mRlayCompanyInfo'");
    view = finder.findRequiredView(source, R.id.rlay_service, "field 'mRlayService'");
    target.mRlayService = finder.castView(view, R.id.rlay_service, "field 'mRlayService'");
    view = finder.findRequiredView(source, R.id.rlay_intimity, "field 'mRlayIntimity'");
    target.mRlayIntimity = finder.castView(view, R.id.rlay_intimity, "field 'mRlayIntimity'");
  }

  /**
   * Clears the same four fields that bind set, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlayCompanyInfo = null;
    target.mRlayService = null;
    target.mRlayIntimity = null;
  }
}
