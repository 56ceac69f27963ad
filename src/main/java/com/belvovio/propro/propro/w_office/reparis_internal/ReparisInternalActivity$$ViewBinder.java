/*
 * Finds each view the activity's layout needs by id and stores it in the matching field of the
 * target activity, then clears those fields again on unbind. bind runs one lookup per field:
 * findRequiredView fails with the quoted field text when the id is missing, and castView converts
 * the found view to the field's declared type. The two plain View fields take the found view
 * without a cast. unbind writes null into the same 25 fields that bind fills, so the target stops
 * referring to those views.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;

public class ReparisInternalActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.reparis_internal.ReparisInternalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity calls ButterKnife.bind(this) right after setContentView, so the layout must
   * already be inflated when this runs; the finder and source decide where each id is searched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each found view is stored in its field right away, so
    // nothing depends on the previous value.
    View view;
    // Each pair follows the same rule: a layout without the id fails here with the field text in
    // the message, and a widget of another type fails in castView, before any activity code reads
    // the field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.et_choose_time, "field 'mEtChooseTime'");
    target.mEtChooseTime = finder.castView(view, R.id.et_choose_time, "field 'mEtChooseTime'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    // The grid field is the custom DirectoryScrollGridView, so the view found under this id must
    // be that class or a subclass.
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'mTvCommunity'");
    target.mTvCommunity = finder.castView(view, R.id.tv_community, "field 'mTvCommunity'");
    view = finder.findRequiredView(source, R.id.rlay_community, "field 'mRlayCommunity'");
    target.mRlayCommunity = finder.castView(view, R.id.rlay_community, "field 'mRlayCommunity'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.tv_operation, "field 'mTvOperation'");
    target.mTvOperation = finder.castView(view, R.id.tv_operation, "field 'mTvOperation'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.rlay_tip, "field 'rlayTip'");
    target.rlayTip = finder.castView(view, R.id.rlay_tip, "field 'rlayTip'");
    view = finder.findRequiredView(source, R.id.tv_operation_delete, "field 'mTvOperationDelete'");
    target.mTvOperationDelete = finder.castView(view, R.id.tv_operation_delete, "field 'mTvOperationDelete'");
    view = finder.findRequiredView(source, R.id.rlay_depart, "field 'mRlayDepart'");
    target.mRlayDepart = finder.castView(view, R.id.rlay_depart, "field 'mRlayDepart'");
    view = finder.findRequiredView(source, R.id.tv_depart, "field 'mTvDepart'");
    target.mTvDepart = finder.castView(view, R.id.tv_depart, "field 'mTvDepart'");
    view = finder.findRequiredView(source, R.id.tv_feedback_way, "field 'mTvFeedbackWay'");
    target.mTvFeedbackWay = finder.castView(view, R.id.tv_feedback_way, "field 'mTvFeedbackWay'");
    view = finder.findRequiredView(source, R.id.tv_choose_classify_1, "field 'mTvChooseClassify1'");
    target.mTvChooseClassify1 = finder.castView(view, R.id.tv_choose_classify_1, "field 'mTvChooseClassify1'");
    view = finder.findRequiredView(source, R.id.tv_choose_classify_2, "field 'mTvChooseClassify2'");
    target.mTvChooseClassify2 = finder.castView(view, R.id.tv_choose_classify_2, "field 'mTvChooseClassify2'");
    view = finder.findRequiredView(source, R.id.tv_choose_classify_3, "field 'mTvChooseClassify3'");
    target.mTvChooseClassify3 = finder.castView(view, R.id.tv_choose_classify_3, "field 'mTvChooseClassify3'");
    view = finder.findRequiredView(source, R.id.rlay_feedback_way, "field 'mRlayFeedbackWay'");
    target.mRlayFeedbackWay = finder.castView(view, R.id.rlay_feedback_way, "field 'mRlayFeedbackWay'");
    view = finder.findRequiredView(source, R.id.rlay_choose_classify_1, "field 'mRlayChooseClassify1'");
    target.mRlayChooseClassify1 = finder.castView(view, R.id.rlay_choose_classify_1, "field 'mRlayChooseClassify1'");
    view = finder.findRequiredView(source, R.id.rlay_choose_classify_2, "field 'mRlayChooseClassify2'");
    target.mRlayChooseClassify2 = finder.castView(view, R.id.rlay_choose_classify_2, "field 'mRlayChooseClassify2'");
    view = finder.findRequiredView(source, R.id.rlay_choose_classify_3, "field 'mRlayChooseClassify3'");
    target.mRlayChooseClassify3 = finder.castView(view, R.id.rlay_choose_classify_3, "field 'mRlayChooseClassify3'");
    // These two fields are declared as plain View, so the found view is assigned directly and no
    // castView check is made.
    view = finder.findRequiredView(source, R.id.v_choose_classify_2, "field 'mVChooseClassify2'");
    target.mVChooseClassify2 = view;
    view = finder.findRequiredView(source, R.id.v_choose_classify_3, "field 'mVChooseClassify3'");
    target.mVChooseClassify3 = view;
  }

  @Override
  public void unbind(T target) {
    // Each field that bind fills is set back to null here; a field added to bind needs a matching
    // line in this method.
    target.mIvBack = null;
    target.mEtMobile = null;
    target.mEtAddress = null;
    target.mEtChooseTime = null;
    target.mEtRemark = null;
    target.gridView = null;
    target.mTvCommunity = null;
    target.mRlayCommunity = null;
    target.mBtSubmit = null;
    target.mTvOperation = null;
    target.mTvTime = null;
    target.rlayTip = null;
    target.mTvOperationDelete = null;
    target.mRlayDepart = null;
    target.mTvDepart = null;
    target.mTvFeedbackWay = null;
    target.mTvChooseClassify1 = null;
    target.mTvChooseClassify2 = null;
    target.mTvChooseClassify3 = null;
    target.mRlayFeedbackWay = null;
    target.mRlayChooseClassify1 = null;
    target.mRlayChooseClassify2 = null;
    target.mRlayChooseClassify3 = null;
    target.mVChooseClassify2 = null;
    target.mVChooseClassify3 = null;
  }
}
