/*
 * Wires the nine annotated view fields of LadderControlActivity to views found in a layout source,
 * and clears them again. bind and unbind cover the same fields, so after unbinding the target
 * keeps no reference to any of these views.
 */
package com.belvovio.propro.community.f_intelligent.ladder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

/**
 * T is bounded by LadderControlActivity so the binder can assign that activity's package-visible
 * fields directly.
 */
public class LadderControlActivity$$ViewBinder<T extends LadderControlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is fetched as required, so a layout lacking any of these ids fails binding
        // here. The field description string labels that failure, and castView then checks the
        // found view against the field's declared type.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_visitor, "field 'mTvVisitor'");
        target.mTvVisitor = (TextView) finder.castView(view, R.id.tv_visitor, "field 'mTvVisitor'");
        view = (View) finder.findRequiredView(source, R.id.tv_long_range, "field 'mTvLongRange'");
        target.mTvLongRange = (TextView) finder.castView(view, R.id.tv_long_range, "field 'mTvLongRange'");
        view = (View) finder.findRequiredView(source, R.id.rlay_top_pop, "field 'mRlayTopPop'");
        target.mRlayTopPop = (RelativeLayout) finder.castView(view, R.id.rlay_top_pop, "field 'mRlayTopPop'");
        view = (View) finder.findRequiredView(source, R.id.tv_property_contorl, "field 'mTvPropertyContorl'");
        target.mTvPropertyContorl = (TextView) finder.castView(view, R.id.tv_property_contorl, "field 'mTvPropertyContorl'");
        view = (View) finder.findRequiredView(source, R.id.iv_qr, "field 'mIvQr'");
        target.mIvQr = (ImageView) finder.castView(view, R.id.iv_qr, "field 'mIvQr'");
        view = (View) finder.findRequiredView(source, R.id.tv_room_name, "field 'mTvRoomName'");
        target.mTvRoomName = (TextView) finder.castView(view, R.id.tv_room_name, "field 'mTvRoomName'");
        view = (View) finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = (ImageView) finder.castView(view, R.id.iv, "field 'iv'");
        view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'mTvTip'");
        target.mTvTip = (TextView) finder.castView(view, R.id.tv_tip, "field 'mTvTip'");
    }

    @Override
    public void unbind(T target) {
        // Sets every bound field back to null so the views can be released while the activity
        // object lives on. The fields are unusable until bind runs again.
        target.mIvBack = null;
        target.mTvVisitor = null;
        target.mTvLongRange = null;
        target.mRlayTopPop = null;
        target.mTvPropertyContorl = null;
        target.mIvQr = null;
        target.mTvRoomName = null;
        target.iv = null;
        target.mTvTip = null;
    }
}
