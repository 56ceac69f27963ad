/*
 * Fills IntegralDetailActivity's six view fields from its layout by id, and clears them again.
 * bind looks up each id with findRequiredView and casts the view to the field's type; mRclv
 * receives the support RecyclerView. unbind nulls the same six fields, so the activity keeps no
 * view references after unbinding.
 */
package com.belvovio.propro.propro.w_my.integral;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class IntegralDetailActivity$$ViewBinder<T extends IntegralDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted string names the target field, so a missing id or a view of the wrong type points
     * at the field concerned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
        target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
        view = finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
        target.mTvMonth = finder.castView(view, R.id.tv_month, "field 'mTvMonth'");
        view = finder.findRequiredView(source, R.id.tv_integral_get, "field 'mTvIntegralGet'");
        target.mTvIntegralGet = finder.castView(view, R.id.tv_integral_get, "field 'mTvIntegralGet'");
        view = finder.findRequiredView(source, R.id.tv_integral_use, "field 'mTvIntegralUse'");
        target.mTvIntegralUse = finder.castView(view, R.id.tv_integral_use, "field 'mTvIntegralUse'");
        view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
        target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
    }

    /**
     * Only the field references are cleared; the views themselves are not changed.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvIntegral = null;
        target.mTvMonth = null;
        target.mTvIntegralGet = null;
        target.mTvIntegralUse = null;
        target.mRclv = null;
    }
}
