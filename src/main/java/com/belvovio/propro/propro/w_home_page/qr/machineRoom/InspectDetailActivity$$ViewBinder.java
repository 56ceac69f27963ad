/*
 * Copies the detail screen's views into the activity's fields and clears those fields again. bind
 * looks up each required view by its resource id in the source and casts it into the matching
 * target field. unbind nulls the same twelve fields, so the two methods must be kept to the same
 * set of fields.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class InspectDetailActivity$$ViewBinder<T extends InspectDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field in the error ButterKnife raises when the layout
        // has no view with this id, so an id missing from the layout fails at bind time rather
        // than later.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        // castView casts to the type of the field being assigned, so a layout view of a different
        // class fails here.
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
        target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
        view = finder.findRequiredView(source, R.id.tv_machine_number, "field 'mTvMachineNumber'");
        target.mTvMachineNumber = finder.castView(view, R.id.tv_machine_number, "field 'mTvMachineNumber'");
        view = finder.findRequiredView(source, R.id.tv_machine_name, "field 'mTvMachineName'");
        target.mTvMachineName = finder.castView(view, R.id.tv_machine_name, "field 'mTvMachineName'");
        view = finder.findRequiredView(source, R.id.tv_machine_model, "field 'mTvMachineModel'");
        target.mTvMachineModel = finder.castView(view, R.id.tv_machine_model, "field 'mTvMachineModel'");
        view = finder.findRequiredView(source, R.id.tv_machine_project, "field 'mTvMachineProject'");
        target.mTvMachineProject = finder.castView(view, R.id.tv_machine_project, "field 'mTvMachineProject'");
        view = finder.findRequiredView(source, R.id.tv_machine_room, "field 'mTvMachineRoom'");
        target.mTvMachineRoom = finder.castView(view, R.id.tv_machine_room, "field 'mTvMachineRoom'");
        view = finder.findRequiredView(source, R.id.tv_machine_manufa_comp, "field 'mTvMachineManufaComp'");
        target.mTvMachineManufaComp = finder.castView(view, R.id.tv_machine_manufa_comp, "field 'mTvMachineManufaComp'");
        view = finder.findRequiredView(source, R.id.tv_machine_time_out, "field 'mTvMachineTimeOut'");
        target.mTvMachineTimeOut = finder.castView(view, R.id.tv_machine_time_out, "field 'mTvMachineTimeOut'");
        view = finder.findRequiredView(source, R.id.tv_machine_time_use, "field 'mTvMachineTimeUse'");
        target.mTvMachineTimeUse = finder.castView(view, R.id.tv_machine_time_use, "field 'mTvMachineTimeUse'");
        view = finder.findRequiredView(source, R.id.tv_machine_time_guarantee, "field 'mTvMachineTimeGuarantee'");
        target.mTvMachineTimeGuarantee = finder.castView(view, R.id.tv_machine_time_guarantee, "field 'mTvMachineTimeGuarantee'");
        view = finder.findRequiredView(source, R.id.tv_add_record, "field 'mTvAddRecord'");
        target.mTvAddRecord = finder.castView(view, R.id.tv_add_record, "field 'mTvAddRecord'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field releases the activity's references to the views; any field added to
        // bind needs a matching line here.
        target.mIvBack = null;
        target.mRclv = null;
        target.mTvMachineNumber = null;
        target.mTvMachineName = null;
        target.mTvMachineModel = null;
        target.mTvMachineProject = null;
        target.mTvMachineRoom = null;
        target.mTvMachineManufaComp = null;
        target.mTvMachineTimeOut = null;
        target.mTvMachineTimeUse = null;
        target.mTvMachineTimeGuarantee = null;
        target.mTvAddRecord = null;
    }
}
