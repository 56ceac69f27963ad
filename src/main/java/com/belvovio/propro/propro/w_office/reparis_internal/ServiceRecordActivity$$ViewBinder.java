/*
 * Connects the eight view fields of ServiceRecordActivity to their layout views, and clears them
 * again. bind looks up each id through the Finder, casts the view to the field's type and assigns
 * it. unbind sets all eight fields back to null, so it belongs after the activity has stopped
 * using its views.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ServiceRecordActivity$$ViewBinder<T extends ServiceRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without one of these ids fails here instead of leaving a
   * field null. The quoted field names only describe that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_service_record_1, "field 'mBtServiceRecord1'");
    target.mBtServiceRecord1 = finder.castView(view, R.id.bt_service_record_1, "field 'mBtServiceRecord1'");
    // The three underline views are held in plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.v_service_record_1, "field 'mVServiceRecord1'");
    target.mVServiceRecord1 = view;
    view = finder.findRequiredView(source, R.id.bt_service_record_2, "field 'mBtServiceRecord2'");
    target.mBtServiceRecord2 = finder.castView(view, R.id.bt_service_record_2, "field 'mBtServiceRecord2'");
    view = finder.findRequiredView(source, R.id.v_service_record_2, "field 'mVServiceRecord2'");
    target.mVServiceRecord2 = view;
    view = finder.findRequiredView(source, R.id.bt_service_record_3, "field 'mBtServiceRecord3'");
    target.mBtServiceRecord3 = finder.castView(view, R.id.bt_service_record_3, "field 'mBtServiceRecord3'");
    view = finder.findRequiredView(source, R.id.v_service_record_3, "field 'mVServiceRecord3'");
    target.mVServiceRecord3 = view;
    view = finder.findRequiredView(source, R.id.fra_list, "field 'mFraList'");
    target.mFraList = finder.castView(view, R.id.fra_list, "field 'mFraList'");
  }

  /**
   * Nulling the fields drops the activity's references to its views; any use of them after this
   * point would hit null.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mBtServiceRecord1 = null;
    target.mVServiceRecord1 = null;
    target.mBtServiceRecord2 = null;
    target.mVServiceRecord2 = null;
    target.mBtServiceRecord3 = null;
    target.mVServiceRecord3 = null;
    target.mFraList = null;
  }
}
