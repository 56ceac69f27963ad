/*
 * Binds ConveniencePhoneActivity's recycler view, loading layout and back button from the source
 * by id, and clears them on unbind. If any id is missing, findRequiredView fails with the field
 * name in its message.
 */
package com.belvovio.propro.community.f_community_service.convenience_phone;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class ConveniencePhoneActivity$$ViewBinder<T extends ConveniencePhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrclv_convenience_phone, "field 'mXrclvConveniencePhone'");
    target.mXrclvConveniencePhone = finder.castView(view, R.id.xrclv_convenience_phone, "field 'mXrclvConveniencePhone'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
  }

  /**
   * Nulls all three fields so the target stops holding the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mXrclvConveniencePhone = null;
    target.mLoadingLayout = null;
    target.mIvBack = null;
  }
}
