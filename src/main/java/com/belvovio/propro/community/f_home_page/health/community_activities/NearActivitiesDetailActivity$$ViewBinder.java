/*
 * Connects the detail screen's fifteen widgets to the matching fields of a
 * NearActivitiesDetailActivity. bind looks up each id in the source, casts it to the field's
 * declared type and assigns it; unbind clears the same fields. The detail activity calls bind
 * right after setContentView, and its click listeners and view callbacks rely on these fields
 * already being set.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.CustomLayout;

public class NearActivitiesDetailActivity$$ViewBinder<T extends com.belvovio.propro.community.f_home_page.health.community_activities.NearActivitiesDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so a layout missing any of these ids fails here rather than
     * leaving a null field. The quoted field name is the text reported when a lookup or cast
     * fails.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvNearDetailTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_near_detail_title, "field 'mTvNearDetailTitle'"), R.id.tv_near_detail_title, "field 'mTvNearDetailTitle'");
        target.mTvNearDetailStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_near_detail_startTime, "field 'mTvNearDetailStartTime'"), R.id.tv_near_detail_startTime, "field 'mTvNearDetailStartTime'");
        target.mTvNearDetailAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_near_detail_address, "field 'mTvNearDetailAddress'"), R.id.tv_near_detail_address, "field 'mTvNearDetailAddress'");
        target.mTvNearDetailPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_near_detail_phone, "field 'mTvNearDetailPhone'"), R.id.tv_near_detail_phone, "field 'mTvNearDetailPhone'");
        target.mTvNearDetailDepart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_near_detail_depart, "field 'mTvNearDetailDepart'"), R.id.tv_near_detail_depart, "field 'mTvNearDetailDepart'");
        target.mTvNearDetailEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_near_detail_endTime, "field 'mTvNearDetailEndTime'"), R.id.tv_near_detail_endTime, "field 'mTvNearDetailEndTime'");
        target.mTvNearDetailPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_near_detail_price, "field 'mTvNearDetailPrice'"), R.id.tv_near_detail_price, "field 'mTvNearDetailPrice'");
        // The web view that renders the activity's HTML description.
        target.wv = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv, "field 'wv'"), R.id.wv, "field 'wv'");
        target.mBtApply = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_apply, "field 'mBtApply'"), R.id.bt_apply, "field 'mBtApply'");
        target.mIvBanner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'"), R.id.iv_banner, "field 'mIvBanner'");
        // The banner pager is handed to the presenter along with the detail request. The dot row
        // and both banner views below are switched by the activity's isBanner and point callbacks.
        target.mVpShuffling = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_shuffling, "field 'mVpShuffling'"), R.id.vp_shuffling, "field 'mVpShuffling'");
        target.mLayoutPoint = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'"), R.id.layout_point, "field 'mLayoutPoint'");
        // Shown in place of mIvBanner when isBanner is called with true.
        target.mCuBanner = (CustomLayout) finder.castView((View) finder.findRequiredView(source, R.id.cu_banner, "field 'mCuBanner'"), R.id.cu_banner, "field 'mCuBanner'");
        // Status icon, whose image the activity picks from the launching intent's "type" extra.
        target.mIvStatus = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_status, "field 'mIvStatus'"), R.id.iv_status, "field 'mIvStatus'");
    }

    /**
     * Nulls all fifteen fields that bind set, so the activity no longer references its views.
     */
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvNearDetailTitle = null;
        target.mTvNearDetailStartTime = null;
        target.mTvNearDetailAddress = null;
        target.mTvNearDetailPhone = null;
        target.mTvNearDetailDepart = null;
        target.mTvNearDetailEndTime = null;
        target.mTvNearDetailPrice = null;
        target.wv = null;
        target.mBtApply = null;
        target.mIvBanner = null;
        target.mVpShuffling = null;
        target.mLayoutPoint = null;
        target.mCuBanner = null;
        target.mIvStatus = null;
    }
}
