/*
 * Wires the machine room detail screen's views to the activity's fields and releases them again.
 * bind looks up each id in the given source and stores the result in the matching field of the
 * target. unbind sets those same fields back to null. The two methods must stay in step with the
 * activity's @Bind fields, so each field assigned in bind is also cleared in unbind. bind has to
 * run before the activity touches any of these fields.
 */
package com.belvovio.propro.propro.w_home_page.qr.machineRoom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;

/**
 * Typed to T extends MachineDetailActivity so the package-access fields of the activity can be
 * assigned directly from this class in the same package.
 */
public class MachineDetailActivity$$ViewBinder<T extends MachineDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each result is cast and stored in its field
    // before the next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field in that error, so a layout missing any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // castView converts the found View to the field's declared type, here ImageView, and uses the
    // same id and description in its error if the cast does not fit.
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_room_depart_name, "field 'mTvRoomDepartName'");
    target.mTvRoomDepartName = finder.castView(view, R.id.tv_room_depart_name, "field 'mTvRoomDepartName'");
    view = finder.findRequiredView(source, R.id.tv_room_project_name, "field 'mTvRoomProjectName'");
    target.mTvRoomProjectName = finder.castView(view, R.id.tv_room_project_name, "field 'mTvRoomProjectName'");
    view = finder.findRequiredView(source, R.id.tv_room_name, "field 'mTvRoomName'");
    target.mTvRoomName = finder.castView(view, R.id.tv_room_name, "field 'mTvRoomName'");
    view = finder.findRequiredView(source, R.id.tv_room_place, "field 'mTvRoomPlace'");
    target.mTvRoomPlace = finder.castView(view, R.id.tv_room_place, "field 'mTvRoomPlace'");
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
    target.mTvTel = finder.castView(view, R.id.tv_tel, "field 'mTvTel'");
    view = finder.findRequiredView(source, R.id.tv_tel_call, "field 'mTvTelCall'");
    target.mTvTelCall = finder.castView(view, R.id.tv_tel_call, "field 'mTvTelCall'");
    view = finder.findRequiredView(source, R.id.tv_patrol_name, "field 'mTvPatrolName'");
    target.mTvPatrolName = finder.castView(view, R.id.tv_patrol_name, "field 'mTvPatrolName'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
    target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
    view = finder.findRequiredView(source, R.id.tv_mobile_call, "field 'mTvMobileCall'");
    target.mTvMobileCall = finder.castView(view, R.id.tv_mobile_call, "field 'mTvMobileCall'");
    view = finder.findRequiredView(source, R.id.tv_patrol_time, "field 'mTvPatrolTime'");
    target.mTvPatrolTime = finder.castView(view, R.id.tv_patrol_time, "field 'mTvPatrolTime'");
    view = finder.findRequiredView(source, R.id.tv_patrol_finish_status, "field 'mTvPatrolFinishStatus'");
    target.mTvPatrolFinishStatus = finder.castView(view, R.id.tv_patrol_finish_status, "field 'mTvPatrolFinishStatus'");
    view = finder.findRequiredView(source, R.id.tv_patrol_result, "field 'mTvPatrolResult'");
    target.mTvPatrolResult = finder.castView(view, R.id.tv_patrol_result, "field 'mTvPatrolResult'");
    view = finder.findRequiredView(source, R.id.tv_patrol_abnormal_machine, "field 'mTvPatrolAbnormalMachine'");
    target.mTvPatrolAbnormalMachine = finder.castView(view, R.id.tv_patrol_abnormal_machine, "field 'mTvPatrolAbnormalMachine'");
    view = finder.findRequiredView(source, R.id.tv_patrol_result_audio, "field 'mTvPatrolResultAudio'");
    target.mTvPatrolResultAudio = finder.castView(view, R.id.tv_patrol_result_audio, "field 'mTvPatrolResultAudio'");
    view = finder.findRequiredView(source, R.id.tv_patrol_content, "field 'mTvPatrolContent'");
    target.mTvPatrolContent = finder.castView(view, R.id.tv_patrol_content, "field 'mTvPatrolContent'");
    // The image grid is bound like the text views; the activity later sets its listener and fills
    // it through setUrlList.
    view = finder.findRequiredView(source, R.id.nineTestlayout, "field 'mNineTestlayout'");
    target.mNineTestlayout = finder.castView(view, R.id.nineTestlayout, "field 'mNineTestlayout'");
    view = finder.findRequiredView(source, R.id.llay_audio, "field 'mLlayAudio'");
    target.mLlayAudio = finder.castView(view, R.id.llay_audio, "field 'mLlayAudio'");
    view = finder.findRequiredView(source, R.id.v_audio, "field 'mVAudio'");
    // Fields declared as plain View need no cast, so the found view is assigned as is; the two
    // other v_ ids below are handled the same way.
    target.mVAudio = view;
    view = finder.findRequiredView(source, R.id.llay_patrol_finish_status, "field 'mLlayPatrolFinishStatus'");
    target.mLlayPatrolFinishStatus = finder.castView(view, R.id.llay_patrol_finish_status, "field 'mLlayPatrolFinishStatus'");
    view = finder.findRequiredView(source, R.id.v_patrol_finish_status, "field 'mVPatrolFinishStatus'");
    target.mVPatrolFinishStatus = view;
    view = finder.findRequiredView(source, R.id.llay_patrol_abnormal_machine, "field 'mLlayPatrolAbnormalMachine'");
    target.mLlayPatrolAbnormalMachine = finder.castView(view, R.id.llay_patrol_abnormal_machine, "field 'mLlayPatrolAbnormalMachine'");
    view = finder.findRequiredView(source, R.id.v_patrol_abnormal_machine, "field 'mVPatrolAbnormalMachine'");
    target.mVPatrolAbnormalMachine = view;
  }

  /**
   * Clears every field set by bind so the target keeps no references to the views; any field added
   * to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvRoomDepartName = null;
    target.mTvRoomProjectName = null;
    target.mTvRoomName = null;
    target.mTvRoomPlace = null;
    target.mTvTel = null;
    target.mTvTelCall = null;
    target.mTvPatrolName = null;
    target.mTvMobile = null;
    target.mTvMobileCall = null;
    target.mTvPatrolTime = null;
    target.mTvPatrolFinishStatus = null;
    target.mTvPatrolResult = null;
    target.mTvPatrolAbnormalMachine = null;
    target.mTvPatrolResultAudio = null;
    target.mTvPatrolContent = null;
    target.mNineTestlayout = null;
    target.mLlayAudio = null;
    target.mVAudio = null;
    target.mLlayPatrolFinishStatus = null;
    target.mVPatrolFinishStatus = null;
    target.mLlayPatrolAbnormalMachine = null;
    target.mVPatrolAbnormalMachine = null;
  }
}
