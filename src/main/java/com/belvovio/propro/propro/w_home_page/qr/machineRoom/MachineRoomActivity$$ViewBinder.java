/*
 * Wires the MachineRoomActivity layout into the activity's fields. bind looks up each required
 * view by its resource id, casts it to the field's type and stores it. unbind clears the same ten
 * fields, so the activity stops holding its views. ButterKnife.bind(this) in the activity's
 * onCreate drives bind, so every field is ready before any listener or tab setup uses it.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MachineRoomActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when the id is absent from the source, and the quoted field
    // description names the field in the error; castView fails in the same way if the view is not
    // of the field's type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.fra_list, "field 'fraList'");
    target.fraList = finder.castView(view, R.id.fra_list, "field 'fraList'");
    view = finder.findRequiredView(source, R.id.iv_room_info, "field 'mIvRoomInfo'");
    target.mIvRoomInfo = finder.castView(view, R.id.iv_room_info, "field 'mIvRoomInfo'");
    view = finder.findRequiredView(source, R.id.tv_room_info, "field 'mTvRoomInfo'");
    target.mTvRoomInfo = finder.castView(view, R.id.tv_room_info, "field 'mTvRoomInfo'");
    view = finder.findRequiredView(source, R.id.llay_room_info, "field 'mLlayRoomInfo'");
    target.mLlayRoomInfo = finder.castView(view, R.id.llay_room_info, "field 'mLlayRoomInfo'");
    view = finder.findRequiredView(source, R.id.iv_patrol_record, "field 'mIvPatrolRecord'");
    target.mIvPatrolRecord = finder.castView(view, R.id.iv_patrol_record, "field 'mIvPatrolRecord'");
    view = finder.findRequiredView(source, R.id.tv_patrol_record, "field 'mTvPatrolRecord'");
    target.mTvPatrolRecord = finder.castView(view, R.id.tv_patrol_record, "field 'mTvPatrolRecord'");
    view = finder.findRequiredView(source, R.id.llay_patrol_record, "field 'mLlayPatrolRecord'");
    target.mLlayPatrolRecord = finder.castView(view, R.id.llay_patrol_record, "field 'mLlayPatrolRecord'");
    view = finder.findRequiredView(source, R.id.tv_add_record, "field 'mTvAddRecord'");
    target.mTvAddRecord = finder.castView(view, R.id.tv_add_record, "field 'mTvAddRecord'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the order they were bound; afterwards every view field of the activity
    // is null.
    target.mIvBack = null;
    target.mTvTitle = null;
    target.fraList = null;
    target.mIvRoomInfo = null;
    target.mTvRoomInfo = null;
    target.mLlayRoomInfo = null;
    target.mIvPatrolRecord = null;
    target.mTvPatrolRecord = null;
    target.mLlayPatrolRecord = null;
    target.mTvAddRecord = null;
  }
}
