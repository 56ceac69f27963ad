/*
 * Binds the activity's back button, contact list and loading layout to views in the source, and
 * nulls them on unbind. findRequiredView fails if any of the three ids is missing from the layout.
 */
package com.belvovio.propro.community.f_home_page.call_property;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class CallPropertyActivity$$ViewBinder<T extends CallPropertyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.xrclv_call_property, "field 'mXrclvCallProperty'");
    target.mXrclvCallProperty = finder.castView(view, R.id.xrclv_call_property, "field 'mXrclvCallProperty'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  /**
   * Once unbound, the activity must not use these fields, because each of them is null.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mXrclvCallProperty = null;
    target.mLoadingLayout = null;
  }
}
