/*
 * Fills the contract item holder's five view fields: bind finds each required id in the source,
 * casts the view to the field's type and assigns it, and unbind nulls the same five fields.
 * ButterKnife.bind in the holder's constructor runs bind, so mTvStatus is already set when the
 * constructor reads its colors.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ContractManagementAdapter$MyHolder$$ViewBinder<T extends ContractManagementAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text appears in the error ButterKnife reports when a required view is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_contract_num, "field 'mTvContractNum'");
    target.mTvContractNum = finder.castView(view, R.id.tv_contract_num, "field 'mTvContractNum'");
    view = finder.findRequiredView(source, R.id.tv_contract_time, "field 'mTvContractTime'");
    target.mTvContractTime = finder.castView(view, R.id.tv_contract_time, "field 'mTvContractTime'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvStatus = null;
    target.mTvContractNum = null;
    target.mTvContractTime = null;
    target.mCvItem = null;
  }
}
