/*
 * Fills the eight view fields of an IntegralExchangeRecordAdapter.MyHolder from an inflated item
 * and clears them on unbind. Each field takes two steps: findRequiredView looks up the id and
 * fails naming the field if it is missing, then castView turns the view into the field's declared
 * type and fails if the types differ. unbind sets all eight fields to null in the order they were
 * bound.
 */
package com.belvovio.propro.propro.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class IntegralExchangeRecordAdapter$MyHolder$$ViewBinder<T extends IntegralExchangeRecordAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_exchange_time, "field 'mTvExchangeTime'");
        target.mTvExchangeTime = finder.castView(view, R.id.tv_exchange_time, "field 'mTvExchangeTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
        target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
        // mRlayStatus is the container whose background the adapter swaps for each status.
        view = (View) finder.findRequiredView(source, R.id.rlay_status, "field 'mRlayStatus'");
        target.mRlayStatus = finder.castView(view, R.id.rlay_status, "field 'mRlayStatus'");
        // The image view is the target that Glide loads the record picture into.
        view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'mIvImg'");
        target.mIvImg = finder.castView(view, R.id.iv_img, "field 'mIvImg'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
        target.mTvCode = finder.castView(view, R.id.tv_code, "field 'mTvCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
        target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
        view = (View) finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
        target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    }

    @Override
    public void unbind(T target) {
        target.mTvExchangeTime = null;
        target.mTvStatus = null;
        target.mRlayStatus = null;
        target.mIvImg = null;
        target.mTvTitle = null;
        target.mTvCode = null;
        target.mTvIntegral = null;
        target.mCvItem = null;
    }
}
