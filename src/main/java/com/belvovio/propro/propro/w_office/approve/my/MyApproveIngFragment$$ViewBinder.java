/*
 * Binds MyApproveIngFragment's three view fields. bind looks up each id in source, fails with the
 * quoted field description if the id is absent, and casts the view to the field's type. unbind
 * sets the fields back to null, and the fragment's success callback checks for that null to skip
 * updates after its view is gone.
 */
package com.belvovio.propro.propro.w_office.approve.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MyApproveIngFragment$$ViewBinder<T extends MyApproveIngFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'mTvReadNum'");
    target.mTvReadNum = finder.castView(view, R.id.tv_read_num, "field 'mTvReadNum'");
    view = finder.findRequiredView(source, R.id.rclv_readList, "field 'mRclvReadList'");
    target.mRclvReadList = finder.castView(view, R.id.rclv_readList, "field 'mRclvReadList'");
    view = finder.findRequiredView(source, R.id.rclv_more, "field 'mRclvMore'");
    target.mRclvMore = finder.castView(view, R.id.rclv_more, "field 'mRclvMore'");
  }

  @Override
  public void unbind(T target) {
    target.mTvReadNum = null;
    target.mRclvReadList = null;
    target.mRclvMore = null;
  }
}
