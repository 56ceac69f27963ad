/*
 * Copies views from an inflated layout into the matching fields of a MainHomePageFragmentNew and
 * clears them again. ButterKnife.bind(this, view) in the fragment's onCreateView leads to bind,
 * with the inflated root as source. ButterKnife.unbind(this) in onDestroyView leads to unbind.
 * Each view is looked up by resource id and cast to the type of the field it fills. bind must run
 * before the fragment touches any of these fields, and after unbind each of them reads null.
 */
package com.belvovio.propro.community.f_home_page;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * T is bounded by the fragment class so bind can write its fields directly. Those fields have
 * package access and this class sits in the same package.
 */
public class MainHomePageFragmentNew$$ViewBinder<T extends com.belvovio.propro.community.f_home_page.MainHomePageFragmentNew>
        implements ButterKnife.ViewBinder<T> {
    /**
     * For each view, findRequiredView looks up the id under source and castView narrows the result
     * to the target field's type. The quoted text names that field in the error raised when the id
     * is absent from the layout or the view has another type. Any such error stops binding, and
     * the fields after it stay unset.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single local view is reused for every lookup, since each result is stored in its
        // field right away.
        view = finder.findRequiredView(source, R.id.vp_shuffling, "field 'mVpShuffling'");
        target.mVpShuffling = finder.castView(view, R.id.vp_shuffling, "field 'mVpShuffling'");
        view = finder.findRequiredView(source, R.id.layout_point, "field 'mLayoutPoint'");
        target.mLayoutPoint = finder.castView(view, R.id.layout_point, "field 'mLayoutPoint'");
        view = finder.findRequiredView(source, R.id.cu_banner, "field 'mCuBanner'");
        target.mCuBanner = finder.castView(view, R.id.cu_banner, "field 'mCuBanner'");
        // The id tb fills mAutoNoticeView; the field's name does not follow the id's name as the
        // other fields do.
        view = finder.findRequiredView(source, R.id.tb, "field 'mAutoNoticeView'");
        target.mAutoNoticeView = finder.castView(view, R.id.tb, "field 'mAutoNoticeView'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.ab_layout, "field 'mAbLayout'");
        target.mAbLayout = finder.castView(view, R.id.ab_layout, "field 'mAbLayout'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        // iv_banner and cu_banner both have to exist in the layout, because the fragment's
        // isBanner toggles them against each other.
        view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
        target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
        view = finder.findRequiredView(source, R.id.rlay_notice, "field 'mRlayNotice'");
        target.mRlayNotice = finder.castView(view, R.id.rlay_notice, "field 'mRlayNotice'");
        view = finder.findRequiredView(source, R.id.tv_ladder, "field 'mTvLadder'");
        target.mTvLadder = finder.castView(view, R.id.tv_ladder, "field 'mTvLadder'");
        view = finder.findRequiredView(source, R.id.tv_door, "field 'mTvDoor'");
        target.mTvDoor = finder.castView(view, R.id.tv_door, "field 'mTvDoor'");
        view = finder.findRequiredView(source, R.id.tv_car, "field 'mTvCar'");
        target.mTvCar = finder.castView(view, R.id.tv_car, "field 'mTvCar'");
        view = finder.findRequiredView(source, R.id.tv_charge, "field 'mTvCharge'");
        target.mTvCharge = finder.castView(view, R.id.tv_charge, "field 'mTvCharge'");
        view = finder.findRequiredView(source, R.id.tv_monitor, "field 'mTvMonitor'");
        target.mTvMonitor = finder.castView(view, R.id.tv_monitor, "field 'mTvMonitor'");
        view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
        target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
        view = finder.findRequiredView(source, R.id.tv_live_payment, "field 'mTvLivePayment'");
        target.mTvLivePayment = finder.castView(view, R.id.tv_live_payment, "field 'mTvLivePayment'");
        view = finder.findRequiredView(source, R.id.tv_property_service, "field 'mTvPropertyService'");
        target.mTvPropertyService = finder.castView(view, R.id.tv_property_service, "field 'mTvPropertyService'");
        view = finder.findRequiredView(source, R.id.tv_meeting_book, "field 'mTvMeetingBook'");
        target.mTvMeetingBook = finder.castView(view, R.id.tv_meeting_book, "field 'mTvMeetingBook'");
        view = finder.findRequiredView(source, R.id.tv_decorat_declaree, "field 'mTvDecoratDeclaree'");
        target.mTvDecoratDeclaree = finder.castView(view, R.id.tv_decorat_declaree, "field 'mTvDecoratDeclaree'");
        view = finder.findRequiredView(source, R.id.tv_job_php, "field 'mTvJobPhp'");
        target.mTvJobPhp = finder.castView(view, R.id.tv_job_php, "field 'mTvJobPhp'");
        view = finder.findRequiredView(source, R.id.tv_entertainment, "field 'mTvEntertainment'");
        target.mTvEntertainment = finder.castView(view, R.id.tv_entertainment, "field 'mTvEntertainment'");
        view = finder.findRequiredView(source, R.id.tv_food, "field 'mTvFood'");
        target.mTvFood = finder.castView(view, R.id.tv_food, "field 'mTvFood'");
        view = finder.findRequiredView(source, R.id.tv_activity, "field 'mTvActivity'");
        target.mTvActivity = finder.castView(view, R.id.tv_activity, "field 'mTvActivity'");
        view = finder.findRequiredView(source, R.id.tv_vote, "field 'mTvVote'");
        target.mTvVote = finder.castView(view, R.id.tv_vote, "field 'mTvVote'");
        view = finder.findRequiredView(source, R.id.tv_complaint_report, "field 'mTvComplaintReport'");
        target.mTvComplaintReport = finder.castView(view, R.id.tv_complaint_report, "field 'mTvComplaintReport'");
    }

    /**
     * Nulls every field set in bind, in the same order, so the fragment holds no view references
     * once its view is torn down. Code that can run after this point, such as refreshPoint, has to
     * check for null.
     */
    @Override public void unbind(T target) {
        target.mVpShuffling = null;
        target.mLayoutPoint = null;
        target.mCuBanner = null;
        target.mAutoNoticeView = null;
        target.mTabLayout = null;
        target.mAbLayout = null;
        target.mViewPager = null;
        target.mIvBanner = null;
        target.mRlayNotice = null;
        target.mTvLadder = null;
        target.mTvDoor = null;
        target.mTvCar = null;
        target.mTvCharge = null;
        target.mTvMonitor = null;
        target.mCvItem = null;
        target.mTvLivePayment = null;
        target.mTvPropertyService = null;
        target.mTvMeetingBook = null;
        target.mTvDecoratDeclaree = null;
        target.mTvJobPhp = null;
        target.mTvEntertainment = null;
        target.mTvFood = null;
        target.mTvActivity = null;
        target.mTvVote = null;
        target.mTvComplaintReport = null;
    }
}
