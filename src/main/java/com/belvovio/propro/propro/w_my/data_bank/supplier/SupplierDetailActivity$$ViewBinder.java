/*
 * Wires the supplier detail screen's views into its fields. bind looks up each view id in the
 * source, requires it to be present and casts it to the field's type. unbind nulls the same eight
 * fields so the target no longer holds the views. The quoted field names are passed with each
 * lookup and cast, so a missing or wrongly typed view can be reported by field.
 */
package com.belvovio.propro.propro.w_my.data_bank.supplier;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class SupplierDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_my.data_bank.supplier.SupplierDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for each lookup; each view is found first and then cast to its field's
    // declared type, e.g. tv_supplier_address into a ManyTextView.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_supplier_name, "field 'mTvSupplierName'");
    target.mTvSupplierName = finder.castView(view, R.id.tv_supplier_name, "field 'mTvSupplierName'");
    view = finder.findRequiredView(source, R.id.tv_supplier_time, "field 'mTvSupplierTime'");
    target.mTvSupplierTime = finder.castView(view, R.id.tv_supplier_time, "field 'mTvSupplierTime'");
    view = finder.findRequiredView(source, R.id.tv_supplier_address, "field 'mTvSupplierAddress'");
    target.mTvSupplierAddress = finder.castView(view, R.id.tv_supplier_address, "field 'mTvSupplierAddress'");
    view = finder.findRequiredView(source, R.id.tv_supplier_contact_name, "field 'mTvSupplierContactName'");
    target.mTvSupplierContactName = finder.castView(view, R.id.tv_supplier_contact_name, "field 'mTvSupplierContactName'");
    view = finder.findRequiredView(source, R.id.tv_supplier_mobile, "field 'mTvSupplierMobile'");
    target.mTvSupplierMobile = finder.castView(view, R.id.tv_supplier_mobile, "field 'mTvSupplierMobile'");
    view = finder.findRequiredView(source, R.id.tv_supplier_scop, "field 'mTvSupplierScop'");
    target.mTvSupplierScop = finder.castView(view, R.id.tv_supplier_scop, "field 'mTvSupplierScop'");
    view = finder.findRequiredView(source, R.id.tv_supplier_introduce, "field 'mTvSupplierIntroduce'");
    target.mTvSupplierIntroduce = finder.castView(view, R.id.tv_supplier_introduce, "field 'mTvSupplierIntroduce'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the target keeps no references to the views.
    target.mIvBack = null;
    target.mTvSupplierName = null;
    target.mTvSupplierTime = null;
    target.mTvSupplierAddress = null;
    target.mTvSupplierContactName = null;
    target.mTvSupplierMobile = null;
    target.mTvSupplierScop = null;
    target.mTvSupplierIntroduce = null;
  }
}
