/*
 * Butter Knife binder that fills the five view fields of a MachinePatrolRecordAdapter holder from
 * an inflated item view, and clears them again. MyHolder's ButterKnife.bind call reaches bind, and
 * unbind sets every field back to null.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

// Generated code from Butter Knife. Do not modify!
public class MachinePatrolRecordAdapter$MyHolder$$ViewBinder<T extends MachinePatrolRecordAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the view, and its error message reports
    // the quoted field name. castView then checks the view's type under the same description.
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'mTvRecordTime'");
    target.mTvRecordTime = (TextView) finder.castView(view, R.id.tv_record_time, "field 'mTvRecordTime'");
    view = finder.findRequiredView(source, R.id.tv_record_status, "field 'mTvRecordStatus'");
    target.mTvRecordStatus = (TextView) finder.castView(view, R.id.tv_record_status, "field 'mTvRecordStatus'");
    view = finder.findRequiredView(source, R.id.tv_record_name, "field 'mTvRecordName'");
    target.mTvRecordName = (TextView) finder.castView(view, R.id.tv_record_name, "field 'mTvRecordName'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = (CardView) finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    view = finder.findRequiredView(source, R.id.tv_record_order_status, "field 'mTvRecordOrderStatus'");
    target.mTvRecordOrderStatus = (TextView) finder.castView(view, R.id.tv_record_order_status, "field 'mTvRecordOrderStatus'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the holder's references to the views.
    target.mTvRecordTime = null;
    target.mTvRecordStatus = null;
    target.mTvRecordName = null;
    target.mCvItem = null;
    target.mTvRecordOrderStatus = null;
  }
}
