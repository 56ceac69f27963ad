/*
 * Binds the complaint screen's views to its fields. bind looks up each required view by id in
 * source, casts it to the field's type and assigns it on target. unbind sets the same seven fields
 * back to null.
 */
package com.belvovio.propro.community.f_community_service.complain;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.DirectoryScrollGridView;

public class AddComplainActivity$$ViewBinder<T extends AddComplainActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted field name
        // appears in that error.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_record, "field 'mTvRecord'");
        target.mTvRecord = finder.castView(view, R.id.tv_record, "field 'mTvRecord'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
        target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields after the screen's views go away stops the activity from holding on
        // to them.
        target.mIvBack = null;
        target.mTvRecord = null;
        target.mEtName = null;
        target.mEtMobile = null;
        target.mEtRemark = null;
        target.gridView = null;
        target.mBtSubmit = null;
    }
}
