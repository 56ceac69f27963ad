/*
 * Finds the four views of the video-publishing screen inside the given source, casts each to its
 * field's type and stores it in the activity's bound fields. unbind clears the same four fields.
 */
package com.belvovio.propro.propro.w_my.data_bank.video;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddVideoShareActivity$$ViewBinder<T extends AddVideoShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the text the finder uses when it reports that a required view is
    // absent.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
    target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    view = finder.findRequiredView(source, R.id.et_add_title, "field 'mEtAddTitle'");
    target.mEtAddTitle = finder.castView(view, R.id.et_add_title, "field 'mEtAddTitle'");
    view = finder.findRequiredView(source, R.id.iv_video, "field 'mIvVideo'");
    target.mIvVideo = finder.castView(view, R.id.iv_video, "field 'mIvVideo'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields means the target no longer holds the views after unbind.
    target.mIvBack = null;
    target.mTvSubmit = null;
    target.mEtAddTitle = null;
    target.mIvVideo = null;
  }
}
