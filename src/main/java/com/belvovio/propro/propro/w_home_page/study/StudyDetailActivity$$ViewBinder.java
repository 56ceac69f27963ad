/*
 * Binds ten views from the study-detail layout onto the matching fields of StudyDetailActivity,
 * and clears them again. bind looks up each id through the ButterKnife Finder, which throws if a
 * required view is missing, then casts it to the field's type. unbind sets the same ten fields
 * back to null so the activity no longer holds the views.
 */
package com.belvovio.propro.propro.w_home_page.study;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

/**
 * The type bound T lets one binder serve StudyDetailActivity and any subclass, writing straight to
 * its package-visible fields.
 */
public class StudyDetailActivity$$ViewBinder<T extends StudyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The string passed twice names the field, and it appears in the error message if the id is
    // absent or the view has the wrong type.
    target.mIvBack = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mTvPlay = finder.castView((View) finder.findRequiredView(source, R.id.tv_play, "field 'mTvPlay'"), R.id.tv_play, "field 'mTvPlay'");
    target.wv = finder.castView((View) finder.findRequiredView(source, R.id.wv, "field 'wv'"), R.id.wv, "field 'wv'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mRclvFace = finder.castView((View) finder.findRequiredView(source, R.id.rclv_face, "field 'mRclvFace'"), R.id.rclv_face, "field 'mRclvFace'");
    target.mTvAddComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_comment, "field 'mTvAddComment'"), R.id.tv_add_comment, "field 'mTvAddComment'");
    target.mRclvComment = finder.castView((View) finder.findRequiredView(source, R.id.rclv_comment, "field 'mRclvComment'"), R.id.rclv_comment, "field 'mRclvComment'");
    target.mTvFaceNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_face_num, "field 'mTvFaceNum'"), R.id.tv_face_num, "field 'mTvFaceNum'");
    target.mLoadingLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order as they were bound, which keeps the two lists easy to
    // compare when a view is added.
    target.mIvBack = null;
    target.mTvPlay = null;
    target.wv = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mRclvFace = null;
    target.mTvAddComment = null;
    target.mRclvComment = null;
    target.mTvFaceNum = null;
    target.mLoadingLayout = null;
  }
}
