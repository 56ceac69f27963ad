/*
 * Connects the rent dialog's six ButterKnife-annotated view fields to views in its inflated
 * layout, and clears them again. bind looks up each id with findRequiredView, which fails with the
 * given field description if the view is missing, then castView converts the view to the field's
 * declared type. unbind nulls the same six fields, so it only makes sense after bind, and the
 * dialog must not use those views afterwards.
 */
package com.belvovio.propro.propro.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AssetsManagementRentDialog$$ViewBinder<T extends com.belvovio.propro.propro.dialog.AssetsManagementRentDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each assignment to the target reads it
    // immediately after the lookup that set it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart'");
    target.mTvTimeStart = finder.castView(view, R.id.tv_time_start, "field 'mTvTimeStart'");
    view = finder.findRequiredView(source, R.id.tv_time_end, "field 'mTvTimeEnd'");
    target.mTvTimeEnd = finder.castView(view, R.id.tv_time_end, "field 'mTvTimeEnd'");
    view = finder.findRequiredView(source, R.id.tv_rent_name, "field 'mTvRentName'");
    target.mTvRentName = finder.castView(view, R.id.tv_rent_name, "field 'mTvRentName'");
    view = finder.findRequiredView(source, R.id.et_rent_money, "field 'mEtRentMoney'");
    target.mEtRentMoney = finder.castView(view, R.id.et_rent_money, "field 'mEtRentMoney'");
    view = finder.findRequiredView(source, R.id.negtive, "field 'mNegtive'");
    target.mNegtive = finder.castView(view, R.id.negtive, "field 'mNegtive'");
    view = finder.findRequiredView(source, R.id.positive, "field 'mPositive'");
    target.mPositive = finder.castView(view, R.id.positive, "field 'mPositive'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the fields in the same order bind set them; any click listeners the dialog attached
    // stay on the views themselves.
    target.mTvTimeStart = null;
    target.mTvTimeEnd = null;
    target.mTvRentName = null;
    target.mEtRentMoney = null;
    target.mNegtive = null;
    target.mPositive = null;
  }
}
