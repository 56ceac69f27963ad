/*
 * Fills SRFinishedFragment's two bound fields from its inflated view and clears them again: bind
 * looks each id up as a required view and casts it to the field type, and unbind nulls both, which
 * is what the fragment's null checks on mLoadingLayout rely on.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class SRFinishedFragment$$ViewBinder<T extends SRFinishedFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrv_sr_finish, "field 'mXrvSrFinish'");
    target.mXrvSrFinish = finder.castView(view, R.id.xrv_sr_finish, "field 'mXrvSrFinish'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mXrvSrFinish = null;
    target.mLoadingLayout = null;
  }
}
