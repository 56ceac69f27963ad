/*
 * Binds the car-pooling publish screen's views into its activity fields and releases them again.
 * bind looks up each view by resource id through the Finder, casts it and assigns it to the
 * matching field. unbind nulls those same seven fields, so bind must run before the fields are
 * used.
 */
package com.belvovio.propro.community.f_neighbourhood.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.DirectoryScrollGridView;

public class CarPoolingPublishActivity$$ViewBinder<T extends CarPoolingPublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so a layout lacking any of these ids stops binding instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
        view = finder.findRequiredView(source, R.id.et_add_title, "field 'mEtAddTitle'");
        target.mEtAddTitle = finder.castView(view, R.id.et_add_title, "field 'mEtAddTitle'");
        view = finder.findRequiredView(source, R.id.et_add_content, "field 'mEtAddContent'");
        target.mEtAddContent = finder.castView(view, R.id.et_add_content, "field 'mEtAddContent'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo'");
        target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the views be collected with the activity, and the fields
        // must not be read after this.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvSubmit = null;
        target.mEtAddTitle = null;
        target.mEtAddContent = null;
        target.gridView = null;
        target.mIvVideo = null;
    }
}
