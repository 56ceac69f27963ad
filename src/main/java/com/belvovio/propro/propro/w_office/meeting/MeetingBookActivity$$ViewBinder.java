/*
 * ButterKnife binder for MeetingBookActivity. bind looks up each view in source by resource id and
 * assigns it to the matching field, and unbind clears those same fields. findRequiredView fails
 * when an id is absent, naming the quoted field in its message, so the layout must carry all
 * twelve ids. castView converts the found View to the field's declared type (ImageView, TextView
 * or LinearLayout). The two dot views are kept as plain View.
 */
package com.belvovio.propro.propro.w_office.meeting;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MeetingBookActivity$$ViewBinder<T extends MeetingBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_meeting_book, "field 'mIvMeetingBook'");
    target.mIvMeetingBook = finder.castView(view, R.id.iv_meeting_book, "field 'mIvMeetingBook'");
    view = finder.findRequiredView(source, R.id.tv_meeting_book, "field 'mTvMeetingBook'");
    target.mTvMeetingBook = finder.castView(view, R.id.tv_meeting_book, "field 'mTvMeetingBook'");
    view = finder.findRequiredView(source, R.id.llay_meeting_book, "field 'mLlayMeetingBook'");
    target.mLlayMeetingBook = finder.castView(view, R.id.llay_meeting_book, "field 'mLlayMeetingBook'");
    view = finder.findRequiredView(source, R.id.iv_my_meeting_book, "field 'mIvMyMeetingBook'");
    target.mIvMyMeetingBook = finder.castView(view, R.id.iv_my_meeting_book, "field 'mIvMyMeetingBook'");
    view = finder.findRequiredView(source, R.id.tv_my_meeting_book, "field 'mTvMyMeetingBook'");
    target.mTvMyMeetingBook = finder.castView(view, R.id.tv_my_meeting_book, "field 'mTvMyMeetingBook'");
    view = finder.findRequiredView(source, R.id.llay_my_meeting_book, "field 'mLlayMyMeetingBook'");
    target.mLlayMyMeetingBook = finder.castView(view, R.id.llay_my_meeting_book, "field 'mLlayMyMeetingBook'");
    view = finder.findRequiredView(source, R.id.iv_meeting_manage, "field 'mIvMeetingManage'");
    target.mIvMeetingManage = finder.castView(view, R.id.iv_meeting_manage, "field 'mIvMeetingManage'");
    view = finder.findRequiredView(source, R.id.tv_meeting_manage, "field 'mTvMeetingManage'");
    target.mTvMeetingManage = finder.castView(view, R.id.tv_meeting_manage, "field 'mTvMeetingManage'");
    view = finder.findRequiredView(source, R.id.llay_meeting_manage, "field 'mLlayMeetingManage'");
    target.mLlayMeetingManage = finder.castView(view, R.id.llay_meeting_manage, "field 'mLlayMeetingManage'");
    view = finder.findRequiredView(source, R.id.v_my_meeting_book_point, "field 'mVMyMeetingBookPoint'");
    // No cast is needed here because the field is declared as View.
    target.mVMyMeetingBookPoint = view;
    view = finder.findRequiredView(source, R.id.v_meeting_manage_point, "field 'mVMeetingManagePoint'");
    target.mVMeetingManagePoint = view;
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mIvMeetingBook = null;
    target.mTvMeetingBook = null;
    target.mLlayMeetingBook = null;
    target.mIvMyMeetingBook = null;
    target.mTvMyMeetingBook = null;
    target.mLlayMyMeetingBook = null;
    target.mIvMeetingManage = null;
    target.mTvMeetingManage = null;
    target.mLlayMeetingManage = null;
    target.mVMyMeetingBookPoint = null;
    target.mVMeetingManagePoint = null;
  }
}
