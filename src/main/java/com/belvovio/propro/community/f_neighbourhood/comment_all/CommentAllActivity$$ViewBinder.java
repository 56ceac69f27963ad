/*
 * Connects the four view fields of CommentAllActivity to their layout views by id and releases
 * them again. bind looks each id up in source, casts the view to the field's type and assigns it.
 * ButterKnife's findRequiredView fails with the given field description when an id is absent.
 * unbind sets the same fields back to null.
 */
package com.belvovio.propro.community.f_neighbourhood.comment_all;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class CommentAllActivity$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.comment_all.CommentAllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rclv_comment_all, "field 'mRclvCommentAll'");
    target.mRclvCommentAll = finder.castView(view, R.id.rclv_comment_all, "field 'mRclvCommentAll'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRclvCommentAll = null;
    target.mLoadingLayout = null;
  }
}
