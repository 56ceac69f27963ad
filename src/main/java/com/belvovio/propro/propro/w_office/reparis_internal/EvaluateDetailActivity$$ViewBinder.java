/*
 * Binds and unbinds the view fields of EvaluateDetailActivity for ButterKnife. bind looks up each
 * id in the given source, requires it to exist and casts it to the field's type. A layout that
 * lacks one of these ids, or holds a different view type under it, therefore fails at bind time,
 * and the quoted field name is what the error reports. unbind clears the same six fields so the
 * activity no longer holds its views.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.StarBar;

public class EvaluateDetailActivity$$ViewBinder<T extends EvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvEvaluateCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate_code, "field 'mTvEvaluateCode'"), R.id.tv_evaluate_code, "field 'mTvEvaluateCode'");
        target.mTvEvaluateTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate_time, "field 'mTvEvaluateTime'"), R.id.tv_evaluate_time, "field 'mTvEvaluateTime'");
        target.mTvEvaluateContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate_content, "field 'mTvEvaluateContent'"), R.id.tv_evaluate_content, "field 'mTvEvaluateContent'");
        target.mSbStar = (StarBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_star, "field 'mSbStar'"), R.id.sb_star, "field 'mSbStar'");
        target.mTvStar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_star, "field 'mTvStar'"), R.id.tv_star, "field 'mTvStar'");
    }

    @Override
    public void unbind(T target) {
        // Mirrors the fields set in bind; a field added there needs a matching null here.
        target.mIvBack = null;
        target.mTvEvaluateCode = null;
        target.mTvEvaluateTime = null;
        target.mTvEvaluateContent = null;
        target.mSbStar = null;
        target.mTvStar = null;
    }
}
