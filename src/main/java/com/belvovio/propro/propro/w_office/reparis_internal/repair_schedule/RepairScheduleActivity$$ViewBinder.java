/*
 * Binds each view field of RepairScheduleActivity to the layout view with the matching id, and
 * clears those fields again. bind looks up every id in the given source through the ButterKnife
 * finder. The finder requires the view to exist and casts it to the field's type. The quoted
 * description names the field in any lookup or cast error. unbind sets every field that bind
 * assigned back to null, so after unbinding the activity holds no reference to those views.
 */
package com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The type parameter lets the same binder fill any subclass of RepairScheduleActivity, since it
 * only writes fields declared there.
 */
public class RepairScheduleActivity$$ViewBinder<T extends RepairScheduleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Must run after the activity's content view is set, because every lookup here is required and
     * fails on an id missing from the layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for each lookup; each result is stored in its field
        // before the next lookup overwrites it.
        View view;
        // findRequiredView fails rather than returning null, so a layout without this id stops
        // binding at this field instead of leaving it empty.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.et_order_code, "field 'mEtOrderCode'");
        target.mEtOrderCode = (EditText) finder.castView(view, R.id.et_order_code, "field 'mEtOrderCode'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = (TextView) finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        view = finder.findRequiredView(source, R.id.rlay_status, "field 'mRlayStatus'");
        target.mRlayStatus = (RelativeLayout) finder.castView(view, R.id.rlay_status, "field 'mRlayStatus'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = (EditText) finder.castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
        target.mEtMobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
        view = finder.findRequiredView(source, R.id.tv_community, "field 'mTvCommunity'");
        target.mTvCommunity = (TextView) finder.castView(view, R.id.tv_community, "field 'mTvCommunity'");
        view = finder.findRequiredView(source, R.id.rlay_community, "field 'mRlayCommunity'");
        target.mRlayCommunity = (RelativeLayout) finder.castView(view, R.id.rlay_community, "field 'mRlayCommunity'");
        view = finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'");
        target.mEtAddress = (EditText) finder.castView(view, R.id.et_address, "field 'mEtAddress'");
        view = finder.findRequiredView(source, R.id.et_start_time, "field 'mEtStartTime'");
        target.mEtStartTime = (EditText) finder.castView(view, R.id.et_start_time, "field 'mEtStartTime'");
        view = finder.findRequiredView(source, R.id.et_end_time, "field 'mEtEndTime'");
        target.mEtEndTime = (EditText) finder.castView(view, R.id.et_end_time, "field 'mEtEndTime'");
        view = finder.findRequiredView(source, R.id.tv_feedback_way, "field 'mTvFeedbackWay'");
        target.mTvFeedbackWay = (TextView) finder.castView(view, R.id.tv_feedback_way, "field 'mTvFeedbackWay'");
        view = finder.findRequiredView(source, R.id.rlay_feedback_way, "field 'mRlayFeedbackWay'");
        target.mRlayFeedbackWay = (RelativeLayout) finder.castView(view, R.id.rlay_feedback_way, "field 'mRlayFeedbackWay'");
        view = finder.findRequiredView(source, R.id.tv_choose_classify_1, "field 'mTvChooseClassify1'");
        target.mTvChooseClassify1 = (TextView) finder.castView(view, R.id.tv_choose_classify_1, "field 'mTvChooseClassify1'");
        view = finder.findRequiredView(source, R.id.rlay_choose_classify_1, "field 'mRlayChooseClassify1'");
        target.mRlayChooseClassify1 = (RelativeLayout) finder.castView(view, R.id.rlay_choose_classify_1, "field 'mRlayChooseClassify1'");
        view = finder.findRequiredView(source, R.id.tv_choose_classify_2, "field 'mTvChooseClassify2'");
        target.mTvChooseClassify2 = (TextView) finder.castView(view, R.id.tv_choose_classify_2, "field 'mTvChooseClassify2'");
        view = finder.findRequiredView(source, R.id.rlay_choose_classify_2, "field 'mRlayChooseClassify2'");
        target.mRlayChooseClassify2 = (RelativeLayout) finder.castView(view, R.id.rlay_choose_classify_2, "field 'mRlayChooseClassify2'");
        view = finder.findRequiredView(source, R.id.tv_choose_classify_3, "field 'mTvChooseClassify3'");
        target.mTvChooseClassify3 = (TextView) finder.castView(view, R.id.tv_choose_classify_3, "field 'mTvChooseClassify3'");
        view = finder.findRequiredView(source, R.id.rlay_choose_classify_3, "field 'mRlayChooseClassify3'");
        target.mRlayChooseClassify3 = (RelativeLayout) finder.castView(view, R.id.rlay_choose_classify_3, "field 'mRlayChooseClassify3'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
        target.mEtRemark = (EditText) finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mBtSubmit = (Button) finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
        // These two divider views are stored as plain View, so no cast is needed; the activity
        // only toggles their visibility.
        view = finder.findRequiredView(source, R.id.v_choose_classify_2, "field 'mVChooseClassify2'");
        target.mVChooseClassify2 = view;
        view = finder.findRequiredView(source, R.id.v_choose_classify_3, "field 'mVChooseClassify3'");
        target.mVChooseClassify3 = view;
    }

    /**
     * Undoes bind field by field; the list must stay in step with bind, or a view stays referenced
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mEtOrderCode = null;
        target.mTvStatus = null;
        target.mRlayStatus = null;
        target.mEtName = null;
        target.mEtMobile = null;
        target.mTvCommunity = null;
        target.mRlayCommunity = null;
        target.mEtAddress = null;
        target.mEtStartTime = null;
        target.mEtEndTime = null;
        target.mTvFeedbackWay = null;
        target.mRlayFeedbackWay = null;
        target.mTvChooseClassify1 = null;
        target.mRlayChooseClassify1 = null;
        target.mTvChooseClassify2 = null;
        target.mRlayChooseClassify2 = null;
        target.mTvChooseClassify3 = null;
        target.mRlayChooseClassify3 = null;
        target.mEtRemark = null;
        target.mBtSubmit = null;
        target.mVChooseClassify2 = null;
        target.mVChooseClassify3 = null;
    }
}
