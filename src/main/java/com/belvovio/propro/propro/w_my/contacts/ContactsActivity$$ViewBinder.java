/*
 * Copies ten views from a ContactsActivity layout into the activity's annotated fields by resource
 * id, and clears the same fields again when unbind is called.
 */
package com.belvovio.propro.propro.w_my.contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.a_z.SideBar;

public class ContactsActivity$$ViewBinder<T extends ContactsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails when the id is absent from source, and
   * is then cast to the field's declared type with castView. The quoted field name is used only in
   * the error message. All ten lookups run before the activity installs its listeners, so the
   * fields are set by then.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rv_depart_list, "field 'mRvDepartList'");
    target.mRvDepartList = finder.castView(view, R.id.rv_depart_list, "field 'mRvDepartList'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'mSideBar'");
    target.mSideBar = finder.castView(view, R.id.side_bar, "field 'mSideBar'");
    view = finder.findRequiredView(source, R.id.sv, "field 'mSv'");
    target.mSv = finder.castView(view, R.id.sv, "field 'mSv'");
    view = finder.findRequiredView(source, R.id.listView2, "field 'mListView2'");
    target.mListView2 = finder.castView(view, R.id.listView2, "field 'mListView2'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'mTv1'");
    target.mTv1 = finder.castView(view, R.id.tv_1, "field 'mTv1'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'mTv2'");
    target.mTv2 = finder.castView(view, R.id.tv_2, "field 'mTv2'");
  }

  /**
   * Nulls exactly the ten fields that bind set, so the activity keeps no references to its views
   * after unbinding. Calling a method on any of them after this point throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRvDepartList = null;
    target.mListView = null;
    target.mSideBar = null;
    target.mSv = null;
    target.mListView2 = null;
    target.mTvTitle = null;
    target.tvNext = null;
    target.mTv1 = null;
    target.mTv2 = null;
  }
}
