/*
 * Connects the fourteen view fields of MyActivitiesDetailActivity to the views of its detail
 * layout and clears them again. bind goes through the fields in order: it finds each view by id in
 * the source, casts it to the field's declared type and assigns it. unbind nulls the same fourteen
 * fields, so none of them may be touched after unbinding.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MyActivitiesDetailActivity$$ViewBinder<T extends com.belvovio.propro.community.f_my.health_hut.MyActivitiesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so a layout lacking any of these fourteen views cannot bind.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView converts the found view to the field's type, here an ImageView; a view of another
    // type fails with the same description.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
    target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    // The pager bound here and the dot container bound next are the ones the detail presenter
    // later drives for the cover carousel.
    view = finder.findRequiredView(source, R.id.vp_shuffling, "field 'mVpShuffling'");
    target.mVpShuffling = finder.castView(view, R.id.vp_shuffling, "field 'mVpShuffling'");
    view = finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'");
    target.mLayoutPoint = finder.castView(view, R.id.layout_point, "field 'mLayoutPoint'");
    // Both the custom banner layout and the plain banner image are bound, because the activity
    // shows exactly one of them depending on whether any cover images exist.
    view = finder.findRequiredView(source, R.id.cu_banner, "field 'mCuBanner'");
    target.mCuBanner = finder.castView(view, R.id.cu_banner, "field 'mCuBanner'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_my_activities_name, "field 'mTvMyActivitiesName'");
    target.mTvMyActivitiesName = finder.castView(view, R.id.tv_my_activities_name, "field 'mTvMyActivitiesName'");
    view = finder.findRequiredView(source, R.id.tv_my_activities_mobile, "field 'mTvMyActivitiesMobile'");
    target.mTvMyActivitiesMobile = finder.castView(view, R.id.tv_my_activities_mobile, "field 'mTvMyActivitiesMobile'");
    view = finder.findRequiredView(source, R.id.tv_detail_startTime, "field 'mTvDetailStartTime'");
    target.mTvDetailStartTime = finder.castView(view, R.id.tv_detail_startTime, "field 'mTvDetailStartTime'");
    view = finder.findRequiredView(source, R.id.tv_detail_address, "field 'mTvDetailAddress'");
    target.mTvDetailAddress = finder.castView(view, R.id.tv_detail_address, "field 'mTvDetailAddress'");
    view = finder.findRequiredView(source, R.id.tv_detail_info, "field 'mTvDetailInfo'");
    target.mTvDetailInfo = finder.castView(view, R.id.tv_detail_info, "field 'mTvDetailInfo'");
    view = finder.findRequiredView(source, R.id.tv_detail_endTime, "field 'mTvDetailEndTime'");
    target.mTvDetailEndTime = finder.castView(view, R.id.tv_detail_endTime, "field 'mTvDetailEndTime'");
    view = finder.findRequiredView(source, R.id.tv_my_activities_remark, "field 'mTvMyActivitiesRemark'");
    target.mTvMyActivitiesRemark = finder.castView(view, R.id.tv_my_activities_remark, "field 'mTvMyActivitiesRemark'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.iv_status, "field 'mIvStatus'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mIvBanner = null;
    target.mVpShuffling = null;
    target.mLayoutPoint = null;
    target.mCuBanner = null;
    target.mTvTitle = null;
    target.mTvMyActivitiesName = null;
    target.mTvMyActivitiesMobile = null;
    target.mTvDetailStartTime = null;
    target.mTvDetailAddress = null;
    target.mTvDetailInfo = null;
    target.mTvDetailEndTime = null;
    target.mTvMyActivitiesRemark = null;
    target.mIvStatus = null;
  }
}
