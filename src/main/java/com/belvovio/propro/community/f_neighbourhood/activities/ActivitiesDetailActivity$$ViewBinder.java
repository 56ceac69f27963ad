/*
 * Connects the activity detail screen's view fields to the views in its layout through
 * ButterKnife, and clears them again. bind looks up each id under source with the Finder, casts
 * the view to the field's declared type and stores it on target. unbind sets the same 28 fields
 * back to null, so the target stops holding views after teardown. The layout must already be in
 * place before bind runs, so that every listed id can be found.
 */
package com.belvovio.propro.community.f_neighbourhood.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * Typed on the detail activity so that it can assign that class's package-visible view fields
 * directly, without reflection.
 */
public class ActivitiesDetailActivity$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.activities.ActivitiesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each lookup and cast pair is independent of the
    // others.
    View view;
    // findRequiredView fails if the id is absent from source. The quoted text names the field so
    // the failure message points to it, which means every id here must exist in the layout set by
    // setContentView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView converts the found View to the field's type, such as ImageView here. If the layout
    // declares a different widget class under this id, binding fails at this point rather than
    // later.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_face_img, "field 'mIvFaceImg'");
    target.mIvFaceImg = finder.castView(view, R.id.iv_face_img, "field 'mIvFaceImg'");
    view = finder.findRequiredView(source, R.id.tv_create_by_name, "field 'mTvCreateByName'");
    target.mTvCreateByName = finder.castView(view, R.id.tv_create_by_name, "field 'mTvCreateByName'");
    view = finder.findRequiredView(source, R.id.tv_create_by_time, "field 'mTvCreateByTime'");
    target.mTvCreateByTime = finder.castView(view, R.id.tv_create_by_time, "field 'mTvCreateByTime'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'mTvShareNum'");
    target.mTvShareNum = finder.castView(view, R.id.tv_share_num, "field 'mTvShareNum'");
    view = finder.findRequiredView(source, R.id.tv_release_num, "field 'mTvReleaseNum'");
    target.mTvReleaseNum = finder.castView(view, R.id.tv_release_num, "field 'mTvReleaseNum'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'mIvLike'");
    target.mIvLike = finder.castView(view, R.id.iv_like, "field 'mIvLike'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'mTvLikeNum'");
    target.mTvLikeNum = finder.castView(view, R.id.tv_like_num, "field 'mTvLikeNum'");
    view = finder.findRequiredView(source, R.id.llay_like, "field 'mLlayLike'");
    target.mLlayLike = finder.castView(view, R.id.llay_like, "field 'mLlayLike'");
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'mTvReadNum'");
    target.mTvReadNum = finder.castView(view, R.id.tv_read_num, "field 'mTvReadNum'");
    view = finder.findRequiredView(source, R.id.tv_detail_content, "field 'mTvDetailContent'");
    target.mTvDetailContent = finder.castView(view, R.id.tv_detail_content, "field 'mTvDetailContent'");
    // The two RecyclerViews bound here and at rlv_detail_comment are passed straight to the
    // presenter by the activity, so they must be bound before onCreate calls showActivitiesDetail.
    view = finder.findRequiredView(source, R.id.rlv_detail_img, "field 'mRlvDetailImg'");
    target.mRlvDetailImg = finder.castView(view, R.id.rlv_detail_img, "field 'mRlvDetailImg'");
    // The apply button is bound like the rest. The activity later hides it depending on the
    // activity's status or a full enrolment count.
    view = finder.findRequiredView(source, R.id.bt_apply, "field 'mBtApply'");
    target.mBtApply = finder.castView(view, R.id.bt_apply, "field 'mBtApply'");
    view = finder.findRequiredView(source, R.id.tv_detail_comment_num, "field 'mTvDetailCommentNum'");
    target.mTvDetailCommentNum = finder.castView(view, R.id.tv_detail_comment_num, "field 'mTvDetailCommentNum'");
    view = finder.findRequiredView(source, R.id.rlv_detail_comment, "field 'mRlvDetailComment'");
    target.mRlvDetailComment = finder.castView(view, R.id.rlv_detail_comment, "field 'mRlvDetailComment'");
    view = finder.findRequiredView(source, R.id.tv_comment_num_all, "field 'mTvCommentNumAll'");
    target.mTvCommentNumAll = finder.castView(view, R.id.tv_comment_num_all, "field 'mTvCommentNumAll'");
    view = finder.findRequiredView(source, R.id.rlay_comment_num, "field 'mRlayCommentNum'");
    target.mRlayCommentNum = finder.castView(view, R.id.rlay_comment_num, "field 'mRlayCommentNum'");
    view = finder.findRequiredView(source, R.id.rlay_detail_share, "field 'mRlayDetailShare'");
    target.mRlayDetailShare = finder.castView(view, R.id.rlay_detail_share, "field 'mRlayDetailShare'");
    view = finder.findRequiredView(source, R.id.rlay_add_comment, "field 'mRlayAddComment'");
    target.mRlayAddComment = finder.castView(view, R.id.rlay_add_comment, "field 'mRlayAddComment'");
    view = finder.findRequiredView(source, R.id.iv_detail_like, "field 'mIvDetailLike'");
    target.mIvDetailLike = finder.castView(view, R.id.iv_detail_like, "field 'mIvDetailLike'");
    view = finder.findRequiredView(source, R.id.tv_detail_like, "field 'mTvDetailLike'");
    target.mTvDetailLike = finder.castView(view, R.id.tv_detail_like, "field 'mTvDetailLike'");
    view = finder.findRequiredView(source, R.id.rlay_detail_like, "field 'mRlayDetailLike'");
    target.mRlayDetailLike = finder.castView(view, R.id.rlay_detail_like, "field 'mRlayDetailLike'");
    view = finder.findRequiredView(source, R.id.rlay_imgs, "field 'mRlayImgs'");
    target.mRlayImgs = finder.castView(view, R.id.rlay_imgs, "field 'mRlayImgs'");
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'mTvDetailTitle'");
    target.mTvDetailTitle = finder.castView(view, R.id.tv_detail_title, "field 'mTvDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail_service_time, "field 'mTvDetailServiceTime'");
    target.mTvDetailServiceTime = finder.castView(view, R.id.tv_detail_service_time, "field 'mTvDetailServiceTime'");
    view = finder.findRequiredView(source, R.id.tv_detail_service_address, "field 'mTvDetailServiceAddress'");
    target.mTvDetailServiceAddress = finder.castView(view, R.id.tv_detail_service_address, "field 'mTvDetailServiceAddress'");
    view = finder.findRequiredView(source, R.id.tv_detail_service_people_num, "field 'mTvDetailServicePeopleNum'");
    target.mTvDetailServicePeopleNum = finder.castView(view, R.id.tv_detail_service_people_num, "field 'mTvDetailServicePeopleNum'");
    // mTvReport is the last field assigned. After this line every field the activity's onCreate
    // uses is non-null.
    view = finder.findRequiredView(source, R.id.tv_report, "field 'mTvReport'");
    target.mTvReport = finder.castView(view, R.id.tv_report, "field 'mTvReport'");
  }

  /**
   * Clears every field that bind assigned, in the same order. A field added to bind without a
   * matching line here would keep its view referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mIvFaceImg = null;
    target.mTvCreateByName = null;
    target.mTvCreateByTime = null;
    target.mTvShareNum = null;
    target.mTvReleaseNum = null;
    target.mIvLike = null;
    target.mTvLikeNum = null;
    target.mLlayLike = null;
    target.mTvReadNum = null;
    target.mTvDetailContent = null;
    target.mRlvDetailImg = null;
    target.mBtApply = null;
    target.mTvDetailCommentNum = null;
    target.mRlvDetailComment = null;
    target.mTvCommentNumAll = null;
    target.mRlayCommentNum = null;
    target.mRlayDetailShare = null;
    target.mRlayAddComment = null;
    target.mIvDetailLike = null;
    target.mTvDetailLike = null;
    target.mRlayDetailLike = null;
    target.mRlayImgs = null;
    target.mTvDetailTitle = null;
    target.mTvDetailServiceTime = null;
    target.mTvDetailServiceAddress = null;
    target.mTvDetailServicePeopleNum = null;
    target.mTvReport = null;
  }
}
