/*
 * Connects the nine view fields of AddApplyActivity to views in its layout by resource id through
 * ButterKnife, and sets the same fields back to null on unbind. bind must run before any of these
 * fields is read, and after unbind every one of them is null again.
 */
package com.belvovio.propro.propro.w_office.approve.apply;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Generic over T so the same binder serves AddApplyActivity and its subclasses; it writes the
 * fields directly, and they are declared without an access modifier in the same package.
 */
public class AddApplyActivity$$ViewBinder<T extends AddApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls looks up one view in source, where findRequiredView fails when the id
        // is absent and the quoted text names the field in that error, then castView gives the
        // view the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'");
        target.mIvFace = finder.castView(view, R.id.iv_face, "field 'mIvFace'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_type_name, "field 'mTvTypeName'");
        target.mTvTypeName = finder.castView(view, R.id.tv_type_name, "field 'mTvTypeName'");
        view = (View) finder.findRequiredView(source, R.id.tv_text, "field 'mTvText'");
        target.mTvText = finder.castView(view, R.id.tv_text, "field 'mTvText'");
        view = (View) finder.findRequiredView(source, R.id.rclv_approve_info, "field 'mRclvApproveInfo'");
        target.mRclvApproveInfo = finder.castView(view, R.id.rclv_approve_info, "field 'mRclvApproveInfo'");
        view = (View) finder.findRequiredView(source, R.id.rclv_approve_flow, "field 'mRclvApproveFlow'");
        target.mRclvApproveFlow = finder.castView(view, R.id.rclv_approve_flow, "field 'mRclvApproveFlow'");
        view = (View) finder.findRequiredView(source, R.id.tv_apply_submit, "field 'mTvApplySubmit'");
        target.mTvApplySubmit = finder.castView(view, R.id.tv_apply_submit, "field 'mTvApplySubmit'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference that bind wrote, so the target no longer holds its views once
        // unbound.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvFace = null;
        target.mTvName = null;
        target.mTvTypeName = null;
        target.mTvText = null;
        target.mRclvApproveInfo = null;
        target.mRclvApproveFlow = null;
        target.mTvApplySubmit = null;
    }
}
