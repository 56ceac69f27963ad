/*
 * Binds GateMemberManagerActivity's back icon, add label, XRecyclerView and LoadingLayout fields
 * to their layout views, and clears them on unbind.
 */
package com.belvovio.propro.community.f_intelligent.gate.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class GateMemberManagerActivity$$ViewBinder<T extends GateMemberManagerActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws if the id is absent from the activity's layout, and castView
		// casts each view to its field's declared type, such as XRecyclerView or LoadingLayout.
		target.mIvBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
		target.mMemberAdd = finder.castView(finder.findRequiredView(source, R.id.member_add, "field 'mMemberAdd'"), R.id.member_add, "field 'mMemberAdd'");
		target.mXrclv = finder.castView(finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'"), R.id.xrclv, "field 'mXrclv'");
		target.mLoadingLayout = finder.castView(finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields releases the activity's references to its views.
		target.mIvBack = null;
		target.mMemberAdd = null;
		target.mXrclv = null;
		target.mLoadingLayout = null;
	}
}
