/*
 * ButterKnife binder that fills the seven @Bind fields of WorkOrderDetailActivity from its
 * inflated layout and clears them again. The activity calls ButterKnife.bind(this) after
 * setContentView in onCreate, so the ids are present when bind runs.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;

public class WorkOrderDetailActivity$$ViewBinder<T extends WorkOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source with findRequiredView, which fails with the quoted field
   * description if the id is absent, and castView then casts the view to the field's declared
   * type; a layout missing any of these ids stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.<View>findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.<View>findRequiredView(source, R.id.bt_order_finished, "field 'mBtOrderFinished'");
    target.mBtOrderFinished = finder.castView(view, R.id.bt_order_finished, "field 'mBtOrderFinished'");
    view = finder.<View>findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.<View>findRequiredView(source, R.id.nineTestlayout, "field 'mNineTestlayout'");
    target.mNineTestlayout = finder.castView(view, R.id.nineTestlayout, "field 'mNineTestlayout'");
    view = finder.<View>findRequiredView(source, R.id.tv_sound, "field 'mTvSound'");
    target.mTvSound = finder.castView(view, R.id.tv_sound, "field 'mTvSound'");
    view = finder.<View>findRequiredView(source, R.id.rclv_work_order, "field 'mRclvWorkOrder'");
    target.mRclvWorkOrder = finder.castView(view, R.id.rclv_work_order, "field 'mRclvWorkOrder'");
    view = finder.<View>findRequiredView(source, R.id.rclv_work_order_take, "field 'mRclvWorkOrderTake'");
    target.mRclvWorkOrderTake = finder.castView(view, R.id.rclv_work_order_take, "field 'mRclvWorkOrderTake'");
  }

  /**
   * Drops every view reference so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mBtOrderFinished = null;
    target.mLoadingLayout = null;
    target.mNineTestlayout = null;
    target.mTvSound = null;
    target.mRclvWorkOrder = null;
    target.mRclvWorkOrderTake = null;
  }
}
