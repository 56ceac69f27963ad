/*
 * Connects the fragment's layout views to its fields and later clears them. bind looks up each of
 * eighteen resource ids in source through the ButterKnife finder, requires that each view exists,
 * and casts it to the field's declared type. unbind sets the same eighteen fields back to null.
 * The fragment calls ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView, so
 * the fields hold views only while the fragment's view exists.
 */
package com.belvovio.propro.community.f_neighbourhood;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The bound T extends MainNeighbourhoodFragment, so a subclass of the fragment can be passed and
 * its inherited fields are filled the same way.
 */
public class MainNeighbourhoodFragment$$ViewBinder<T extends MainNeighbourhoodFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each is cast straight into its field.
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from source,
    // so removing any of these ids from the layout breaks binding.
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    // castView converts the found view to the field's type and reports the same description if the
    // view has an incompatible class.
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_experience, "field 'mTvExperience'");
    target.mTvExperience = finder.castView(view, R.id.tv_experience, "field 'mTvExperience'");
    view = finder.findRequiredView(source, R.id.tv_release_count, "field 'mTvReleaseCount'");
    target.mTvReleaseCount = finder.castView(view, R.id.tv_release_count, "field 'mTvReleaseCount'");
    view = finder.findRequiredView(source, R.id.tv_share_count, "field 'mTvShareCount'");
    target.mTvShareCount = finder.castView(view, R.id.tv_share_count, "field 'mTvShareCount'");
    view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'mTvCommentCount'");
    target.mTvCommentCount = finder.castView(view, R.id.tv_comment_count, "field 'mTvCommentCount'");
    view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'mTvPraiseCount'");
    target.mTvPraiseCount = finder.castView(view, R.id.tv_praise_count, "field 'mTvPraiseCount'");
    view = finder.findRequiredView(source, R.id.rlay_higher_ups, "field 'mRlayHigherUps'");
    target.mRlayHigherUps = finder.castView(view, R.id.rlay_higher_ups, "field 'mRlayHigherUps'");
    view = finder.findRequiredView(source, R.id.rclv_ranking, "field 'mRclvRanking'");
    target.mRclvRanking = finder.castView(view, R.id.rclv_ranking, "field 'mRclvRanking'");
    view = finder.findRequiredView(source, R.id.iv_uesr_face, "field 'mIvUesrFace'");
    target.mIvUesrFace = finder.castView(view, R.id.iv_uesr_face, "field 'mIvUesrFace'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.llay_top, "field 'mLlayTop'");
    target.mLlayTop = finder.castView(view, R.id.llay_top, "field 'mLlayTop'");
    view = finder.findRequiredView(source, R.id.bt_to_login, "field 'mBtToLogin'");
    target.mBtToLogin = finder.castView(view, R.id.bt_to_login, "field 'mBtToLogin'");
    // The id llay_login fills the field mRlayLogin, so the view with this id must be castable to
    // the field's RelativeLayout type.
    view = finder.findRequiredView(source, R.id.llay_login, "field 'mRlayLogin'");
    target.mRlayLogin = finder.castView(view, R.id.llay_login, "field 'mRlayLogin'");
  }

  /**
   * Clearing the fields lets the destroyed view hierarchy be released while the fragment instance
   * itself lives on.
   */
  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFab = null;
    target.mTvTitle = null;
    target.mIvSearch = null;
    target.mTvLocation = null;
    target.mTvExperience = null;
    target.mTvReleaseCount = null;
    target.mTvShareCount = null;
    target.mTvCommentCount = null;
    target.mTvPraiseCount = null;
    target.mRlayHigherUps = null;
    target.mRclvRanking = null;
    target.mIvUesrFace = null;
    target.mTvUserName = null;
    target.mLlayTop = null;
    target.mBtToLogin = null;
    target.mRlayLogin = null;
  }
}
