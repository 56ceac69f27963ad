/*
 * Binds the four views of MyMeetingFragment's inflated layout to its fields and releases them
 * again: bind looks up each required view by resource id and casts it to the field's type, and
 * unbind nulls the same four fields.
 */
package com.belvovio.propro.propro.w_office.meeting.my_meeting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MyMeetingFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_office.meeting.my_meeting.MyMeetingFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is by resource id and fails if the view is absent; the quoted description names
   * the field in that error.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_meeting, "field 'mTvMyMeeting'");
    target.mTvMyMeeting = (TextView) finder.castView(view, R.id.tv_my_meeting, "field 'mTvMyMeeting'");
    view = finder.findRequiredView(source, R.id.tv_my_book, "field 'mTvMyBook'");
    target.mTvMyBook = (TextView) finder.castView(view, R.id.tv_my_book, "field 'mTvMyBook'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references so the fragment does not keep views alive after ButterKnife.unbind
    // runs in onDestroyView.
    target.mTvMyMeeting = null;
    target.mTvMyBook = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
