/*
 * Binds a MainIMFragment's three views by id into its fields (recycler view, loading layout,
 * group-chat text view) and clears them again; bind must run before the fragment reads them.
 */
package com.belvovio.propro.propro.w_im;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MainIMFragment$$ViewBinder<T extends MainIMFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so a layout lacking any of these three views
    // is rejected at bind time.
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_add_group_chat, "field 'mTvAddGroupChat'");
    target.mTvAddGroupChat = finder.castView(view, R.id.tv_add_group_chat, "field 'mTvAddGroupChat'");
  }

  /**
   * Nulling the fields drops the fragment's references to the discarded views.
   */
  @Override public void unbind(T target) {
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mTvAddGroupChat = null;
  }
}
