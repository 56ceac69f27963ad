/*
 * Connects ExperienceDetailActivity's eight view fields to the views of its layout, and clears
 * them again. bind looks up each id in source, fails with an error naming the field if the id is
 * missing, and casts the view to the field's declared type. unbind sets every field back to null,
 * so the activity keeps no references to its views. A field added with @Bind in the activity needs
 * a matching pair of lines in bind and a null assignment in unbind.
 */
package com.belvovio.propro.propro.w_my.data_bank.experience;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ExperienceDetailActivity$$ViewBinder<T extends ExperienceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The id wv fills the field named webview, while the other fields carry names that follow
    // their ids.
    view = finder.findRequiredView(source, R.id.wv, "field 'webview'");
    target.webview = finder.castView(view, R.id.wv, "field 'webview'");
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
    view = finder.findRequiredView(source, R.id.rlv_detail_img, "field 'mRlvDetailImg'");
    target.mRlvDetailImg = finder.castView(view, R.id.rlv_detail_img, "field 'mRlvDetailImg'");
    view = finder.findRequiredView(source, R.id.rlay_imgs, "field 'mRlayImgs'");
    target.mRlayImgs = finder.castView(view, R.id.rlay_imgs, "field 'mRlayImgs'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.webview = null;
    target.mRclv = null;
    target.mRlvDetailImg = null;
    target.mRlayImgs = null;
  }
}
