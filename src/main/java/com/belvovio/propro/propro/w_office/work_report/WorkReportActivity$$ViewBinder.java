/*
 * Binds the views of WorkReportActivity's layout to its annotated fields and clears them again.
 * bind looks up each required view by resource id in the source, casts it to the field's type
 * where needed, and stores it on the target. unbind sets the same nine fields back to null. bind
 * must run before the activity reads any of these fields.
 */
package com.belvovio.propro.propro.w_office.work_report;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class WorkReportActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.work_report.WorkReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is not in the source, so binding stops at the first
        // missing id. The description string names the field in that failure.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        // castView narrows the found view to the field's declared type and names the field if that
        // cast fails.
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_my_received, "field 'mTvMyReceived'");
        target.mTvMyReceived = (TextView) finder.castView(view, R.id.tv_my_received, "field 'mTvMyReceived'");
        view = (View) finder.findRequiredView(source, R.id.v_my_received, "field 'mVMyReceived'");
        // The underline views are stored as plain View, so no castView step is needed for them.
        target.mVMyReceived = view;
        view = (View) finder.findRequiredView(source, R.id.tv_my_send, "field 'mTvMySend'");
        target.mTvMySend = (TextView) finder.castView(view, R.id.tv_my_send, "field 'mTvMySend'");
        view = (View) finder.findRequiredView(source, R.id.v_my_send, "field 'mVMySend'");
        target.mVMySend = view;
        view = (View) finder.findRequiredView(source, R.id.tv_data_statistics, "field 'mTvDataStatistics'");
        target.mTvDataStatistics = (TextView) finder.castView(view, R.id.tv_data_statistics, "field 'mTvDataStatistics'");
        view = (View) finder.findRequiredView(source, R.id.v_data_statistics, "field 'mVDataStatistics'");
        target.mVDataStatistics = view;
        view = (View) finder.findRequiredView(source, R.id.iv_write_report, "field 'mIvWriteReport'");
        target.mIvWriteReport = (ImageView) finder.castView(view, R.id.iv_write_report, "field 'mIvWriteReport'");
        view = (View) finder.findRequiredView(source, R.id.rlay_data, "field 'mRlayData'");
        target.mRlayData = (RelativeLayout) finder.castView(view, R.id.rlay_data, "field 'mRlayData'");
    }

    @Override
    public void unbind(T target) {
        // Dropping these references means the target no longer holds views after unbinding. Any of
        // these fields read afterwards is null.
        target.mIvBack = null;
        target.mTvMyReceived = null;
        target.mVMyReceived = null;
        target.mTvMySend = null;
        target.mVMySend = null;
        target.mTvDataStatistics = null;
        target.mVDataStatistics = null;
        target.mIvWriteReport = null;
        target.mRlayData = null;
    }
}
