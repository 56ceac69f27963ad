/*
 * Binds InspectionActivity's view fields to the views with matching ids in its layout, and clears
 * them again. bind looks up each id as required, so a missing view fails with a message naming the
 * field. It then casts the view to the field's type, except for the two indicator fields, which
 * are plain Views assigned without a cast. unbind sets every field bound here back to null.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class InspectionActivity$$ViewBinder<T extends InspectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_inspection_1, "field 'mBtInspection1'");
    target.mBtInspection1 = finder.castView(view, R.id.bt_inspection_1, "field 'mBtInspection1'");
    view = finder.findRequiredView(source, R.id.v_inspection_1, "field 'mVInspection1'");
    target.mVInspection1 = view;
    view = finder.findRequiredView(source, R.id.bt_inspection_2, "field 'mBtInspection2'");
    target.mBtInspection2 = finder.castView(view, R.id.bt_inspection_2, "field 'mBtInspection2'");
    view = finder.findRequiredView(source, R.id.v_inspection_2, "field 'mVInspection2'");
    target.mVInspection2 = view;
    view = finder.findRequiredView(source, R.id.fra_list, "field 'mFraList'");
    target.mFraList = finder.castView(view, R.id.fra_list, "field 'mFraList'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mBtInspection1 = null;
    target.mVInspection1 = null;
    target.mBtInspection2 = null;
    target.mVInspection2 = null;
    target.mFraList = null;
  }
}
