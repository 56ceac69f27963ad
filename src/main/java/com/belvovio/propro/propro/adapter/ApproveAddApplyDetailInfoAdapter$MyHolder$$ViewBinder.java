/*
 * Fills the six view fields of one MyHolder row from its item view and later clears them. bind
 * finds each view by resource id through the finder, which fails with the quoted field description
 * when the id is absent, then casts it to the field's type and stores it on the holder.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveAddApplyDetailInfoAdapter$MyHolder$$ViewBinder<T extends ApproveAddApplyDetailInfoAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_required, "field 'mTvRequired'");
        target.mTvRequired = finder.castView(view, R.id.tv_required, "field 'mTvRequired'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
        target.mTvText = finder.castView(view, R.id.tv_text, "field 'mTvText'");
        view = finder.findRequiredView(source, R.id.et_edit, "field 'mEtEdit'");
        target.mEtEdit = finder.castView(view, R.id.et_edit, "field 'mEtEdit'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
        target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    }

    /**
     * Sets back to null the same six fields that bind filled, so the holder stops referencing the
     * row's views.
     */
    @Override public void unbind(T target) {
        target.mTvRequired = null;
        target.mTvTitle = null;
        target.mTvText = null;
        target.mEtEdit = null;
        target.gridView = null;
        target.mCvItem = null;
    }
}
