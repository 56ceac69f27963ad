/*
 * Looks up the four views of LongRangeActivity's layout by resource id, casts each to its field
 * type and stores it on the activity, then clears the same fields again on unbind.
 */
package com.belvovio.propro.community.f_intelligent.ladder.long_range;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class LongRangeActivity$$ViewBinder<T extends com.belvovio.propro.community.f_intelligent.ladder.long_range.LongRangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source,
    // and castView fails the same way if the view is not of the field's type, so a layout mismatch
    // surfaces at bind time rather than as a later null field.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = (View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = (View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = (View) finder.findRequiredView(source, R.id.bt_long_open, "field 'mBtLongOpen'");
    target.mBtLongOpen = (Button) finder.castView(view, R.id.bt_long_open, "field 'mBtLongOpen'");
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no view references and must not touch these fields.
    target.mIvBack = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mBtLongOpen = null;
  }
}
