/*
 * Connects the filter screen's layout to its activity. bind looks up fourteen views by resource id
 * in the given source and stores each one, cast to its declared widget type, in the matching field
 * of the target. unbind sets those same fields back to null. The activity calls ButterKnife.bind
 * right after setContentView, so every id looked up here has to exist in that layout by then.
 */
package com.belvovio.propro.propro.w_office.cruise.cruise_record;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Generic over the activity type, so a subclass of CruiseRecordTermActivity can reuse the same
 * field writes. The target fields must be visible from this package for these direct assignments
 * to compile.
 */
public class CruiseRecordTermActivity$$ViewBinder<T extends CruiseRecordTermActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each assignment first asks for the view as required, so a missing id stops binding with an
     * error naming the field. It then casts the view, and the same label is used to report a type
     * mismatch; the label string appears only in those messages.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvConditionStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_condition_start_time, "field 'mTvConditionStartTime'"), R.id.tv_condition_start_time, "field 'mTvConditionStartTime'");
        target.mTvConditionStopTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_condition_stop_time, "field 'mTvConditionStopTime'"), R.id.tv_condition_stop_time, "field 'mTvConditionStopTime'");
        target.mTvConditionLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_condition_location, "field 'mTvConditionLocation'"), R.id.tv_condition_location, "field 'mTvConditionLocation'");
        // The LinearLayout rows bound here are given click listeners for location, function,
        // status and matter type in the activity. The keyword row is bound but gets no listener,
        // and the TextView in each row only shows the chosen value.
        target.mLlayConditionLocation = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llay_condition_location, "field 'mLlayConditionLocation'"), R.id.llay_condition_location, "field 'mLlayConditionLocation'");
        target.mTvConditionFunction = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_condition_function, "field 'mTvConditionFunction'"), R.id.tv_condition_function, "field 'mTvConditionFunction'");
        target.mLlayConditionFunction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llay_condition_function, "field 'mLlayConditionFunction'"), R.id.llay_condition_function, "field 'mLlayConditionFunction'");
        target.mTvConditionStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_condition_status, "field 'mTvConditionStatus'"), R.id.tv_condition_status, "field 'mTvConditionStatus'");
        target.mLlayConditionStatus = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llay_condition_status, "field 'mLlayConditionStatus'"), R.id.llay_condition_status, "field 'mLlayConditionStatus'");
        target.mTvCondition = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_condition, "field 'mTvCondition'"), R.id.tv_condition, "field 'mTvCondition'");
        target.mEtConditionKeyword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_condition_keyword, "field 'mEtConditionKeyword'"), R.id.et_condition_keyword, "field 'mEtConditionKeyword'");
        target.mLlayConditionKeyword = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llay_condition_keyword, "field 'mLlayConditionKeyword'"), R.id.llay_condition_keyword, "field 'mLlayConditionKeyword'");
        target.mTvMatterType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_matterType, "field 'mTvMatterType'"), R.id.tv_matterType, "field 'mTvMatterType'");
        target.mLlayMatterType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llay_matterType, "field 'mLlayMatterType'"), R.id.llay_matterType, "field 'mLlayMatterType'");
    }

    /**
     * unbind nulls every field that bind set, so the activity keeps no references to its views
     * afterwards. Any read of these fields after unbinding yields null.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvConditionStartTime = null;
        target.mTvConditionStopTime = null;
        target.mTvConditionLocation = null;
        target.mLlayConditionLocation = null;
        target.mTvConditionFunction = null;
        target.mLlayConditionFunction = null;
        target.mTvConditionStatus = null;
        target.mLlayConditionStatus = null;
        target.mTvCondition = null;
        target.mEtConditionKeyword = null;
        target.mLlayConditionKeyword = null;
        target.mTvMatterType = null;
        target.mLlayMatterType = null;
    }
}
