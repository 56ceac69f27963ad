/*
 * Connects the five views of one payment-management row to the fields of a
 * PaymentManageListAdapter.MyHolder: bind fills them from the row view, and unbind sets them back
 * to null.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PaymentManageListAdapter$MyHolder$$ViewBinder<T extends PaymentManageListAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required, so a missing id makes ButterKnife throw an error that
   * names the quoted field. castView converts each view to the field's declared type, such as
   * CardView for mCvItem.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_project, "field 'mTvProject'");
    target.mTvProject = finder.castView(view, R.id.tv_project, "field 'mTvProject'");
    view = finder.findRequiredView(source, R.id.tv_arrearage, "field 'mTvArrearage'");
    target.mTvArrearage = finder.castView(view, R.id.tv_arrearage, "field 'mTvArrearage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  @Override
  public void unbind(T target) {
    target.mTvProject = null;
    target.mTvArrearage = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mCvItem = null;
  }
}
