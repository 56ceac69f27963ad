/*
 * Connects the layout views of UserInfoActivity to its annotated fields and releases them again.
 * bind runs once the content view is set: it looks up each id in source through the Finder and
 * casts the view into the matching field of the target. unbind sets those same fields back to
 * null. Both methods cover the same fourteen fields, so a field added to one belongs in the other
 * as well.
 */
package com.belvovio.propro.community.f_my.user_info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class UserInfoActivity$$ViewBinder<T extends com.belvovio.propro.community.f_my.user_info.UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two Finder calls. findRequiredView fails with the quoted field description if
   * the id is absent from source. castView then converts the found View to the field's declared
   * type, such as ImageView for mIvBack or Button for mBtSave. The order follows the field
   * declarations and has no effect on the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // source is the object the views are searched in, here the activity passed to ButterKnife.bind
    // in its onCreate.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_current_community, "field 'mTvCurrentCommunity'");
    target.mTvCurrentCommunity = finder.castView(view, R.id.tv_current_community, "field 'mTvCurrentCommunity'");
    view = finder.findRequiredView(source, R.id.iv_uesr_face, "field 'mIvUesrFace'");
    target.mIvUesrFace = finder.castView(view, R.id.iv_uesr_face, "field 'mIvUesrFace'");
    view = finder.findRequiredView(source, R.id.rlay_user_face, "field 'mRlayUserFace'");
    target.mRlayUserFace = finder.castView(view, R.id.rlay_user_face, "field 'mRlayUserFace'");
    view = finder.findRequiredView(source, R.id.et_user_nickname, "field 'mEtUserNickname'");
    target.mEtUserNickname = finder.castView(view, R.id.et_user_nickname, "field 'mEtUserNickname'");
    view = finder.findRequiredView(source, R.id.et_user_real_name, "field 'mEtUserRealName'");
    target.mEtUserRealName = finder.castView(view, R.id.et_user_real_name, "field 'mEtUserRealName'");
    view = finder.findRequiredView(source, R.id.tv_user_sexy, "field 'mTvUserSexy'");
    target.mTvUserSexy = finder.castView(view, R.id.tv_user_sexy, "field 'mTvUserSexy'");
    view = finder.findRequiredView(source, R.id.rlay_user_sexy, "field 'mRlayUserSexy'");
    target.mRlayUserSexy = finder.castView(view, R.id.rlay_user_sexy, "field 'mRlayUserSexy'");
    view = finder.findRequiredView(source, R.id.et_user_idcard, "field 'mEtUserIdcard'");
    target.mEtUserIdcard = finder.castView(view, R.id.et_user_idcard, "field 'mEtUserIdcard'");
    view = finder.findRequiredView(source, R.id.tv_user_education, "field 'mTvUserEducation'");
    target.mTvUserEducation = finder.castView(view, R.id.tv_user_education, "field 'mTvUserEducation'");
    view = finder.findRequiredView(source, R.id.rlay_user_education, "field 'mRlayUserEducation'");
    target.mRlayUserEducation = finder.castView(view, R.id.rlay_user_education, "field 'mRlayUserEducation'");
    view = finder.findRequiredView(source, R.id.et_user_job, "field 'mEtUserJob'");
    target.mEtUserJob = finder.castView(view, R.id.et_user_job, "field 'mEtUserJob'");
    view = finder.findRequiredView(source, R.id.et_user_email, "field 'mEtUserEmail'");
    target.mEtUserEmail = finder.castView(view, R.id.et_user_email, "field 'mEtUserEmail'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
    target.mBtSave = finder.castView(view, R.id.bt_save, "field 'mBtSave'");
  }

  /**
   * Drops each view reference so the target no longer holds views after unbinding; any later read
   * of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvCurrentCommunity = null;
    target.mIvUesrFace = null;
    target.mRlayUserFace = null;
    target.mEtUserNickname = null;
    target.mEtUserRealName = null;
    target.mTvUserSexy = null;
    target.mRlayUserSexy = null;
    target.mEtUserIdcard = null;
    target.mTvUserEducation = null;
    target.mRlayUserEducation = null;
    target.mEtUserJob = null;
    target.mEtUserEmail = null;
    target.mBtSave = null;
  }
}
