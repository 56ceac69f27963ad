/*
 * Binds GateMemberDetailActivity's annotated view fields to the views in its layout, and clears
 * them again. ButterKnife.bind in the activity's onCreate finds this class by its name and calls
 * bind with the activity as source, so binding has to happen after setContentView has inflated the
 * layout.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class GateMemberDetailActivity$$ViewBinder<T extends GateMemberDetailActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Each line finds the view by id and casts it to the field's declared type. A missing id
		// throws, and the quoted field name goes into that error message.
		target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
		target.mEtMemberName = finder.castView(finder.findRequiredView(source, R.id.et_member_name, "field 'mEtMemberName'"), R.id.et_member_name, "field 'mEtMemberName'");
		target.mEtMemberIdNo = finder.castView(finder.findRequiredView(source, R.id.et_member_idNo, "field 'mEtMemberIdNo'"), R.id.et_member_idNo, "field 'mEtMemberIdNo'");
		target.mEtMemberIdcard = finder.castView(finder.findRequiredView(source, R.id.et_member_idcard, "field 'mEtMemberIdcard'"), R.id.et_member_idcard, "field 'mEtMemberIdcard'");
		target.mRclvGateMemberPhoto = finder.castView(finder.findRequiredView(source, R.id.rclv_gate_member_photo, "field 'mRclvGateMemberPhoto'"), R.id.rclv_gate_member_photo, "field 'mRclvGateMemberPhoto'");
	}

	@Override
	public void unbind(T target) {
		// Nulling every field lets the target drop its view references after unbinding.
		target.mIvBack = null;
		target.mEtMemberName = null;
		target.mEtMemberIdNo = null;
		target.mEtMemberIdcard = null;
		target.mRclvGateMemberPhoto = null;
	}
}
