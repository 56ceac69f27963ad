/*
 * Looks up twelve views in the activity's layout by id, stores each in the matching field of the
 * activity, and clears all twelve fields on unbind. Each of the three tabs contributes a text
 * label, an indicator view and a clickable row. The remaining three fields are the back icon, the
 * search icon and the fragment container.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class CommunityActivitiesActivity$$ViewBinder<T extends CommunityActivitiesActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // Every lookup is required: a missing id fails binding with an error that names the quoted
        // field, and castView fails the same way when the view found has a different type from the
        // field.
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mIvSearch = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'"), R.id.iv_search, "field 'mIvSearch'");
        target.mTvNearActivities = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_near_activities, "field 'mTvNearActivities'"), R.id.tv_near_activities, "field 'mTvNearActivities'");
        // A plain View field needs no cast, so the view that was found is stored directly.
        target.mVNearActivities = (View) finder.findRequiredView(source, R.id.v_near_activities, "field 'mVNearActivities'");
        target.mRlayNearActivities = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_near_activities, "field 'mRlayNearActivities'"), R.id.rlay_near_activities, "field 'mRlayNearActivities'");
        target.mTvPastActivities = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_past_activities, "field 'mTvPastActivities'"), R.id.tv_past_activities, "field 'mTvPastActivities'");
        target.mVPastActivities = (View) finder.findRequiredView(source, R.id.v_past_activities, "field 'mVPastActivities'");
        target.mRlayPastActivities = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_past_activities, "field 'mRlayPastActivities'"), R.id.rlay_past_activities, "field 'mRlayPastActivities'");
        // The activity replaces the fragment inside this container each time a tab is chosen.
        target.mFraList = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fra_list, "field 'mFraList'"), R.id.fra_list, "field 'mFraList'");
        target.mTvActivitiesFinished = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_activities_finished, "field 'mTvActivitiesFinished'"), R.id.tv_activities_finished, "field 'mTvActivitiesFinished'");
        target.mVActivitiesFinished = (View) finder.findRequiredView(source, R.id.v_activities_finished, "field 'mVActivitiesFinished'");
        // The three finished-tab views are bound like the other tabs' views, and checkBt later
        // recolors them together with the rest.
        target.mRlayActivitiesFinished = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_activities_finished, "field 'mRlayActivitiesFinished'"), R.id.rlay_activities_finished, "field 'mRlayActivitiesFinished'");
    }

    @Override
    public void unbind(T target) {
        // After unbind every field is null again, so the activity holds no references to views
        // from the layout.
        target.mIvBack = null;
        target.mIvSearch = null;
        target.mTvNearActivities = null;
        target.mVNearActivities = null;
        target.mRlayNearActivities = null;
        target.mTvPastActivities = null;
        target.mVPastActivities = null;
        target.mRlayPastActivities = null;
        target.mFraList = null;
        target.mTvActivitiesFinished = null;
        target.mVActivitiesFinished = null;
        target.mRlayActivitiesFinished = null;
    }
}
