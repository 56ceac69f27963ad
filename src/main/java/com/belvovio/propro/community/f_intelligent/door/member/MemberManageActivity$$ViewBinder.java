/*
 * Fills the five view fields of MemberManageActivity from their layout ids when ButterKnife.bind
 * runs, and clears them again in unbind. bind finds each view with findRequiredView, which fails
 * with the quoted field description when the id is absent, then castView turns it into the field's
 * declared type. unbind nulls the same five fields so the activity stops holding its views. A
 * field is added or removed by changing both methods together with its @Bind annotation in the
 * activity.
 */
package com.belvovio.propro.community.f_intelligent.door.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MemberManageActivity$$ViewBinder<T extends MemberManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the current layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.member_add, "field 'mTvMemberAdd'");
    target.mTvMemberAdd = finder.castView(view, R.id.member_add, "field 'mTvMemberAdd'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.llay_is_owner, "field 'mLlayIsOwner'");
    target.mLlayIsOwner = finder.castView(view, R.id.llay_is_owner, "field 'mLlayIsOwner'");
  }

  @Override
  public void unbind(T target) {
    // These must match the fields assigned in bind one for one, or a view would stay referenced
    // after unbinding.
    target.mIvBack = null;
    target.mTvMemberAdd = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mLlayIsOwner = null;
  }
}
