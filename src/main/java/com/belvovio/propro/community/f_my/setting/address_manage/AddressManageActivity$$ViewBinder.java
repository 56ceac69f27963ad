/*
 * Binds AddressManageActivity's back icon, address list, add button and loading layout from the
 * given source by id, casting each to its field type; unbind nulls the same four fields.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup fails if the id is missing from source, and the quoted text names the field
		// in that error.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
		target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
		view = finder.findRequiredView(source, R.id.xrclv_address, "field 'mXrclvAddress'");
		target.mXrclvAddress = finder.castView(view, R.id.xrclv_address, "field 'mXrclvAddress'");
		view = finder.findRequiredView(source, R.id.bt_add_address, "field 'mBtAddAddress'");
		target.mBtAddAddress = finder.castView(view, R.id.bt_add_address, "field 'mBtAddAddress'");
		view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
		target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
	}

	@Override
	public void unbind(T target) {
		target.mIvBack = null;
		target.mXrclvAddress = null;
		target.mBtAddAddress = null;
		target.mLoadingLayout = null;
	}
}
