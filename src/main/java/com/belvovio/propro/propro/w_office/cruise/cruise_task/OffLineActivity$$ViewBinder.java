/*
 * ButterKnife's binder for OffLineActivity's @Bind fields: it assigns the back icon and download
 * text views by id. bind looks up each id in the given source and fails if one is absent, then
 * casts it to the field's type; unbind clears both fields.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_task;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class OffLineActivity$$ViewBinder<T extends OffLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_download, "field 'mTvDownload'");
    target.mTvDownload = finder.castView(view, R.id.tv_download, "field 'mTvDownload'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvDownload = null;
  }
}
