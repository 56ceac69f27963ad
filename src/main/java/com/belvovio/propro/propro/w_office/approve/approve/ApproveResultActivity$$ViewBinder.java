/*
 * Fills ApproveResultActivity's seven view fields from its content view and clears them again in
 * unbind. Each id goes through findRequiredView, which fails the bind if the id is absent, and
 * castView, which checks the view against the field's declared type (ImageView, TextView,
 * EditText, Button or RelativeLayout) and names the field in its error message.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveResultActivity$$ViewBinder<T extends ApproveResultActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Here source is the activity itself, which calls ButterKnife.bind(this) after
        // setContentView; binding before the layout is set would find none of these ids.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.et_approve_explain, "field 'mEtApproveExplain'");
        target.mEtApproveExplain = finder.castView(view, R.id.et_approve_explain, "field 'mEtApproveExplain'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
        view = finder.findRequiredView(source, R.id.iv_signature, "field 'mIvSignature'");
        target.mIvSignature = finder.castView(view, R.id.iv_signature, "field 'mIvSignature'");
        view = finder.findRequiredView(source, R.id.rlay_signature, "field 'mRlaySignature'");
        target.mRlaySignature = finder.castView(view, R.id.rlay_signature, "field 'mRlaySignature'");
        view = finder.findRequiredView(source, R.id.tv_line, "field 'mTvLine'");
        target.mTvLine = finder.castView(view, R.id.tv_line, "field 'mTvLine'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all seven fields drops this object's references to the views so they can be
        // collected.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mEtApproveExplain = null;
        target.mBtSubmit = null;
        target.mIvSignature = null;
        target.mRlaySignature = null;
        target.mTvLine = null;
    }
}
