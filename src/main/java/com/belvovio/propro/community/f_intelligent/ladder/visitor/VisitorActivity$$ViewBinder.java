/*
 * Fills VisitorActivity's eight view fields from its layout when ButterKnife.bind runs, and sets
 * them back to null on unbind so the activity no longer holds its views. The quoted strings name
 * the field in the error raised when a view is missing or of the wrong type.
 */
package com.belvovio.propro.community.f_intelligent.ladder.visitor;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class VisitorActivity$$ViewBinder<T extends VisitorActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; each found view is cast to the target
        // field's declared type, so, for example, rlay_time and rlay_min must be RelativeLayouts
        // or binding fails.
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.iv_qr_share, "field 'mIvQrShare'");
        target.mIvQrShare = finder.castView(view, R.id.iv_qr_share, "field 'mIvQrShare'");
        view = finder.findRequiredView(source, R.id.rlay_time, "field 'mRlayTime'");
        target.mRlayTime = finder.castView(view, R.id.rlay_time, "field 'mRlayTime'");
        view = finder.findRequiredView(source, R.id.rlay_min, "field 'mRlayMin'");
        target.mRlayMin = finder.castView(view, R.id.rlay_min, "field 'mRlayMin'");
        view = finder.findRequiredView(source, R.id.tv_visitor_date, "field 'mTvVisitorDate'");
        target.mTvVisitorDate = finder.castView(view, R.id.tv_visitor_date, "field 'mTvVisitorDate'");
        view = finder.findRequiredView(source, R.id.tv_visitor_time, "field 'mTvVisitorTime'");
        target.mTvVisitorTime = finder.castView(view, R.id.tv_visitor_time, "field 'mTvVisitorTime'");
        view = finder.findRequiredView(source, R.id.tv_room_name, "field 'mTvRoomName'");
        target.mTvRoomName = finder.castView(view, R.id.tv_room_name, "field 'mTvRoomName'");
        view = finder.findRequiredView(source, R.id.tv_set_pwd, "field 'mTvSetPwd'");
        target.mTvSetPwd = finder.castView(view, R.id.tv_set_pwd, "field 'mTvSetPwd'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eight fields that bind sets; a field added to bind needs a matching line
        // here.
        target.mIvBack = null;
        target.mIvQrShare = null;
        target.mRlayTime = null;
        target.mRlayMin = null;
        target.mTvVisitorDate = null;
        target.mTvVisitorTime = null;
        target.mTvRoomName = null;
        target.mTvSetPwd = null;
    }
}
