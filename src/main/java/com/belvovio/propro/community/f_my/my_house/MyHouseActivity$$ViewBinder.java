/*
 * Looks up four views by resource id in the given source and assigns them to the matching fields
 * of a MyHouseActivity, then clears those fields again on unbind.
 */
package com.belvovio.propro.community.f_my.my_house;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MyHouseActivity$$ViewBinder<T extends MyHouseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if an id is absent from the layout, so bind must run after the layout
   * is set. castView checks the view against the field's declared type, and the quoted field names
   * appear only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.xrclv_my_house, "field 'mXrclvMyHouse'");
    target.mXrclvMyHouse = finder.castView(view, R.id.xrclv_my_house, "field 'mXrclvMyHouse'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_add_my_house, "field 'mTvAddMyHouse'");
    target.mTvAddMyHouse = finder.castView(view, R.id.tv_add_my_house, "field 'mTvAddMyHouse'");
  }

  /**
   * Setting the four fields to null drops the target's references to the views.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mXrclvMyHouse = null;
    target.mLoadingLayout = null;
    target.mTvAddMyHouse = null;
  }
}
