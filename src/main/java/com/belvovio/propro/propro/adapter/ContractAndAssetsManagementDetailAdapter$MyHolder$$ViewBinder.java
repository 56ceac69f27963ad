/*
 * Fills the detail item holder's three view fields: bind finds each required id in the source,
 * casts the view to the field's type and assigns it, and unbind sets all three back to null.
 * ButterKnife.bind in the holder's constructor runs bind, so the fields are set before any row is
 * bound.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ContractAndAssetsManagementDetailAdapter$MyHolder$$ViewBinder<T extends ContractAndAssetsManagementDetailAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContact = null;
    target.mCvItem = null;
  }
}
