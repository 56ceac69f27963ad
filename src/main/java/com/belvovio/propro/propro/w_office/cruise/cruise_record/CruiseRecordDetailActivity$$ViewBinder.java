/*
 * Connects the nine view fields of CruiseRecordDetailActivity to their layout ids. bind finds each
 * required view in source by id, using the field name as the description the finder reports if the
 * view is absent, then casts it to the field's declared type. unbind nulls the same nine fields so
 * that none still refers to the old layout.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class CruiseRecordDetailActivity$$ViewBinder<T extends CruiseRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_dispose_location, "field 'mTvDisposeLocation'");
    target.mTvDisposeLocation = finder.castView(view, R.id.tv_dispose_location, "field 'mTvDisposeLocation'");
    view = finder.findRequiredView(source, R.id.tv_dispose_matter, "field 'mTvDisposeMatter'");
    target.mTvDisposeMatter = finder.castView(view, R.id.tv_dispose_matter, "field 'mTvDisposeMatter'");
    view = finder.findRequiredView(source, R.id.tv_dispose_code, "field 'mTvDisposeCode'");
    target.mTvDisposeCode = finder.castView(view, R.id.tv_dispose_code, "field 'mTvDisposeCode'");
    view = finder.findRequiredView(source, R.id.tv_dispose_status, "field 'mTvDisposeStatus'");
    target.mTvDisposeStatus = finder.castView(view, R.id.tv_dispose_status, "field 'mTvDisposeStatus'");
    view = finder.findRequiredView(source, R.id.tv_dispose_time, "field 'mTvDisposeTime'");
    target.mTvDisposeTime = finder.castView(view, R.id.tv_dispose_time, "field 'mTvDisposeTime'");
    // castView takes its target type from the field, here a plain RecyclerView, so the view at
    // xrclv must be assignable to RecyclerView or the cast fails.
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.rlay_record, "field 'mRlayRecord'");
    target.mRlayRecord = finder.castView(view, R.id.rlay_record, "field 'mRlayRecord'");
    view = finder.findRequiredView(source, R.id.tv_matter_type, "field 'mTvMatterType'");
    target.mTvMatterType = finder.castView(view, R.id.tv_matter_type, "field 'mTvMatterType'");
  }

  @Override
  public void unbind(T target) {
    // The order of these assignments does not matter; each one only drops a reference.
    target.mIvBack = null;
    target.mTvDisposeLocation = null;
    target.mTvDisposeMatter = null;
    target.mTvDisposeCode = null;
    target.mTvDisposeStatus = null;
    target.mTvDisposeTime = null;
    target.mXrclv = null;
    target.mRlayRecord = null;
    target.mTvMatterType = null;
  }
}
