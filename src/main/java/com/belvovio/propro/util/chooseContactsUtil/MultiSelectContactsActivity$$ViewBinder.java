/*
 * Wires the four views of MultiSelectContactsActivity's layout into its annotated fields when
 * ButterKnife.bind runs, and clears those fields again on unbind.
 */
package com.belvovio.propro.util.chooseContactsUtil;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

public class MultiSelectContactsActivity$$ViewBinder<T extends MultiSelectContactsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView converts the found view to the field's declared type; each of the four
    // ids goes through these same two steps.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'mTvSure'");
    target.mTvSure = finder.castView(view, R.id.tv_sure, "field 'mTvSure'");
    view = finder.findRequiredView(source, R.id.expandablelistview, "field 'mExpandablelistview'");
    target.mExpandablelistview = finder.castView(view, R.id.expandablelistview, "field 'mExpandablelistview'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference so the activity no longer holds its views.
    target.mIvBack = null;
    target.mTvSure = null;
    target.mExpandablelistview = null;
    target.mLoadingLayout = null;
  }
}
