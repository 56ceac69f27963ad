/*
 * Connects the eighteen view fields of MainMyFragment to their layout ids, and later clears them.
 * bind finds each view in the source, so a missing id fails with the quoted field description. The
 * field's type decides whether a cast is needed. unbind sets every field back to null, and
 * MainMyFragment's Personal callback checks for that null before it touches any view.
 */
package com.belvovio.propro.propro.w_my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainMyFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_my.MainMyFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each findRequiredView fails when the id is absent from the source. castView then fails if the
   * view is not the declared widget type. Either way the error carries the quoted description, so
   * a layout change that drops or retypes a view is caught here at bind time, not later on a null
   * field.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRlayAddress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_address, "field 'mRlayAddress'"), R.id.rlay_address, "field 'mRlayAddress'");
        target.mRlayUpdata = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_updata, "field 'mRlayUpdata'"), R.id.rlay_updata, "field 'mRlayUpdata'");
        target.mRlayChangePwd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_change_pwd, "field 'mRlayChangePwd'"), R.id.rlay_change_pwd, "field 'mRlayChangePwd'");
        target.mRlayExit = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_exit, "field 'mRlayExit'"), R.id.rlay_exit, "field 'mRlayExit'");
        target.mTvAppVersionName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_app_version_name, "field 'mTvAppVersionName'"), R.id.tv_app_version_name, "field 'mTvAppVersionName'");
        target.mIvFace = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_face, "field 'mIvFace'"), R.id.iv_face, "field 'mIvFace'");
        target.mTvUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'"), R.id.tv_user_name, "field 'mTvUserName'");
        // The field name does not match its id: mLlayPersonalDetail is bound to llay_user_info.
        target.mLlayPersonalDetail = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llay_user_info, "field 'mLlayPersonalDetail'"), R.id.llay_user_info, "field 'mLlayPersonalDetail'");
        target.mTvDepart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_depart, "field 'mTvDepart'"), R.id.tv_depart, "field 'mTvDepart'");
        target.mRlayAfr = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_afr, "field 'mRlayAfr'"), R.id.rlay_afr, "field 'mRlayAfr'");
        // mVAfr and mVToCommunity are declared as plain View, so their lookups skip the castView
        // step.
        target.mVAfr = (View) finder.findRequiredView(source, R.id.v_afr, "field 'mVAfr'");
        target.mRlayAboutUs = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_about_us, "field 'mRlayAboutUs'"), R.id.rlay_about_us, "field 'mRlayAboutUs'");
        target.mRlayMyIntegral = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_my_integral, "field 'mRlayMyIntegral'"), R.id.rlay_my_integral, "field 'mRlayMyIntegral'");
        target.mRlayIntegralRank = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_integral_rank, "field 'mRlayIntegralRank'"), R.id.rlay_integral_rank, "field 'mRlayIntegralRank'");
        target.mRlayDepartStandard = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_depart_standard, "field 'mRlayDepartStandard'"), R.id.rlay_depart_standard, "field 'mRlayDepartStandard'");
        target.mRlayDataBank = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_data_bank, "field 'mRlayDataBank'"), R.id.rlay_data_bank, "field 'mRlayDataBank'");
        target.mRlayToCommunity = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rlay_to_community, "field 'mRlayToCommunity'"), R.id.rlay_to_community, "field 'mRlayToCommunity'");
        target.mVToCommunity = (View) finder.findRequiredView(source, R.id.v_to_community, "field 'mVToCommunity'");
  }

  /**
   * Nulls all eighteen fields in the same order bind set them. After this, any callback still
   * arriving for the fragment sees null views.
   */
  @Override public void unbind(T target) {
        target.mRlayAddress = null;
        target.mRlayUpdata = null;
        target.mRlayChangePwd = null;
        target.mRlayExit = null;
        target.mTvAppVersionName = null;
        target.mIvFace = null;
        target.mTvUserName = null;
        target.mLlayPersonalDetail = null;
        target.mTvDepart = null;
        target.mRlayAfr = null;
        target.mVAfr = null;
        target.mRlayAboutUs = null;
        target.mRlayMyIntegral = null;
        target.mRlayIntegralRank = null;
        target.mRlayDepartStandard = null;
        target.mRlayDataBank = null;
        target.mRlayToCommunity = null;
        target.mVToCommunity = null;
  }
}
