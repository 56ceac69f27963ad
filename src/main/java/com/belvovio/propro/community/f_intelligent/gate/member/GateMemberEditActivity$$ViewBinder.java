/*
 * Binds GateMemberEditActivity's five annotated fields, including the submit button, to views of
 * the activity_gate_member_add layout, and clears them on unbind. The activity's ButterKnife.bind
 * call reaches this class through its name.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class GateMemberEditActivity$$ViewBinder<T extends GateMemberEditActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Every id here must exist in that layout, because findRequiredView throws on a missing
		// one. castView then casts the view to the field's declared type.
		target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
		target.mEtMemberName = finder.castView(finder.findRequiredView(source, R.id.et_member_name, "field 'mEtMemberName'"), R.id.et_member_name, "field 'mEtMemberName'");
		target.mEtMemberIdNo = finder.castView(finder.findRequiredView(source, R.id.et_member_idNo, "field 'mEtMemberIdNo'"), R.id.et_member_idNo, "field 'mEtMemberIdNo'");
		target.mEtMemberIdcard = finder.castView(finder.findRequiredView(source, R.id.et_member_idcard, "field 'mEtMemberIdcard'"), R.id.et_member_idcard, "field 'mEtMemberIdcard'");
		target.mBtSubmit = finder.castView(finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'"), R.id.bt_submit, "field 'mBtSubmit'");
	}

	@Override
	public void unbind(T target) {
		// Clearing all five fields releases the target's view references.
		target.mIvBack = null;
		target.mEtMemberName = null;
		target.mEtMemberIdNo = null;
		target.mEtMemberIdcard = null;
		target.mBtSubmit = null;
	}
}
