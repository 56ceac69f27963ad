/*
 * Binds the views of GroupMemberActivity's layout to its @Bind fields. bind looks up each view by
 * resource id in the given source and casts it to the field's type. The description string names
 * the field in the error ButterKnife raises when a view is missing. unbind sets every field back
 * to null so the views are no longer referenced from the activity.
 */
package com.belvovio.propro.propro.w_im.group_chat;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class GroupMemberActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_im.group_chat.GroupMemberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout that lacks any of these ids fails at bind time rather than
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.llay_all_member, "field 'mLlayAllMember'");
    target.mLlayAllMember = finder.castView(view, R.id.llay_all_member, "field 'mLlayAllMember'");
    // mVLine is declared as a plain View, so the found view is assigned directly and needs no
    // cast.
    view = finder.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mVLine = view;
  }

  /**
   * Clears exactly the seven fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAdd = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mLlayAllMember = null;
    target.mVLine = null;
  }
}
