/*
 * Connects the apply form's six widgets to the matching fields of a NearActivitiesApplyActivity:
 * bind looks each id up in the given source and casts it to the field's type, and unbind clears
 * the same fields. bind has to run after the layout is set, because every lookup is required.
 */
package com.belvovio.propro.community.f_home_page.health.community_activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class NearActivitiesApplyActivity$$ViewBinder<T extends com.belvovio.propro.community.f_home_page.health.community_activities.NearActivitiesApplyActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout lacking any of these ids makes bind fail instead of
     * leaving a null field. The quoted field name is the text used in that failure and in a failed
     * cast.
     */
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mEtApplyMobile = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apply_mobile, "field 'mEtApplyMobile'"), R.id.et_apply_mobile, "field 'mEtApplyMobile'");
        target.mEtApplyPeopleNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apply_people_num, "field 'mEtApplyPeopleNum'"), R.id.et_apply_people_num, "field 'mEtApplyPeopleNum'");
        target.mEtApplyRemark = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apply_remark, "field 'mEtApplyRemark'"), R.id.et_apply_remark, "field 'mEtApplyRemark'");
        target.mBtSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'"), R.id.bt_submit, "field 'mBtSubmit'");
        target.mEtApplyName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apply_name, "field 'mEtApplyName'"), R.id.et_apply_name, "field 'mEtApplyName'");
    }

    /**
     * Sets every field that bind filled back to null, so the activity stops holding its views.
     */
    public void unbind(T target) {
        target.mIvBack = null;
        target.mEtApplyMobile = null;
        target.mEtApplyPeopleNum = null;
        target.mEtApplyRemark = null;
        target.mBtSubmit = null;
        target.mEtApplyName = null;
    }
}
