/*
 * Generated ButterKnife binder that fills the activity's three view fields from the inflated
 * layout and clears them again. bind looks up each id and fails if the layout lacks it, then casts
 * the view to the field's type. unbind nulls the same fields, so the activity stops holding the
 * views.
 */
package com.belvovio.propro.propro.w_my.address_book;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

public class AddressBookListActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_my.address_book.AddressBookListActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.expandablelistview, "field 'mExpandablelistview'");
    target.mExpandablelistview = finder.castView(view, R.id.expandablelistview, "field 'mExpandablelistview'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  /**
   * Must clear every field that bind sets.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mExpandablelistview = null;
    target.mLoadingLayout = null;
  }
}
