/*
 * Binds the six view fields of a HealthReportListAdapter.MyHolder to the views with matching ids
 * inside a row, and clears them again in unbind. Each lookup goes through the ButterKnife finder.
 * findRequiredView fails when the id is absent from the source view, and castView converts the
 * found view to the field's declared type.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class HealthReportListAdapter$MyHolder$$ViewBinder<T extends com.belvovio.propro.propro.adapter.HealthReportListAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name appears only in the error raised when the view is missing or has
        // the wrong type.
        view = (View) finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
        target.mIvFace = (ImageView) finder.castView(view, R.id.iv_face, "field 'mIvFace'");

        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");

        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'mTvTime'");

        view = (View) finder.findRequiredView(source, R.id.tv_content1, "field 'mTvContent1'");
        target.mTvContent1 = (TextView) finder.castView(view, R.id.tv_content1, "field 'mTvContent1'");

        view = (View) finder.findRequiredView(source, R.id.tv_content2, "field 'mTvContent2'");
        target.mTvContent2 = (TextView) finder.castView(view, R.id.tv_content2, "field 'mTvContent2'");

        view = (View) finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
        target.mCvItem = (CardView) finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the holder's references to the row's views once it is
        // unbound.
        target.mIvFace = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mTvContent1 = null;
        target.mTvContent2 = null;
        target.mCvItem = null;
    }
}
