/*
 * Connects RepairScheduleListActivity's back button, XRecyclerView and LoadingLayout fields to the
 * views with matching ids: bind finds each required view in source, casts it to the field's type
 * and assigns it, and unbind clears all three fields.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class RepairScheduleListActivity$$ViewBinder<T extends RepairScheduleListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // The field description is passed so a missing or wrongly typed view can be reported by field
    // name.
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mXrclv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'"), R.id.xrclv, "field 'mXrclv'");
    target.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
