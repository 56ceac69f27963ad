/*
 * Connects the sent-records fragment's fields to views in its layout. bind looks up the recycler,
 * loading layout and radio button by id under the given source and casts each one, failing when a
 * required view is missing.
 */
package com.belvovio.propro.propro.w_office.daily_record.my_send;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MySendFragment$$ViewBinder<T extends MySendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mXrclv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrclv,
        "field 'mXrclv'"), R.id.xrclv, "field 'mXrclv'");
    target.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout,
        "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    target.mRbFinishUn = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_finish_un,
        "field 'mRbFinishUn'"), R.id.rb_finish_un, "field 'mRbFinishUn'");
  }

  /**
   * Setting the three fields back to null is what the fragment's null checks in its state
   * callbacks depend on.
   */
  @Override
  public void unbind(T target) {
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mRbFinishUn = null;
  }
}
