/*
 * Binds ConveniencePhoneListActivity's recycler view, loading layout, back button, title text and
 * add button from the source by id, and clears them again on unbind. Each lookup uses
 * findRequiredView, so bind fails with an error naming the field if the layout lacks one of the
 * ids; castView then converts each view to the field's declared type.
 */
package com.belvovio.propro.community.f_community_service.convenience_phone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class ConveniencePhoneListActivity$$ViewBinder<T extends ConveniencePhoneListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrclv_convenience_phone, "field 'mXrclvConveniencePhone'");
    target.mXrclvConveniencePhone = finder.castView(view, R.id.xrclv_convenience_phone, "field 'mXrclvConveniencePhone'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_add_phone, "field 'mIvAddPhone'");
    target.mIvAddPhone = finder.castView(view, R.id.iv_add_phone, "field 'mIvAddPhone'");
  }

  /**
   * Nulls all five bound fields so the target stops holding the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mXrclvConveniencePhone = null;
    target.mLoadingLayout = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAddPhone = null;
  }
}
