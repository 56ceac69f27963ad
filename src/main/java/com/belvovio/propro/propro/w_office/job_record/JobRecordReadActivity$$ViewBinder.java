/*
 * Binds the read-list activity's annotated fields to views in its layout and releases them again.
 * bind looks each view up by its resource id and casts it to the field's type, and unbind clears
 * all four fields so the activity no longer holds the views.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class JobRecordReadActivity$$ViewBinder<T extends JobRecordReadActivity>implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T t, Object source) {
        // findRequiredView fails when the id is absent, naming the field in its message, so a
        // layout missing any of these views makes binding fail.
        t.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        t.mRclvJobRecordRead = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rclv_job_record_read,
                "field 'mRclvJobRecordRead'"), R.id.rclv_job_record_read, "field 'mRclvJobRecordRead'");
        t.mTvRecordReadTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_record_read_title,
                "field 'mTvRecordReadTitle'"), R.id.tv_record_read_title, "field 'mTvRecordReadTitle'");
        t.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout,
                "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mRclvJobRecordRead = null;
        target.mTvRecordReadTitle = null;
        target.mLoadingLayout = null;
    }
}
