/*
 * Connects each view field of OriginatingTaskActivity to its view in the inflated layout and
 * releases them again. bind looks up each id through the ButterKnife finder, casts the view to the
 * field's type and assigns it to the target; unbind sets the same twenty fields back to null. bind
 * has to run after the activity has set its content view. Any @Bind field added to the activity
 * needs a matching pair here and a null assignment in unbind, or it stays null.
 */
package com.belvovio.propro.propro.w_office.cruise.originating_task;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.DirectoryScrollGridView;

public class OriginatingTaskActivity$$ViewBinder<T extends OriginatingTaskActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent from source, so a layout missing any of these
     * twenty views fails here rather than later in a click handler. The quoted field description
     * only feeds that error message. castView then checks the view against the field's declared
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable, reused for each lookup just before its cast.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.rlay_task_location, "field 'mRlayTaskLocation'");
        target.mRlayTaskLocation = finder.castView(view, R.id.rlay_task_location, "field 'mRlayTaskLocation'");
        view = finder.findRequiredView(source, R.id.tv_task_location, "field 'mTvTaskLocation'");
        target.mTvTaskLocation = finder.castView(view, R.id.tv_task_location, "field 'mTvTaskLocation'");
        view = finder.findRequiredView(source, R.id.tv_task_status_normal, "field 'mTvTaskStatusNormal'");
        target.mTvTaskStatusNormal = finder.castView(view, R.id.tv_task_status_normal, "field 'mTvTaskStatusNormal'");
        view = finder.findRequiredView(source, R.id.tv_task_status_problem, "field 'mTvTaskStatusProblem'");
        target.mTvTaskStatusProblem = finder.castView(view, R.id.tv_task_status_problem, "field 'mTvTaskStatusProblem'");
        view = finder.findRequiredView(source, R.id.rlay_patrols_assigned, "field 'mRlayPatrolsAssigned'");
        target.mRlayPatrolsAssigned = finder.castView(view, R.id.rlay_patrols_assigned, "field 'mRlayPatrolsAssigned'");
        view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
        view = finder.findRequiredView(source, R.id.tv_task_community, "field 'mTvTaskCommunity'");
        target.mTvTaskCommunity = finder.castView(view, R.id.tv_task_community, "field 'mTvTaskCommunity'");
        view = finder.findRequiredView(source, R.id.tv_staff_name, "field 'mTvStaffName'");
        target.mTvStaffName = finder.castView(view, R.id.tv_staff_name, "field 'mTvStaffName'");
        view = finder.findRequiredView(source, R.id.tv_function, "field 'mTvFunction'");
        target.mTvFunction = finder.castView(view, R.id.tv_function, "field 'mTvFunction'");
        view = finder.findRequiredView(source, R.id.rlay_function, "field 'mRlayFunction'");
        target.mRlayFunction = finder.castView(view, R.id.rlay_function, "field 'mRlayFunction'");
        view = finder.findRequiredView(source, R.id.tv_function_1, "field 'mTvFunction1'");
        target.mTvFunction1 = finder.castView(view, R.id.tv_function_1, "field 'mTvFunction1'");
        view = finder.findRequiredView(source, R.id.tv_function_2, "field 'mTvFunction2'");
        target.mTvFunction2 = finder.castView(view, R.id.tv_function_2, "field 'mTvFunction2'");
        view = finder.findRequiredView(source, R.id.tv_function_3, "field 'mTvFunction3'");
        target.mTvFunction3 = finder.castView(view, R.id.tv_function_3, "field 'mTvFunction3'");
        view = finder.findRequiredView(source, R.id.tv_staff_names, "field 'mTvStaffNames'");
        target.mTvStaffNames = finder.castView(view, R.id.tv_staff_names, "field 'mTvStaffNames'");
        view = finder.findRequiredView(source, R.id.rlay_staff, "field 'mRlayStaff'");
        target.mRlayStaff = finder.castView(view, R.id.rlay_staff, "field 'mRlayStaff'");
        view = finder.findRequiredView(source, R.id.rlay_function_detail, "field 'mRlayFunctionDetail'");
        target.mRlayFunctionDetail = finder.castView(view, R.id.rlay_function_detail, "field 'mRlayFunctionDetail'");
        // gridView is the custom DirectoryScrollGridView, so the cast targets that class and not a
        // plain GridView.
        view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.et_task_remark, "field 'mEtTaskRemark'");
        target.mEtTaskRemark = finder.castView(view, R.id.et_task_remark, "field 'mEtTaskRemark'");
        view = finder.findRequiredView(source, R.id.rlay_task_community, "field 'mRlayTaskCommunity'");
        target.mRlayTaskCommunity = finder.castView(view, R.id.rlay_task_community, "field 'mRlayTaskCommunity'");
    }

    /**
     * Drops every view reference that bind set, so the target no longer holds its views. After
     * this call, code that touches these fields gets null.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mRlayTaskLocation = null;
        target.mTvTaskLocation = null;
        target.mTvTaskStatusNormal = null;
        target.mTvTaskStatusProblem = null;
        target.mRlayPatrolsAssigned = null;
        target.mBtSubmit = null;
        target.mTvTaskCommunity = null;
        target.mTvStaffName = null;
        target.mTvFunction = null;
        target.mRlayFunction = null;
        target.mTvFunction1 = null;
        target.mTvFunction2 = null;
        target.mTvFunction3 = null;
        target.mTvStaffNames = null;
        target.mRlayStaff = null;
        target.mRlayFunctionDetail = null;
        target.gridView = null;
        target.mEtTaskRemark = null;
        target.mRlayTaskCommunity = null;
    }
}
