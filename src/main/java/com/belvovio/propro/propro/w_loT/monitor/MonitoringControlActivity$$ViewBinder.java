/*
 * Attaches the six views of the camera list screen to MonitoringControlActivity's fields by
 * resource id: the back icon, title, list, loading layout, search view and search button. Each
 * view is looked up with findRequiredView, which fails if the id is absent, and then cast to the
 * field's declared type.
 */
package com.belvovio.propro.propro.w_loT.monitor;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MonitoringControlActivity$$ViewBinder<T extends MonitoringControlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once when the activity binds, after setContentView, because the finder searches the
   * already inflated layout in source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.<ImageView>castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.<XRecyclerView>castView(view, R.id.rclv, "field 'mRclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.<LoadingLayout>castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.sv_search, "field 'mSvSearch'");
    target.mSvSearch = finder.<SearchView>castView(view, R.id.sv_search, "field 'mSvSearch'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'mBtSearch'");
    target.mBtSearch = finder.<TextView>castView(view, R.id.bt_search, "field 'mBtSearch'");
  }

  /**
   * Nulls every bound field so the activity stops referencing its views once unbound; any later
   * use of these fields would then fail.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRclv = null;
    target.mLoadingLayout = null;
    target.mSvSearch = null;
    target.mBtSearch = null;
  }
}
