/*
 * Binds the detail screen's views to the activity's fields and clears them again. bind looks up
 * each required view by resource id in the given source, casts it to the declared field type and
 * stores it on the target. unbind sets the same 22 fields back to null. Each id and field pair
 * here must match a @Bind field in the activity, so adding, renaming or removing such a field
 * needs the matching change in both methods; otherwise the screen fails at bind time or keeps a
 * stale reference after unbind.
 */
package com.belvovio.propro.community.f_neighbourhood.tribe;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * It sits in the activity's package because the fields it writes have no access modifier and are
 * only reachable from that package.
 */
public class TribeDetailActivity$$ViewBinder<T extends com.belvovio.propro.community.f_neighbourhood.tribe.TribeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder decides how a view is looked up in source. The layout holding all 22 ids must
   * already be inflated, which the activity does by calling setContentView before
   * ButterKnife.bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each value is consumed by the following
    // castView before it is overwritten.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error. A missing view therefore shows up here rather than as a later
    // null dereference in the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView converts to the field's type by inference, so a layout element of another class
    // under this id, for example a TextView under iv_back, fails here with the same field
    // description.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_face_img, "field 'mIvFaceImg'");
    target.mIvFaceImg = finder.castView(view, R.id.iv_face_img, "field 'mIvFaceImg'");
    view = finder.findRequiredView(source, R.id.tv_create_by_name, "field 'mTvCreateByName'");
    target.mTvCreateByName = finder.castView(view, R.id.tv_create_by_name, "field 'mTvCreateByName'");
    view = finder.findRequiredView(source, R.id.tv_create_by_time, "field 'mTvCreateByTime'");
    target.mTvCreateByTime = finder.castView(view, R.id.tv_create_by_time, "field 'mTvCreateByTime'");
    view = finder.findRequiredView(source, R.id.tv_read_num, "field 'mTvReadNum'");
    target.mTvReadNum = finder.castView(view, R.id.tv_read_num, "field 'mTvReadNum'");
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'mTvDetailTitle'");
    target.mTvDetailTitle = finder.castView(view, R.id.tv_detail_title, "field 'mTvDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_detail_content, "field 'mTvDetailContent'");
    target.mTvDetailContent = finder.castView(view, R.id.tv_detail_content, "field 'mTvDetailContent'");
    view = finder.findRequiredView(source, R.id.rlv_detail_img, "field 'mRlvDetailImg'");
    target.mRlvDetailImg = finder.castView(view, R.id.rlv_detail_img, "field 'mRlvDetailImg'");
    view = finder.findRequiredView(source, R.id.rlay_imgs, "field 'mRlayImgs'");
    target.mRlayImgs = finder.castView(view, R.id.rlay_imgs, "field 'mRlayImgs'");
    view = finder.findRequiredView(source, R.id.tv_detail_distance, "field 'mTvDetailDistance'");
    target.mTvDetailDistance = finder.castView(view, R.id.tv_detail_distance, "field 'mTvDetailDistance'");
    view = finder.findRequiredView(source, R.id.tv_detail_share_num, "field 'mTvDetailShareNum'");
    target.mTvDetailShareNum = finder.castView(view, R.id.tv_detail_share_num, "field 'mTvDetailShareNum'");
    view = finder.findRequiredView(source, R.id.tv_detail_like_num, "field 'mTvDetailLikeNum'");
    target.mTvDetailLikeNum = finder.castView(view, R.id.tv_detail_like_num, "field 'mTvDetailLikeNum'");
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
    view = finder.findRequiredView(source, R.id.tv_report, "field 'mTvReport'");
    target.mTvReport = finder.castView(view, R.id.tv_report, "field 'mTvReport'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the references to the views, so any later use of them in the
    // activity meets null.
    target.mIvBack = null;
    target.mIvFaceImg = null;
    target.mTvCreateByName = null;
    target.mTvCreateByTime = null;
    target.mTvReadNum = null;
    target.mTvDetailTitle = null;
    target.mTvDetailContent = null;
    target.mRlvDetailImg = null;
    target.mRlayImgs = null;
    target.mTvDetailDistance = null;
    target.mTvDetailShareNum = null;
    target.mTvDetailLikeNum = null;
    target.mTvDetailCommentNum = null;
    target.mRlvDetailComment = null;
    target.mTvCommentNumAll = null;
    target.mRlayCommentNum = null;
    target.mRlayDetailShare = null;
    target.mRlayAddComment = null;
    target.mIvDetailLike = null;
    target.mTvDetailLike = null;
    target.mRlayDetailLike = null;
    target.mTvReport = null;
  }
}
