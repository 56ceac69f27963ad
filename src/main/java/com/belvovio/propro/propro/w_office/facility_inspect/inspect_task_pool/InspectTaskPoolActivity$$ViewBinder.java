/*
 * Copies the views of an InspectTaskPoolActivity into its fields and clears them again. bind looks
 * up each of nine resource ids in source, casts the view to the field's type and assigns it.
 * unbind nulls the same nine fields. bind needs the layout holding all these ids to be in place
 * already, because every lookup is required.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.inspect_task_pool;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class InspectTaskPoolActivity$$ViewBinder<T extends InspectTaskPoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView rejects an id that source lacks, and castView rejects a view of the wrong
   * type. Each names the field using its description string, so one missing or mismatched view
   * stops the whole bind instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mTvInspectFrequency = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_inspect_frequency, "field 'mTvInspectFrequency'"), R.id.tv_inspect_frequency, "field 'mTvInspectFrequency'");
    // The bt_search view is stored as a TextView, matching the type the activity declares for
    // mBtSearch.
    target.mBtSearch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'"), R.id.bt_search, "field 'mBtSearch'");
    target.mRclvLeft = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rclv_left, "field 'mRclvLeft'"), R.id.rclv_left, "field 'mRclvLeft'");
    target.mXrclvRight = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrclv_right, "field 'mXrclvRight'"), R.id.xrclv_right, "field 'mXrclvRight'");
    target.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    target.mCbAll = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_all, "field 'mCbAll'"), R.id.cb_all, "field 'mCbAll'");
    target.mBtGetTask = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_get_task, "field 'mBtGetTask'"), R.id.bt_get_task, "field 'mBtGetTask'");
    target.rlayBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_bottom, "field 'rlayBottom'"), R.id.rlay_bottom, "field 'rlayBottom'");
  }

  /**
   * Drops every view reference, so the target no longer holds them. The fields stay null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvInspectFrequency = null;
    target.mBtSearch = null;
    target.mRclvLeft = null;
    target.mXrclvRight = null;
    target.mLoadingLayout = null;
    target.mCbAll = null;
    target.mBtGetTask = null;
    target.rlayBottom = null;
  }
}
