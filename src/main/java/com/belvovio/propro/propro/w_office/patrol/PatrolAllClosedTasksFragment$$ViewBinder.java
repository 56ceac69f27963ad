/*
 * Binds the fragment's pull-to-refresh list and its LoadingLayout from the inflated fragment view
 * passed as source, and nulls both fields on unbind. Both ids are looked up as required views.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class PatrolAllClosedTasksFragment$$ViewBinder<T extends PatrolAllClosedTasksFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mXrvPatrol = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrv_patrol, "field 'mXrvPatrol'"), R.id.xrv_patrol, "field 'mXrvPatrol'");
    target.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
  }

  /**
   * Called from the fragment's onDestroyView, so the fields are null from then on.
   */
  @Override public void unbind(T target) {
    target.mXrvPatrol = null;
    target.mLoadingLayout = null;
  }
}
