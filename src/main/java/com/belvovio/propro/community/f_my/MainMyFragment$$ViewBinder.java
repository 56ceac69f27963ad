/*
 * Connects the views of the fragment's inflated layout to MainMyFragment's fields and click
 * handler, and disconnects them again. bind looks up each id in source through the Finder, casts
 * the view to the type of the matching field, and stores it on the target. Twenty-five of the
 * views also get a debouncing click listener that forwards to target.onViewClicked. unbind sets
 * the same forty-six fields back to null, so bind, unbind and the fragment's @Bind/@OnClick
 * declarations have to be kept in step. ButterKnife reaches this class from ButterKnife.bind and
 * ButterKnife.unbind by appending $$ViewBinder to the fragment's class name.
 */
package com.belvovio.propro.community.f_my;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvovio.propro.R;

/**
 * The type parameter lets one binder serve MainMyFragment or any subclass. Fields are assigned
 * directly, so the fragment must keep them non-private and in this package.
 */
public class MainMyFragment$$ViewBinder<T extends MainMyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that views are searched in: here, the root view that the fragment passes
   * to ButterKnife.bind(this, view). finder decides how that search is done. Every lookup is
   * required: findRequiredView throws when an id is missing from the inflated layout, so each id
   * below must exist in fragment_main_my_community or binding stops at the first missing one.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each cast and each setOnClickListener must use the
    // view found immediately before it, so the find/cast/listen order inside a block can't be
    // shuffled.
    View view;
    // The description string is used only in error messages. It names the field, so a failing
    // lookup points at mRlayAboutUs rather than at a bare numeric id.
    view = finder.findRequiredView(source, R.id.rlay_about_us, "field 'mRlayAboutUs'");
    // castView casts to the field's declared type, RelativeLayout here. If the layout puts another
    // view class under rlay_about_us, binding fails with an exception carrying the same
    // description instead of a plain ClassCastException later.
    target.mRlayAboutUs = finder.castView(view, R.id.rlay_about_us, "field 'mRlayAboutUs'");
    view = finder.findRequiredView(source, R.id.tv_my_house, "field 'mTvMyHouse'");
    target.mTvMyHouse = finder.castView(view, R.id.tv_my_house, "field 'mTvMyHouse'");
    view = finder.findRequiredView(source, R.id.iv_setting, "field 'mIvSetting'");
    target.mIvSetting = finder.castView(view, R.id.iv_setting, "field 'mIvSetting'");
    view = finder.findRequiredView(source, R.id.iv_user_face, "field 'mIvUserFace'");
    target.mIvUserFace = finder.castView(view, R.id.iv_user_face, "field 'mIvUserFace'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'mTvExperience'");
    target.mTvExperience = finder.castView(view, R.id.tv_experience, "field 'mTvExperience'");
    view = finder.findRequiredView(source, R.id.tv_topic_num, "field 'mTvTopicNum'");
    target.mTvTopicNum = finder.castView(view, R.id.tv_topic_num, "field 'mTvTopicNum'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'mTvShareNum'");
    target.mTvShareNum = finder.castView(view, R.id.tv_share_num, "field 'mTvShareNum'");
    view = finder.findRequiredView(source, R.id.tv_activities_num, "field 'mTvActivitiesNum'");
    target.mTvActivitiesNum = finder.castView(view, R.id.tv_activities_num, "field 'mTvActivitiesNum'");
    view = finder.findRequiredView(source, R.id.llay_user_info, "field 'mLlayUserInfo'");
    target.mLlayUserInfo = finder.castView(view, R.id.llay_user_info, "field 'mLlayUserInfo'");
    view = finder.findRequiredView(source, R.id.rlay_setting, "field 'mRlaySetting'");
    target.mRlaySetting = finder.castView(view, R.id.rlay_setting, "field 'mRlaySetting'");
    view = finder.findRequiredView(source, R.id.rlcy_identity_authentication, "field 'mRlcyIdentityAuthentication'");
    target.mRlcyIdentityAuthentication = finder.castView(view, R.id.rlcy_identity_authentication, "field 'mRlcyIdentityAuthentication'");
    // mRlayUserInfo and mLlayUserInfo have separate ids and are separate views. The fragment shows
    // and hides both, and sends clicks on either to the user-info screen.
    view = finder.findRequiredView(source, R.id.rlay_user_info, "field 'mRlayUserInfo'");
    target.mRlayUserInfo = finder.castView(view, R.id.rlay_user_info, "field 'mRlayUserInfo'");
    view = finder.findRequiredView(source, R.id.tv_continuous_sign, "field 'mTvContinuousSign'");
    target.mTvContinuousSign = finder.castView(view, R.id.tv_continuous_sign, "field 'mTvContinuousSign'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'mTvSign'");
    target.mTvSign = finder.castView(view, R.id.tv_sign, "field 'mTvSign'");
    view = finder.findRequiredView(source, R.id.bt_to_login, "field 'mBtToLogin'");
    target.mBtToLogin = finder.castView(view, R.id.bt_to_login, "field 'mBtToLogin'");
    view = finder.findRequiredView(source, R.id.rlay_sign, "field 'mRlaySign'");
    target.mRlaySign = finder.castView(view, R.id.rlay_sign, "field 'mRlaySign'");
    view = finder.findRequiredView(source, R.id.rlcy_member_family, "field 'mRlcyMemberFamily'");
    target.mRlcyMemberFamily = finder.castView(view, R.id.rlcy_member_family, "field 'mRlcyMemberFamily'");
    // From here on, the description also names onViewClicked, because these views are listed in
    // the fragment's @OnClick as well as carrying @Bind. The listener goes on the same view object
    // that was just stored in the field.
    view = finder.findRequiredView(source, R.id.llay_topic, "field 'llayTopic' and method 'onViewClicked'");
    target.llayTopic = finder.castView(view, R.id.llay_topic, "field 'llayTopic'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself with a post to
    // the main thread, so a fast double tap reaches onViewClicked only once. The anonymous class
    // captures target, which is why the parameter is declared final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every forwarding listener calls the same method with the clicked view, and
          // onViewClicked tells them apart by view.getId(). Adding an id to @OnClick in the
          // fragment therefore also needs a matching case there.
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llay_share, "field 'llayShare' and method 'onViewClicked'");
    target.llayShare = finder.castView(view, R.id.llay_share, "field 'llayShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.llay_activity, "field 'llayActivity' and method 'onViewClicked'");
    target.llayActivity = finder.castView(view, R.id.llay_activity, "field 'llayActivity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    // The order row, wallet, service and health views follow the same find/cast/listen pattern.
    // Their block order does not matter for behaviour, because no listener depends on another
    // field being set first.
    view = finder.findRequiredView(source, R.id.tv_all_order, "field 'tvAllOrder' and method 'onViewClicked'");
    target.tvAllOrder = finder.castView(view, R.id.tv_all_order, "field 'tvAllOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_1, "field 'tvOrder1' and method 'onViewClicked'");
    target.tvOrder1 = finder.castView(view, R.id.tv_order_1, "field 'tvOrder1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_2, "field 'tvOrder2' and method 'onViewClicked'");
    target.tvOrder2 = finder.castView(view, R.id.tv_order_2, "field 'tvOrder2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_3, "field 'tvOrder3' and method 'onViewClicked'");
    target.tvOrder3 = finder.castView(view, R.id.tv_order_3, "field 'tvOrder3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_4, "field 'tvOrder4' and method 'onViewClicked'");
    target.tvOrder4 = finder.castView(view, R.id.tv_order_4, "field 'tvOrder4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_5, "field 'tvOrder5' and method 'onViewClicked'");
    target.tvOrder5 = finder.castView(view, R.id.tv_order_5, "field 'tvOrder5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_wallet_1, "field 'ivWallet1' and method 'onViewClicked'");
    target.ivWallet1 = finder.castView(view, R.id.iv_wallet_1, "field 'ivWallet1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_wallet_2, "field 'ivWallet2' and method 'onViewClicked'");
    target.ivWallet2 = finder.castView(view, R.id.iv_wallet_2, "field 'ivWallet2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_topic, "field 'tvMyTopic' and method 'onViewClicked'");
    target.tvMyTopic = finder.castView(view, R.id.tv_my_topic, "field 'tvMyTopic'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_activities, "field 'tvMyActivities' and method 'onViewClicked'");
    target.tvMyActivities = finder.castView(view, R.id.tv_my_activities, "field 'tvMyActivities'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_home_1, "field 'tvHome1' and method 'onViewClicked'");
    target.tvHome1 = finder.castView(view, R.id.tv_home_1, "field 'tvHome1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_home_2, "field 'tvHome2' and method 'onViewClicked'");
    target.tvHome2 = finder.castView(view, R.id.tv_home_2, "field 'tvHome2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_home_3, "field 'tvHome3' and method 'onViewClicked'");
    target.tvHome3 = finder.castView(view, R.id.tv_home_3, "field 'tvHome3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_my_car, "field 'tvMyCar' and method 'onViewClicked'");
    target.tvMyCar = finder.castView(view, R.id.tv_my_car, "field 'tvMyCar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_health_1, "field 'tvHealth1' and method 'onViewClicked'");
    target.tvHealth1 = finder.castView(view, R.id.tv_health_1, "field 'tvHealth1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_health_2, "field 'tvHealth2' and method 'onViewClicked'");
    target.tvHealth2 = finder.castView(view, R.id.tv_health_2, "field 'tvHealth2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_health_3, "field 'tvHealth3' and method 'onViewClicked'");
    target.tvHealth3 = finder.castView(view, R.id.tv_health_3, "field 'tvHealth3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_health_4, "field 'tvHealth4' and method 'onViewClicked'");
    target.tvHealth4 = finder.castView(view, R.id.tv_health_4, "field 'tvHealth4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_health_5, "field 'tvHealth5' and method 'onViewClicked'");
    target.tvHealth5 = finder.castView(view, R.id.tv_health_5, "field 'tvHealth5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_health_6, "field 'tvHealth6' and method 'onViewClicked'");
    target.tvHealth6 = finder.castView(view, R.id.tv_health_6, "field 'tvHealth6'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_health_7, "field 'tvHealth7' and method 'onViewClicked'");
    target.tvHealth7 = finder.castView(view, R.id.tv_health_7, "field 'tvHealth7'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_health_8, "field 'tvHealth8' and method 'onViewClicked'");
    target.tvHealth8 = finder.castView(view, R.id.tv_health_8, "field 'tvHealth8'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    // The last three views get no listener here. The fragment attaches its own
    // View.OnClickListener to mRlcyFace and mRlayToPropro in onActivityCreated, and mVToPropro is
    // only shown or hidden.
    view = finder.findRequiredView(source, R.id.rlcy_face, "field 'mRlcyFace'");
    target.mRlcyFace = finder.castView(view, R.id.rlcy_face, "field 'mRlcyFace'");
    view = finder.findRequiredView(source, R.id.v_to_propro, "field 'mVToPropro'");
    // mVToPropro is declared as plain View, so the found view is stored without castView and any
    // view class in the layout is accepted for v_to_propro.
    target.mVToPropro = view;
    view = finder.findRequiredView(source, R.id.rlay_to_propro, "field 'mRlayToPropro'");
    target.mRlayToPropro = finder.castView(view, R.id.rlay_to_propro, "field 'mRlayToPropro'");
  }

  /**
   * Drops the references stored by bind, so the fragment no longer holds the destroyed view
   * hierarchy. The fragment calls this through ButterKnife.unbind in onDestroyView. Click
   * listeners attached in bind are not removed here; only the fields are cleared.
   */
  @Override
  public void unbind(T target) {
    // From here until bind runs again, every field below is null. MainMyFragment.getDate tests
    // mRlayToPropro for null to detect this state, so that field must stay among the ones cleared.
    target.mRlayAboutUs = null;
    target.mTvMyHouse = null;
    target.mIvSetting = null;
    target.mIvUserFace = null;
    target.mTvUserName = null;
    target.mTvExperience = null;
    target.mTvTopicNum = null;
    target.mTvShareNum = null;
    target.mTvActivitiesNum = null;
    target.mLlayUserInfo = null;
    target.mRlaySetting = null;
    target.mRlcyIdentityAuthentication = null;
    target.mRlayUserInfo = null;
    target.mTvContinuousSign = null;
    target.mTvSign = null;
    target.mBtToLogin = null;
    target.mRlaySign = null;
    target.mRlcyMemberFamily = null;
    target.llayTopic = null;
    target.llayShare = null;
    target.llayActivity = null;
    target.tvAllOrder = null;
    target.tvOrder1 = null;
    target.tvOrder2 = null;
    target.tvOrder3 = null;
    target.tvOrder4 = null;
    target.tvOrder5 = null;
    target.ivWallet1 = null;
    target.ivWallet2 = null;
    target.tvMyTopic = null;
    target.tvMyActivities = null;
    target.tvHome1 = null;
    target.tvHome2 = null;
    target.tvHome3 = null;
    target.tvMyCar = null;
    target.tvHealth1 = null;
    target.tvHealth2 = null;
    target.tvHealth3 = null;
    target.tvHealth4 = null;
    target.tvHealth5 = null;
    target.tvHealth6 = null;
    target.tvHealth7 = null;
    target.tvHealth8 = null;
    target.mRlcyFace = null;
    target.mVToPropro = null;
    target.mRlayToPropro = null;
  }
}
