/*
 * Fills eleven fields of JobRecordDetailActivity from source, including the copy-reader
 * RecyclerView and the LoadingLayout, and nulls them again in unbind. Each view is found by id
 * with findRequiredView, which throws if the id is absent, then cast to the field's declared type
 * with castView; the quoted field name appears in either error. The ids and field names must stay
 * in step with the activity's @Bind annotations.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

@SuppressWarnings("ALL")
public class JobRecordDetailActivity$$ViewBinder <T extends JobRecordDetailActivity> implements ButterKnife.ViewBinder<T>{

    /**
     * Lookup order does not matter, but every id here must exist in the layout the activity sets
     * before binding.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_job_record_type, "field 'mTvJobRecordType'");
        target.mTvJobRecordType = (TextView) finder.castView(view, R.id.tv_job_record_type, "field 'mTvJobRecordType'");
        view = (View) finder.findRequiredView(source, R.id.tv_job_record_name, "field 'mTvJobRecordName'");
        target.mTvJobRecordName = (TextView) finder.castView(view, R.id.tv_job_record_name, "field 'mTvJobRecordName'");
        view = (View) finder.findRequiredView(source, R.id.tv_job_record_time, "field 'mTvJobRecordTime'");
        target.mTvJobRecordTime = (TextView) finder.castView(view, R.id.tv_job_record_time, "field 'mTvJobRecordTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_job_record_perusal, "field 'mTvJobRecordPerusal'");
        target.mTvJobRecordPerusal = (TextView) finder.castView(view, R.id.tv_job_record_perusal, "field 'mTvJobRecordPerusal'");
        view = (View) finder.findRequiredView(source, R.id.tv_job_record_isreadover, "field 'mTvJobRecordIsreadover'");
        target.mTvJobRecordIsreadover = (TextView) finder.castView(view, R.id.tv_job_record_isreadover, "field 'mTvJobRecordIsreadover'");
        view = (View) finder.findRequiredView(source, R.id.tv_summary, "field 'mTvSummary'");
        target.mTvSummary = (TextView) finder.castView(view, R.id.tv_summary, "field 'mTvSummary'");
        view = (View) finder.findRequiredView(source, R.id.tv_plan, "field 'mTvPlan'");
        target.mTvPlan = (TextView) finder.castView(view, R.id.tv_plan, "field 'mTvPlan'");
        view = (View) finder.findRequiredView(source, R.id.rclv_copy_reader, "field 'mRclvCopyReader'");
        target.mRclvCopyReader = (RecyclerView) finder.castView(view, R.id.rclv_copy_reader, "field 'mRclvCopyReader'");
        view = (View) finder.findRequiredView(source, R.id.bt_read_over, "field 'mBtReadOver'");
        target.mBtReadOver = (Button) finder.castView(view, R.id.bt_read_over, "field 'mBtReadOver'");
        // castView fails unless the layout declares the LoadingLayout class at this id.
        view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    /**
     * Clears all eleven fields so the activity stops holding its views; any field added to bind
     * needs a line here too.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvJobRecordType = null;
        target.mTvJobRecordName = null;
        target.mTvJobRecordTime = null;
        target.mTvJobRecordPerusal = null;
        target.mTvJobRecordIsreadover = null;
        target.mTvSummary = null;
        target.mTvPlan = null;
        target.mRclvCopyReader = null;
        target.mBtReadOver = null;
        target.mLoadingLayout = null;
    }
}
