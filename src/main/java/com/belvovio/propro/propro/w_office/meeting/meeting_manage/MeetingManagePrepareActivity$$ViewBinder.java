/*
 * Fills the activity's view fields from its layout and clears them again. bind looks up each view
 * by its resource id through the finder, casts it to the field's declared type and stores it on
 * the target. unbind sets the same five fields back to null. Both methods must cover the same
 * fields, and the activity's fields must stay non-private so this class in the same package can
 * assign them.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_manage;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MeetingManagePrepareActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.meeting.meeting_manage.MeetingManagePrepareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here instead of leaving a
   * null field; the quoted text names the field in that failure message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.sv_search, "field 'mSvSearch'");
    target.mSvSearch = (SearchView) finder.castView(view, R.id.sv_search, "field 'mSvSearch'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mSvSearch = null;
  }
}
