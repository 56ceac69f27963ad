/*
 * Wires the eight widgets of the tribe publishing screen into the fields of TribePublishActivity
 * by resource id, and clears them again later. bind looks up each required view in source and
 * casts it to the field's type. unbind nulls the same fields, so the activity stops holding those
 * views. Both methods have to list the same fields as the @Bind annotations on the activity.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.DirectoryScrollGridView;

public class TribePublishActivity$$ViewBinder<T extends TribePublishActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout that lacks one of these ids makes binding
     * fail instead of leaving the field null. The quoted field name is the text used in that
     * failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mTvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
        view = finder.findRequiredView(source, R.id.et_add_type, "field 'mEtAddType'");
        target.mEtAddType = (EditText) finder.castView(view, R.id.et_add_type, "field 'mEtAddType'");
        view = finder.findRequiredView(source, R.id.et_add_title, "field 'mEtAddTitle'");
        target.mEtAddTitle = (EditText) finder.castView(view, R.id.et_add_title, "field 'mEtAddTitle'");
        view = finder.findRequiredView(source, R.id.et_add_content, "field 'mEtAddContent'");
        target.mEtAddContent = (EditText) finder.castView(view, R.id.et_add_content, "field 'mEtAddContent'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = (DirectoryScrollGridView) finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo'");
        target.mIvVideo = (ImageView) finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
    }

    /**
     * Sets every bound field back to null; code that touches these fields after unbind gets null
     * views.
     */
    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvSubmit = null;
        target.mEtAddType = null;
        target.mEtAddTitle = null;
        target.mEtAddContent = null;
        target.gridView = null;
        target.mIvVideo = null;
    }
}
