/*
 * Connects CompanyOrganizationFragment's seven view fields to the views in the fragment's inflated
 * layout and clears them again. bind resolves each id with findRequiredView, which fails if the
 * view is missing, and castView casts the view to the field's declared type, such as RecyclerView
 * or SideBar.
 */
package com.belvovio.propro.propro.w_my.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.a_z.SideBar;

public class CompanyOrganizationFragment$$ViewBinder<T extends CompanyOrganizationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the fragment's root view, passed in by ButterKnife.bind(this, view) in
   * onCreateView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_user, "field 'mTvUser'");
    target.mTvUser = finder.castView(view, R.id.tv_user, "field 'mTvUser'");
    view = finder.findRequiredView(source, R.id.rv_parts, "field 'mRvParts'");
    target.mRvParts = finder.castView(view, R.id.rv_parts, "field 'mRvParts'");
    view = finder.findRequiredView(source, R.id.rv_depart_list, "field 'mRvDepartList'");
    target.mRvDepartList = finder.castView(view, R.id.rv_depart_list, "field 'mRvDepartList'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.listView2, "field 'mListView2'");
    target.mListView2 = finder.castView(view, R.id.listView2, "field 'mListView2'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.side_bar, "field 'mSideBar'");
  }

  /**
   * Nulls the same seven fields so the fragment stops referring to views of a destroyed layout;
   * the fragment reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.mTvUser = null;
    target.mRvParts = null;
    target.mRvDepartList = null;
    target.mListView = null;
    target.mSv = null;
    target.mListView2 = null;
    target.mSideBar = null;
  }
}
