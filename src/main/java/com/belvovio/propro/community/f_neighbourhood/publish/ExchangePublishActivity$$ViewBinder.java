/*
 * Wires six view fields of ExchangePublishActivity to views in its layout. bind looks up each id
 * with findRequiredView, casts the result to the field's declared type with castView and stores it
 * on the target; unbind sets the same six fields back to null so the views can be released. The
 * quoted strings name the field in the error raised when a view is absent or has the wrong type.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.DirectoryScrollGridView;

public class ExchangePublishActivity$$ViewBinder<T extends ExchangePublishActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Must run after the target's layout is in place, because every id here is looked up as
     * required.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.et_add_content, "field 'mEtAddContent'");
        target.mEtAddContent = finder.castView(view, R.id.et_add_content, "field 'mEtAddContent'");
        view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo'");
        target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
    }

    @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvSubmit = null;
        target.gridView = null;
        target.mEtAddContent = null;
        target.mIvVideo = null;
    }
}
