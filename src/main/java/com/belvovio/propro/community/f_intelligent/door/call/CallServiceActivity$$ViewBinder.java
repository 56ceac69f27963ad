/*
 * Connects the six view fields of CallServiceActivity to views in its inflated layout and releases
 * them again. bind looks up each id in source, casts the view to the field's declared type and
 * assigns it straight into the package-visible field. unbind sets the same fields back to null so
 * the views are no longer held.
 */
package com.belvovio.propro.community.f_intelligent.door.call;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class CallServiceActivity$$ViewBinder<T extends CallServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent. Each of these
   * ids must therefore exist in whatever source is passed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_community_name, "field 'mTvCommunityName'");
    target.mTvCommunityName = finder.castView(view, R.id.tv_community_name, "field 'mTvCommunityName'");
    view = finder.findRequiredView(source, R.id.cv_choose_community, "field 'mCvChooseCommunity'");
    target.mCvChooseCommunity = finder.castView(view, R.id.cv_choose_community, "field 'mCvChooseCommunity'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  /**
   * This must mirror bind: any field added there needs a matching null assignment here.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvCommunityName = null;
    target.mCvChooseCommunity = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mTvTitle = null;
  }
}
