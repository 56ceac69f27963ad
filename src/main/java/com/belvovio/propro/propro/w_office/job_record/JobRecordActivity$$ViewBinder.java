/*
 * Fills six fields of JobRecordActivity with views from source and clears them again. bind finds
 * each id with findRequiredView, which throws if the id is absent, then casts the view to the
 * field's type with castView. The quoted field name appears in either error. unbind nulls the same
 * six fields, so it must mirror bind whenever a field is added or removed.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Describe：工作日志界面
 */

@SuppressWarnings("ALL")
public class JobRecordActivity$$ViewBinder <T extends JobRecordActivity> implements ButterKnife.ViewBinder<T>{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_add_job_record, "field 'mTvAddJobRecord'");
        target.mTvAddJobRecord = (TextView) finder.castView(view, R.id.tv_add_job_record, "field 'mTvAddJobRecord'");
        view = (View) finder.findRequiredView(source, R.id.bt_job_record_read, "field 'mBtJobRecordRead'");
        target.mBtJobRecordRead = (Button) finder.castView(view, R.id.bt_job_record_read, "field 'mBtJobRecordRead'");
        view = (View) finder.findRequiredView(source, R.id.bt_job_record_tome, "field 'mBtJobRecordTome'");
        target.mBtJobRecordTome = (Button) finder.castView(view, R.id.bt_job_record_tome, "field 'mBtJobRecordTome'");
        view = (View) finder.findRequiredView(source, R.id.bt_job_record_my, "field 'mBtJobRecordMy'");
        target.mBtJobRecordMy = (Button) finder.castView(view, R.id.bt_job_record_my, "field 'mBtJobRecordMy'");
        view = (View) finder.findRequiredView(source, R.id.bt_job_record_finish, "field 'mBtJobRecordFinish'");
        target.mBtJobRecordFinish = (Button) finder.castView(view, R.id.bt_job_record_finish, "field 'mBtJobRecordFinish'");
    }

    /**
     * Drops the activity's references to the six views; fields added to bind need a matching line
     * here.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvAddJobRecord = null;
        target.mBtJobRecordRead = null;
        target.mBtJobRecordTome = null;
        target.mBtJobRecordMy = null;
        target.mBtJobRecordFinish = null;
    }
}
