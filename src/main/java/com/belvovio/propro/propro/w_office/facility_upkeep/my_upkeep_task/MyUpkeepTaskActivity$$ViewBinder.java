/*
 * Copies eight views of a MyUpkeepTaskActivity into its fields by resource id and clears them on
 * unbind. Each lookup is required, so the activity's layout must already contain every id before
 * bind runs. unbind sets the same eight fields back to null.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MyUpkeepTaskActivity$$ViewBinder<T extends MyUpkeepTaskActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the field's description string, and a view of
   * another type makes castView fail the same way. Neither case leaves the field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mTvMytaskStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mytask_start_time, "field 'mTvMytaskStartTime'"), R.id.tv_mytask_start_time, "field 'mTvMytaskStartTime'");
    target.mEtMytaskKeyword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_mytask_keyword, "field 'mEtMytaskKeyword'"), R.id.et_mytask_keyword, "field 'mEtMytaskKeyword'");
    target.mTvMytaskFrequency = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mytask_frequency, "field 'mTvMytaskFrequency'"), R.id.tv_mytask_frequency, "field 'mTvMytaskFrequency'");
    target.mLlayMytaskFrequency = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llay_mytask_frequency, "field 'mLlayMytaskFrequency'"), R.id.llay_mytask_frequency, "field 'mLlayMytaskFrequency'");
    // bt_search is cast to TextView because the activity declares mBtSearch with that type.
    target.mBtSearch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'"), R.id.bt_search, "field 'mBtSearch'");
    target.mXrclv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'"), R.id.xrclv, "field 'mXrclv'");
    target.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
  }

  /**
   * Releases the view references, so the activity must not use these fields after this runs.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvMytaskStartTime = null;
    target.mEtMytaskKeyword = null;
    target.mTvMytaskFrequency = null;
    target.mLlayMytaskFrequency = null;
    target.mBtSearch = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
