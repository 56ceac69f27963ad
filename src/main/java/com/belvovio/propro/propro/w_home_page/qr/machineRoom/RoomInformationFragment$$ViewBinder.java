/*
 * Wires RoomInformationFragment's seven annotated view fields to views found in the given source.
 * bind looks up each id and stores the cast view in its field, and unbind sets the same seven
 * fields back to null so the fragment drops its view references. The fragment's showDetailSuccess
 * checks one of these fields for null to tell whether its views are still bound.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class RoomInformationFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.qr.machineRoom.RoomInformationFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_call_mobile, "field 'mTvCallMobile'");
    target.mTvCallMobile = finder.castView(view, R.id.tv_call_mobile, "field 'mTvCallMobile'");
    view = finder.findRequiredView(source, R.id.tv_room_depart_name, "field 'mTvRoomDepartName'");
    target.mTvRoomDepartName = finder.castView(view, R.id.tv_room_depart_name, "field 'mTvRoomDepartName'");
    view = finder.findRequiredView(source, R.id.tv_room_project_name, "field 'mTvRoomProjectName'");
    target.mTvRoomProjectName = finder.castView(view, R.id.tv_room_project_name, "field 'mTvRoomProjectName'");
    view = finder.findRequiredView(source, R.id.tv_room_name, "field 'mTvRoomName'");
    target.mTvRoomName = finder.castView(view, R.id.tv_room_name, "field 'mTvRoomName'");
    view = finder.findRequiredView(source, R.id.tv_room_place, "field 'mTvRoomPlace'");
    target.mTvRoomPlace = finder.castView(view, R.id.tv_room_place, "field 'mTvRoomPlace'");
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
  }

  @Override
  public void unbind(T target) {
    target.mTvCallMobile = null;
    target.mTvRoomDepartName = null;
    target.mTvRoomProjectName = null;
    target.mTvRoomName = null;
    target.mTvRoomPlace = null;
    target.mRclv = null;
    target.mTvPhone = null;
  }
}
