/*
 * Wires the views of the work-log form screen into the activity's fields and clears them again.
 * bind looks up each of thirteen views by layout id in the given source and stores it, cast, in
 * the matching field. unbind sets the same thirteen fields to null. bind must run after the layout
 * is set, because every lookup requires its view to exist.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The type parameter lets one binder serve JobRecordWriteActivity or any subclass, writing
 * straight into its package-visible fields.
 */
public class JobRecordWriteActivity$$ViewBinder<T extends JobRecordWriteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // One local is reused for every lookup. findRequiredView raises an error naming the quoted
      // field if the id is absent, and castView converts the view to the field's declared type,
      // failing with the same description on a mismatch.
      View view;
      view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
      target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
      view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
      target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
      view = finder.findRequiredView(source, R.id.tv_job_record_name, "field 'mTvJobRecordName'");
      target.mTvJobRecordName = finder.castView(view, R.id.tv_job_record_name, "field 'mTvJobRecordName'");
      view = finder.findRequiredView(source, R.id.tv_job_record_depart, "field 'mTvJobRecordDepart'");
      target.mTvJobRecordDepart = finder.castView(view, R.id.tv_job_record_depart, "field 'mTvJobRecordDepart'");
      view = finder.findRequiredView(source, R.id.tv_job_record_time, "field 'mTvJobRecordTime'");
      target.mTvJobRecordTime = finder.castView(view, R.id.tv_job_record_time, "field 'mTvJobRecordTime'");
      view = finder.findRequiredView(source, R.id.et_write_record_summary, "field 'mEtWriteRecordSummary'");
      target.mEtWriteRecordSummary = finder.castView(view, R.id.et_write_record_summary, "field 'mEtWriteRecordSummary'");
      view = finder.findRequiredView(source, R.id.et_write_record_plan, "field 'mEtWriteRecordPlan'");
      target.mEtWriteRecordPlan = finder.castView(view, R.id.et_write_record_plan, "field 'mEtWriteRecordPlan'");
      // Only the reference is stored here; click listeners are attached by the activity itself.
      view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
      target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
      view = finder.findRequiredView(source, R.id.rlay_readover, "field 'mRlayReadover'");
      target.mRlayReadover = finder.castView(view, R.id.rlay_readover, "field 'mRlayReadover'");
      view = finder.findRequiredView(source, R.id.rlay_copy_reader, "field 'mRlayCopyReader'");
      target.mRlayCopyReader = finder.castView(view, R.id.rlay_copy_reader, "field 'mRlayCopyReader'");
      view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
      target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
      view = finder.findRequiredView(source, R.id.tv_readover_name, "field 'mTvReadoverName'");
      target.mTvReadoverName = finder.castView(view, R.id.tv_readover_name, "field 'mTvReadoverName'");
      view = finder.findRequiredView(source, R.id.tv_copy_reader_name, "field 'mTvCopyReaderName'");
      target.mTvCopyReaderName = finder.castView(view, R.id.tv_copy_reader_name, "field 'mTvCopyReaderName'");
    }

    /**
     * Nulling the fields drops the activity's references to its views, so code running after
     * unbind sees null instead of the old views.
     */
    @Override
    public void unbind(T target) {
      target.mIvBack = null;
      target.mTvTitle = null;
      target.mTvJobRecordName = null;
      target.mTvJobRecordDepart = null;
      target.mTvJobRecordTime = null;
      target.mEtWriteRecordSummary = null;
      target.mEtWriteRecordPlan = null;
      target.mBtSubmit = null;
      target.mRlayReadover = null;
      target.mRlayCopyReader = null;
      target.mLoadingLayout = null;
      target.mTvReadoverName = null;
      target.mTvCopyReaderName = null;
    }
}
