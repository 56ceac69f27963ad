/*
 * Binds six views from the given source into the fragment's fields, then clears them again on
 * unbind. bind looks up each id with findRequiredView, which fails if the id is missing from the
 * layout, then casts the view to the field's declared type. The quoted field name is only used to
 * build the error text. unbind sets the same six fields to null, so any fragment code that runs
 * after unbind must check them for null.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class ClockInParticularsOnDutyFragment$$ViewBinder<T extends ClockInParticularsOnDutyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter, but every id must exist in the inflated layout, or
   * binding stops with an error before the fragment can use any field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llay_project, "field 'mLlayProject'");
    target.mLlayProject = finder.castView(view, R.id.llay_project, "field 'mLlayProject'");
    view = finder.findRequiredView(source, R.id.llay_date, "field 'mLlayDate'");
    target.mLlayDate = finder.castView(view, R.id.llay_date, "field 'mLlayDate'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.tv_project, "field 'mTvProject'");
    target.mTvProject = finder.castView(view, R.id.tv_project, "field 'mTvProject'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
  }

  /**
   * Reached through ButterKnife.unbind in onDestroyView; it drops the view references so the
   * fragment does not hold on to a destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mLlayProject = null;
    target.mLlayDate = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mTvProject = null;
    target.mTvDate = null;
  }
}
