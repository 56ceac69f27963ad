/*
 * Binds the nine annotated views of CruiseFollowDetailActivity and releases them. bind looks up
 * each id in source with findRequiredView and casts it to the field's declared type. The layout
 * must therefore contain every id, including the recall button, which the activity may later hide.
 * unbind nulls the same fields.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_follow;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class CruiseFollowDetailActivity$$ViewBinder<T extends CruiseFollowDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused: each lookup overwrites it before the cast into the matching
        // field, so each lookup must stay directly above its cast.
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
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        // Cast to the field's RecyclerView type, so the view with this id must be a RecyclerView
        // or a subclass.
        target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.rlay_record, "field 'mRlayRecord'");
        target.mRlayRecord = finder.castView(view, R.id.rlay_record, "field 'mRlayRecord'");
        view = finder.findRequiredView(source, R.id.bt_recall, "field 'mBtRecall'");
        // The recall button is bound even when the activity hides it, so the id is needed in every
        // case.
        target.mBtRecall = finder.castView(view, R.id.bt_recall, "field 'mBtRecall'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, in the same order; a new field needs a line in both
        // methods.
        target.mIvBack = null;
        target.mTvDisposeLocation = null;
        target.mTvDisposeMatter = null;
        target.mTvDisposeCode = null;
        target.mTvDisposeStatus = null;
        target.mTvDisposeTime = null;
        target.mXrclv = null;
        target.mRlayRecord = null;
        target.mBtRecall = null;
    }
}
