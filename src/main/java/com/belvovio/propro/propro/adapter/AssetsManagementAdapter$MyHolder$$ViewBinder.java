/*
 * Connects the four text fields and the card of an AssetsManagementAdapter.MyHolder to views found
 * by id in one row, and clears all five on unbind. The holder's constructor calls bind, so the
 * fields are filled before onBindViewHolder uses them.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AssetsManagementAdapter$MyHolder$$ViewBinder<T extends AssetsManagementAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each of the five ids, findRequiredView raises an error naming the quoted field if no view
   * has that id. castView then converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_house_address, "field 'mTvHouseAddress'");
    target.mTvHouseAddress = finder.castView(view, R.id.tv_house_address, "field 'mTvHouseAddress'");
    view = finder.findRequiredView(source, R.id.tv_house_type, "field 'mTvHouseType'");
    target.mTvHouseType = finder.castView(view, R.id.tv_house_type, "field 'mTvHouseType'");
    view = finder.findRequiredView(source, R.id.tv_assets_type, "field 'mTvAssetsType'");
    target.mTvAssetsType = finder.castView(view, R.id.tv_assets_type, "field 'mTvAssetsType'");
    view = finder.findRequiredView(source, R.id.tv_assets_time, "field 'mTvAssetsTime'");
    target.mTvAssetsTime = finder.castView(view, R.id.tv_assets_time, "field 'mTvAssetsTime'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  /**
   * Sets every bound field back to null, reversing bind field by field.
   */
  @Override public void unbind(T target) {
    target.mTvHouseAddress = null;
    target.mTvHouseType = null;
    target.mTvAssetsType = null;
    target.mTvAssetsTime = null;
    target.mCvItem = null;
  }
}
