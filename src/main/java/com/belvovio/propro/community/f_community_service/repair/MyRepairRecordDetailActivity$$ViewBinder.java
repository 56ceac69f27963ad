/*
 * Binds the seven annotated view fields of MyRepairRecordDetailActivity to their layout views, and
 * clears them again. Each lookup goes through findRequiredView, which reports the quoted field
 * name if the id is absent. castView then converts the view to the field's declared type, such as
 * RecyclerView for mRclvPlan or NineGridTestLayout for mNineTestlayout. unbind nulls the same
 * seven fields, so the two methods must be kept in step.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;

public class MyRepairRecordDetailActivity$$ViewBinder<T extends com.belvovio.propro.community.f_community_service.repair.MyRepairRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.rclv_plan, "field 'mRclvPlan'");
    target.mRclvPlan = finder.castView(view, R.id.rclv_plan, "field 'mRclvPlan'");
    view = finder.findRequiredView(source, R.id.tv_repair_num, "field 'mTvRepairNum'");
    target.mTvRepairNum = finder.castView(view, R.id.tv_repair_num, "field 'mTvRepairNum'");
    view = finder.findRequiredView(source, R.id.iv_repair_call, "field 'mIvRepairCall'");
    target.mIvRepairCall = finder.castView(view, R.id.iv_repair_call, "field 'mIvRepairCall'");
    view = finder.findRequiredView(source, R.id.tv_repair_time, "field 'mTvRepairTime'");
    target.mTvRepairTime = finder.castView(view, R.id.tv_repair_time, "field 'mTvRepairTime'");
    view = finder.findRequiredView(source, R.id.tv_repair_remark, "field 'mTvRepairRemark'");
    target.mTvRepairRemark = finder.castView(view, R.id.tv_repair_remark, "field 'mTvRepairRemark'");
    view = finder.findRequiredView(source, R.id.nineTestlayout, "field 'mNineTestlayout'");
    // The grid is bound last; the activity registers its picture listener on it right after
    // binding.
    target.mNineTestlayout = finder.castView(view, R.id.nineTestlayout, "field 'mNineTestlayout'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRclvPlan = null;
    target.mTvRepairNum = null;
    target.mIvRepairCall = null;
    target.mTvRepairTime = null;
    target.mTvRepairRemark = null;
    target.mNineTestlayout = null;
  }
}
