/*
 * Connects OpenDoorRecordActivity's view fields to the views in its layout, and later releases
 * them. bind looks up each resource id in source through finder, which requires the view to exist,
 * then casts it to the field's declared type. The quoted field name is passed along so that a
 * failed lookup or cast can name the field it concerns. unbind nulls the same twelve fields, so
 * the activity stops holding its views. The two methods must list the same fields.
 */
package com.belvovio.propro.community.f_intelligent.door.open_door_record;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class OpenDoorRecordActivity$$ViewBinder<T extends com.belvovio.propro.community.f_intelligent.door.open_door_record.OpenDoorRecordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. Each found view is assigned to its
        // field straight after it is looked up.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.llay_time, "field 'mLlayTime'");
        target.mLlayTime = finder.castView(view, R.id.llay_time, "field 'mLlayTime'");
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.llay_time_choose, "field 'mLlayTimeChoose'");
        target.mLlayTimeChoose = finder.castView(view, R.id.llay_time_choose, "field 'mLlayTimeChoose'");
        view = finder.findRequiredView(source, R.id.tv_time_near_3mouth, "field 'mTvTimeNear3mouth'");
        target.mTvTimeNear3mouth = finder.castView(view, R.id.tv_time_near_3mouth, "field 'mTvTimeNear3mouth'");
        view = finder.findRequiredView(source, R.id.tv_time_near_1mouth, "field 'mTvTimeNear1mouth'");
        target.mTvTimeNear1mouth = finder.castView(view, R.id.tv_time_near_1mouth, "field 'mTvTimeNear1mouth'");
        view = finder.findRequiredView(source, R.id.tv_near_week, "field 'mTvNearWeek'");
        target.mTvNearWeek = finder.castView(view, R.id.tv_near_week, "field 'mTvNearWeek'");
        view = finder.findRequiredView(source, R.id.tv_time_today, "field 'mTvTimeToday'");
        target.mTvTimeToday = finder.castView(view, R.id.tv_time_today, "field 'mTvTimeToday'");
        view = finder.findRequiredView(source, R.id.tv_time_custom, "field 'mTvTimeCustom'");
        target.mTvTimeCustom = finder.castView(view, R.id.tv_time_custom, "field 'mTvTimeCustom'");
        view = finder.findRequiredView(source, R.id.rlay_other, "field 'mRlayOther'");
        target.mRlayOther = finder.castView(view, R.id.rlay_other, "field 'mRlayOther'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order. A field added to bind must also
     * be nulled here.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTime = null;
        target.mLlayTime = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mLlayTimeChoose = null;
        target.mTvTimeNear3mouth = null;
        target.mTvTimeNear1mouth = null;
        target.mTvNearWeek = null;
        target.mTvTimeToday = null;
        target.mTvTimeCustom = null;
        target.mRlayOther = null;
    }
}
