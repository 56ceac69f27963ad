/*
 * Looks up each required view of the patrol-record screen in the given source and stores it in the
 * matching field of an AddPatrolRecordActivity. unbind later sets all of those fields back to
 * null. bind must run before the activity touches any of these fields, and after unbind the
 * activity holds none of its bound views.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * The binder is typed on T, so one binder serves AddPatrolRecordActivity and any subclass of it.
 * It keeps no state of its own, so one instance can bind and unbind again and again.
 */
public class AddPatrolRecordActivity$$ViewBinder<T extends AddPatrolRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. findRequiredView fails when an id is absent from
    // the source, and the quoted text only names the field in that error. So a layout that lacks
    // one of these ids stops binding at that field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView converts the found view to the field's declared type, for example ImageView for
    // mIvBack. The id and text are passed again so a type mismatch can be reported against the
    // right field.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_room_depart_name, "field 'mTvRoomDepartName'");
    target.mTvRoomDepartName = finder.castView(view, R.id.tv_room_depart_name, "field 'mTvRoomDepartName'");
    view = finder.findRequiredView(source, R.id.tv_room_project_name, "field 'mTvRoomProjectName'");
    target.mTvRoomProjectName = finder.castView(view, R.id.tv_room_project_name, "field 'mTvRoomProjectName'");
    view = finder.findRequiredView(source, R.id.tv_room_name, "field 'mTvRoomName'");
    target.mTvRoomName = finder.castView(view, R.id.tv_room_name, "field 'mTvRoomName'");
    view = finder.findRequiredView(source, R.id.tv_room_place, "field 'mTvRoomPlace'");
    target.mTvRoomPlace = finder.castView(view, R.id.tv_room_place, "field 'mTvRoomPlace'");
    view = finder.findRequiredView(source, R.id.tv_patrol_result, "field 'mTvPatrolResult'");
    target.mTvPatrolResult = finder.castView(view, R.id.tv_patrol_result, "field 'mTvPatrolResult'");
    view = finder.findRequiredView(source, R.id.tv_patrol_abnormal_machine, "field 'mTvPatrolAbnormalMachine'");
    target.mTvPatrolAbnormalMachine = finder.castView(view, R.id.tv_patrol_abnormal_machine, "field 'mTvPatrolAbnormalMachine'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_operation, "field 'mTvOperation'");
    target.mTvOperation = finder.castView(view, R.id.tv_operation, "field 'mTvOperation'");
    view = finder.findRequiredView(source, R.id.tv_operation_delete, "field 'mTvOperationDelete'");
    target.mTvOperationDelete = finder.castView(view, R.id.tv_operation_delete, "field 'mTvOperationDelete'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'mEtRemark'");
    target.mEtRemark = finder.castView(view, R.id.et_remark, "field 'mEtRemark'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.llay_abnormal_equipment, "field 'mLlayAbnormalEquipment'");
    target.mLlayAbnormalEquipment = finder.castView(view, R.id.llay_abnormal_equipment, "field 'mLlayAbnormalEquipment'");
    view = finder.findRequiredView(source, R.id.v_abnormal_equipment, "field 'mVAbnormalEquipment'");
    // mVAbnormalEquipment is declared as a plain View, so the found view is assigned directly with
    // no cast.
    target.mVAbnormalEquipment = view;
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the same set of fields that bind fills. A field added to one method must be
    // added to the other, or a view stays referenced after unbind.
    target.mIvBack = null;
    target.mTvRoomDepartName = null;
    target.mTvRoomProjectName = null;
    target.mTvRoomName = null;
    target.mTvRoomPlace = null;
    target.mTvPatrolResult = null;
    target.mTvPatrolAbnormalMachine = null;
    target.mTvTime = null;
    target.mTvOperation = null;
    target.mTvOperationDelete = null;
    target.mEtRemark = null;
    target.gridView = null;
    target.mBtSubmit = null;
    target.mLlayAbnormalEquipment = null;
    target.mVAbnormalEquipment = null;
  }
}
