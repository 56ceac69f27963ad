/*
 * Fills SRProcessFragment's two bound fields, the loading layout and the list, from its inflated
 * view. bind looks each id up as a required view and casts it to the field type, and unbind nulls
 * both so the fragment's mLoadingLayout null checks skip late callbacks.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class SRProcessFragment$$ViewBinder<T extends SRProcessFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.xrv_sr_process, "field 'mXrvSrProcess'");
    target.mXrvSrProcess = finder.castView(view, R.id.xrv_sr_process, "field 'mXrvSrProcess'");
  }

  @Override
  public void unbind(T target) {
    target.mLoadingLayout = null;
    target.mXrvSrProcess = null;
  }
}
