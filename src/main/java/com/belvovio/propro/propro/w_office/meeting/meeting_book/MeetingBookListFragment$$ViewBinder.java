/*
 * Binds the three views the list fragment needs from its inflated layout by id, and sets them back
 * to null on unbind.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_book;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MeetingBookListFragment$$ViewBinder<T extends MeetingBookListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is missing from the layout, and castView casts the
        // found view to the field's type.
        target.mRclvData = finder.castView((View) finder.findRequiredView(source, R.id.rclv_data, "field 'mRclvData'"), R.id.rclv_data, "field 'mRclvData'");
        target.mFraMeetingList = finder.castView((View) finder.findRequiredView(source, R.id.fra_meeting_list, "field 'mFraMeetingList'"), R.id.fra_meeting_list, "field 'mFraMeetingList'");
        target.mSvSearch = finder.castView((View) finder.findRequiredView(source, R.id.sv_search, "field 'mSvSearch'"), R.id.sv_search, "field 'mSvSearch'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's success callback checks mRclvData for null, so clearing it here makes a
        // late response after unbinding return early.
        target.mRclvData = null;
        target.mFraMeetingList = null;
        target.mSvSearch = null;
    }
}
