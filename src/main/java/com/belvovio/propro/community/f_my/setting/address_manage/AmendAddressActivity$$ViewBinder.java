/*
 * Fills the view fields of an AmendAddressActivity from its layout and clears them again: bind
 * looks up each required view by resource id and casts it to the field's type, and unbind sets the
 * same nine fields back to null. The activity's ButterKnife.bind call after setContentView reaches
 * this bind, so the fields are set before any listener is attached to them.
 */
package com.belvovio.propro.community.f_my.setting.address_manage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AmendAddressActivity$$ViewBinder<T extends AmendAddressActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference serves every lookup. Each pair of lines finds a required view,
        // which ButterKnife rejects if it is missing, then casts it; the field name is passed
        // along for the error message.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.rlay_title, "field 'mRlayTitle'");
        target.mRlayTitle = (RelativeLayout) finder.castView(view, R.id.rlay_title, "field 'mRlayTitle'");
        view = finder.findRequiredView(source, R.id.rlay_location, "field 'mRlayLocation'");
        target.mRlayLocation = (RelativeLayout) finder.castView(view, R.id.rlay_location, "field 'mRlayLocation'");
        view = finder.findRequiredView(source, R.id.et_amend_name, "field 'mEtAmendName'");
        target.mEtAmendName = (EditText) finder.castView(view, R.id.et_amend_name, "field 'mEtAmendName'");
        view = finder.findRequiredView(source, R.id.et_amend_phone, "field 'mEtAmendPhone'");
        target.mEtAmendPhone = (EditText) finder.castView(view, R.id.et_amend_phone, "field 'mEtAmendPhone'");
        view = finder.findRequiredView(source, R.id.et_amend_location, "field 'mEtAmendLocation'");
        target.mEtAmendLocation = (EditText) finder.castView(view, R.id.et_amend_location, "field 'mEtAmendLocation'");
        view = finder.findRequiredView(source, R.id.et_amend_location_detail, "field 'mEtAmendLocationDetail'");
        target.mEtAmendLocationDetail = (EditText) finder.castView(view, R.id.et_amend_location_detail, "field 'mEtAmendLocationDetail'");
        view = finder.findRequiredView(source, R.id.iv_is_default, "field 'mIvIsDefault'");
        target.mIvIsDefault = (ImageView) finder.castView(view, R.id.iv_is_default, "field 'mIvIsDefault'");
        view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
        target.mBtSave = (Button) finder.castView(view, R.id.bt_save, "field 'mBtSave'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same nine fields that bind assigned, in the same order, so the activity holds
        // no bound views after unbinding.
        target.mIvBack = null;
        target.mRlayTitle = null;
        target.mRlayLocation = null;
        target.mEtAmendName = null;
        target.mEtAmendPhone = null;
        target.mEtAmendLocation = null;
        target.mEtAmendLocationDetail = null;
        target.mIvIsDefault = null;
        target.mBtSave = null;
    }
}
