/*
 * Fills the three view fields of AddCommentActivity from its layout in bind, and clears the same
 * fields in unbind.
 */
package com.belvovio.propro.community.f_neighbourhood.add_comment;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddCommentActivity$$ViewBinder<T extends AddCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from the source;
    // castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvSubmit = null;
    target.mEtContent = null;
  }
}
