/*
 * Copies views from the fragment's inflated layout into its package-private fields in bind, and
 * clears those fields again in unbind. findRequiredView fails the bind when an id is absent,
 * castView checks the view against the field's TextView type, and plain View fields are assigned
 * directly.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ApproveFragment$$ViewBinder<T extends ApproveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and all five ids must be present in the layout for
        // the bind to finish.
        View view;
        view = finder.findRequiredView(source, R.id.tv_my_approve_ing, "field 'mTvMyApproveIng'");
        target.mTvMyApproveIng = finder.castView(view, R.id.tv_my_approve_ing, "field 'mTvMyApproveIng'");
        view = finder.findRequiredView(source, R.id.v_my_approve_ing, "field 'mVMyApproveIng'");
        target.mVMyApproveIng = view;
        view = finder.findRequiredView(source, R.id.tv_my_approve_end, "field 'mTvMyApproveEnd'");
        target.mTvMyApproveEnd = finder.castView(view, R.id.tv_my_approve_end, "field 'mTvMyApproveEnd'");
        view = finder.findRequiredView(source, R.id.v_my_approve_end, "field 'mVMyApproveEnd'");
        target.mVMyApproveEnd = view;
        view = finder.findRequiredView(source, R.id.v_my_approve_ing_point, "field 'mVMyApproveIngPoint'");
        target.mVMyApproveIngPoint = view;
    }

    @Override
    public void unbind(T target) {
        // Once all five fields are null the views can be released, which is why
        // ApproveFragment.success checks mTvMyApproveIng for null before touching the labels.
        target.mTvMyApproveIng = null;
        target.mVMyApproveIng = null;
        target.mTvMyApproveEnd = null;
        target.mVMyApproveEnd = null;
        target.mVMyApproveIngPoint = null;
    }
}
