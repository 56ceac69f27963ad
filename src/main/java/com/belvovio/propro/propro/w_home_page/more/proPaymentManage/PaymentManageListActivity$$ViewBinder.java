/*
 * Binds the payment list screen's annotated fields to views in its layout and releases them again.
 * bind finds each required view by resource id, casts it to the field's type and stores it on the
 * target. unbind nulls the same six fields.
 */
package com.belvovio.propro.propro.w_home_page.more.proPaymentManage;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class PaymentManageListActivity$$ViewBinder<T extends PaymentManageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the layout has no view with this id. The
    // quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'mTvProject'");
    target.mTvProject = (TextView) finder.castView(view, R.id.tv_project, "field 'mTvProject'");
    view = finder.findRequiredView(source, R.id.cb, "field 'mCb'");
    target.mCb = (CheckBox) finder.castView(view, R.id.cb, "field 'mCb'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'mSvSearch'");
    target.mSvSearch = (SearchView) finder.castView(view, R.id.search_view, "field 'mSvSearch'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvProject = null;
    target.mCb = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mSvSearch = null;
  }
}
