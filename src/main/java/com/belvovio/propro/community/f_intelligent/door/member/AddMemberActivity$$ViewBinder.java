/*
 * Connects each view field of AddMemberActivity to the view with the matching id in the layout
 * source, and detaches them again. bind runs one lookup-and-cast pair per field through the
 * ButterKnife Finder. unbind sets the same nineteen fields back to null. A field added to or
 * removed from the activity needs a matching pair in bind and a matching reset in unbind.
 */
package com.belvovio.propro.community.f_intelligent.door.member;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddMemberActivity$$ViewBinder<T extends AddMemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; the cast on the next line consumes each value before
    // the following lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'mEtLocation'");
    target.mEtLocation = finder.castView(view, R.id.et_location, "field 'mEtLocation'");
    view = finder.findRequiredView(source, R.id.et_member_name, "field 'mEtMemberName'");
    target.mEtMemberName = finder.castView(view, R.id.et_member_name, "field 'mEtMemberName'");
    view = finder.findRequiredView(source, R.id.et_member_phone, "field 'mEtMemberPhone'");
    target.mEtMemberPhone = finder.castView(view, R.id.et_member_phone, "field 'mEtMemberPhone'");
    view = finder.findRequiredView(source, R.id.iv_member_sex_man, "field 'mIvMemberSexMan'");
    target.mIvMemberSexMan = finder.castView(view, R.id.iv_member_sex_man, "field 'mIvMemberSexMan'");
    view = finder.findRequiredView(source, R.id.llay_member_sex_man, "field 'mLlayMemberSexMan'");
    target.mLlayMemberSexMan = finder.castView(view, R.id.llay_member_sex_man, "field 'mLlayMemberSexMan'");
    view = finder.findRequiredView(source, R.id.iv_member_sex_woman, "field 'mIvMemberSexWoman'");
    target.mIvMemberSexWoman = finder.castView(view, R.id.iv_member_sex_woman, "field 'mIvMemberSexWoman'");
    view = finder.findRequiredView(source, R.id.llay_member_sex_woman, "field 'mLlayMemberSexWoman'");
    target.mLlayMemberSexWoman = finder.castView(view, R.id.llay_member_sex_woman, "field 'mLlayMemberSexWoman'");
    view = finder.findRequiredView(source, R.id.iv_member_call_transfer, "field 'mIvMemberCallTransfer'");
    target.mIvMemberCallTransfer = finder.castView(view, R.id.iv_member_call_transfer, "field 'mIvMemberCallTransfer'");
    view = finder.findRequiredView(source, R.id.iv_member_open_door, "field 'mIvMemberOpenDoor'");
    target.mIvMemberOpenDoor = finder.castView(view, R.id.iv_member_open_door, "field 'mIvMemberOpenDoor'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    // The activity uses root as the anchor for its room popup and mLv to list the chosen locks, so
    // both must resolve here even though nothing else in bind distinguishes them.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.lv, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.lv, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.llay, "field 'mLlay'");
    target.mLlay = finder.castView(view, R.id.llay, "field 'mLlay'");
    view = finder.findRequiredView(source, R.id.rlay, "field 'mRlay'");
    target.mRlay = finder.castView(view, R.id.rlay, "field 'mRlay'");
    view = finder.findRequiredView(source, R.id.llay_member_type_family, "field 'mLlayMemberTypeFamily'");
    target.mLlayMemberTypeFamily = finder.castView(view, R.id.llay_member_type_family, "field 'mLlayMemberTypeFamily'");
    view = finder.findRequiredView(source, R.id.llay_member_type_tenant, "field 'mLlayMemberTypeTenant'");
    target.mLlayMemberTypeTenant = finder.castView(view, R.id.llay_member_type_tenant, "field 'mLlayMemberTypeTenant'");
    view = finder.findRequiredView(source, R.id.iv_member_type_family, "field 'mIvMemberTypeFamily'");
    target.mIvMemberTypeFamily = finder.castView(view, R.id.iv_member_type_family, "field 'mIvMemberTypeFamily'");
    view = finder.findRequiredView(source, R.id.iv_member_type_tenant, "field 'mIvMemberTypeTenant'");
    target.mIvMemberTypeTenant = finder.castView(view, R.id.iv_member_type_tenant, "field 'mIvMemberTypeTenant'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mEtLocation = null;
    target.mEtMemberName = null;
    target.mEtMemberPhone = null;
    target.mIvMemberSexMan = null;
    target.mLlayMemberSexMan = null;
    target.mIvMemberSexWoman = null;
    target.mLlayMemberSexWoman = null;
    target.mIvMemberCallTransfer = null;
    target.mIvMemberOpenDoor = null;
    target.mBtSubmit = null;
    target.root = null;
    target.mLv = null;
    target.mLlay = null;
    target.mRlay = null;
    target.mLlayMemberTypeFamily = null;
    target.mLlayMemberTypeTenant = null;
    target.mIvMemberTypeFamily = null;
    target.mIvMemberTypeTenant = null;
  }
}
