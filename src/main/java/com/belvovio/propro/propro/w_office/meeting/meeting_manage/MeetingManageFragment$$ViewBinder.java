/*
 * Binds the meeting manage fragment's four tiles and two count labels to their fields, and sends
 * clicks on each tile to the fragment's onViewClicked, which tells the tiles apart by view id.
 * Each lookup fails when its id is absent, and the quoted description names the field and method
 * in that error. unbind clears the fields again.
 */
package com.belvovio.propro.propro.w_office.meeting.meeting_manage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvovio.propro.R;

public class MeetingManageFragment$$ViewBinder<T extends MeetingManageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The listener is attached to the same view found here, so a tile's field and its click
        // handler always refer to one view.
        view = (View) finder.findRequiredView(source, R.id.rlay_no_approval, "field 'rlayNoApproval' and method 'onViewClicked'");
        target.rlayNoApproval = finder.castView(view, R.id.rlay_no_approval, "field 'rlayNoApproval'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // which keeps a fast double tap from starting the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rlay_approval, "field 'rlayApproval' and method 'onViewClicked'");
        target.rlayApproval = finder.castView(view, R.id.rlay_approval, "field 'rlayApproval'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rlay_no_prepare, "field 'rlayNoPrepare' and method 'onViewClicked'");
        target.rlayNoPrepare = finder.castView(view, R.id.rlay_no_prepare, "field 'rlayNoPrepare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rlay_prepare, "field 'rlayPrepare' and method 'onViewClicked'");
        target.rlayPrepare = finder.castView(view, R.id.rlay_prepare, "field 'rlayPrepare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // The two count labels get no listener; only the fragment writes to them.
        view = (View) finder.findRequiredView(source, R.id.tv_approve_num, "field 'mTvApproveNum'");
        target.mTvApproveNum = finder.castView(view, R.id.tv_approve_num, "field 'mTvApproveNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_prepare_num, "field 'mTvPrepareNum'");
        target.mTvPrepareNum = finder.castView(view, R.id.tv_prepare_num, "field 'mTvPrepareNum'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's null check in success relies on these fields being nulled after its view
        // is destroyed.
        target.rlayNoApproval = null;
        target.rlayApproval = null;
        target.rlayNoPrepare = null;
        target.rlayPrepare = null;
        target.mTvApproveNum = null;
        target.mTvPrepareNum = null;
    }
}
