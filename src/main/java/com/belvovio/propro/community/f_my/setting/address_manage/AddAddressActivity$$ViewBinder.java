/*
 * Connects an AddAddressActivity to its layout: bind looks up nine views by id in the given
 * source, casts each to the type of its field and stores it on the target, and unbind sets the
 * same nine fields back to null. The ids and field types must match the layout and the @Bind
 * fields in the activity, or binding fails.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when no view with this id exists in source, and the quoted text
		// names the field in that error message.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
		target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
		view = finder.findRequiredView(source, R.id.rlay_location, "field 'mRlayLocation'");
		target.mRlayLocation = finder.castView(view, R.id.rlay_location, "field 'mRlayLocation'");
		view = finder.findRequiredView(source, R.id.et_amend_name, "field 'mEtAmendName'");
		target.mEtAmendName = finder.castView(view, R.id.et_amend_name, "field 'mEtAmendName'");
		view = finder.findRequiredView(source, R.id.et_amend_phone, "field 'mEtAmendPhone'");
		target.mEtAmendPhone = finder.castView(view, R.id.et_amend_phone, "field 'mEtAmendPhone'");
		view = finder.findRequiredView(source, R.id.et_amend_location, "field 'mEtAmendLocation'");
		target.mEtAmendLocation = finder.castView(view, R.id.et_amend_location, "field 'mEtAmendLocation'");
		view = finder.findRequiredView(source, R.id.tv_amend_location_detail, "field 'mTvAmendLocationDetail'");
		target.mTvAmendLocationDetail = finder.castView(view, R.id.tv_amend_location_detail, "field 'mTvAmendLocationDetail'");
		view = finder.findRequiredView(source, R.id.et_amend_location_detail, "field 'mEtAmendLocationDetail'");
		target.mEtAmendLocationDetail = finder.castView(view, R.id.et_amend_location_detail, "field 'mEtAmendLocationDetail'");
		view = finder.findRequiredView(source, R.id.iv_is_default, "field 'mIvIsDefault'");
		target.mIvIsDefault = finder.castView(view, R.id.iv_is_default, "field 'mIvIsDefault'");
		view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
		target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
	}

	@Override
	public void unbind(T target) {
		// Clearing the fields drops the target's references to its views once it is unbound.
		target.mIvBack = null;
		target.mRlayLocation = null;
		target.mEtAmendName = null;
		target.mEtAmendPhone = null;
		target.mEtAmendLocation = null;
		target.mTvAmendLocationDetail = null;
		target.mEtAmendLocationDetail = null;
		target.mIvIsDefault = null;
		target.mBtSave = null;
	}
}
