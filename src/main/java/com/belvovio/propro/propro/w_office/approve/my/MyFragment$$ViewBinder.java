/*
 * Binds MyFragment's tab views. Each of the three text labels is looked up by id in source and
 * cast to TextView, while the four indicator views, the point view among them, are stored as plain
 * View. findRequiredView fails with the quoted field description when an id is absent from the
 * layout. unbind nulls all seven fields, and MyFragment's success relies on that null to skip
 * updates once its view is destroyed.
 */
package com.belvovio.propro.propro.w_office.approve.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_my_approve_ing, "field 'mTvMyApproveIng'");
    target.mTvMyApproveIng = finder.castView(view, R.id.tv_my_approve_ing, "field 'mTvMyApproveIng'");
    view = finder.findRequiredView(source, R.id.v_my_approve_ing, "field 'mVMyApproveIng'");
    // A plain View field needs no castView, so the view that was found is stored directly.
    target.mVMyApproveIng = view;
    view = finder.findRequiredView(source, R.id.tv_my_approve_end, "field 'mTvMyApproveEnd'");
    target.mTvMyApproveEnd = finder.castView(view, R.id.tv_my_approve_end, "field 'mTvMyApproveEnd'");
    view = finder.findRequiredView(source, R.id.v_my_approve_end, "field 'mVMyApproveEnd'");
    target.mVMyApproveEnd = view;
    view = finder.findRequiredView(source, R.id.tv_my_approve_tome, "field 'mTvMyApproveTome'");
    target.mTvMyApproveTome = finder.castView(view, R.id.tv_my_approve_tome, "field 'mTvMyApproveTome'");
    view = finder.findRequiredView(source, R.id.v_my_approve_tome, "field 'mVMyApproveTome'");
    target.mVMyApproveTome = view;
    view = finder.findRequiredView(source, R.id.v_my_approve_tome_point, "field 'mVMyApproveTomePoint'");
    target.mVMyApproveTomePoint = view;
  }

  @Override
  public void unbind(T target) {
    target.mTvMyApproveIng = null;
    target.mVMyApproveIng = null;
    target.mTvMyApproveEnd = null;
    target.mVMyApproveEnd = null;
    target.mTvMyApproveTome = null;
    target.mVMyApproveTome = null;
    target.mVMyApproveTomePoint = null;
  }
}
