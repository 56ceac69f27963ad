/*
 * Binds and clears the five views EvaluateSubmitActivity uses, for ButterKnife. bind finds each
 * required id in the source and casts it to the field's type, failing if an id is absent or holds
 * another type, and unbind sets the same fields back to null.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.StarBar;

public class EvaluateSubmitActivity$$ViewBinder<T extends EvaluateSubmitActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mEtWriteEvaluate = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_write_evaluate, "field 'mEtWriteEvaluate'"), R.id.et_write_evaluate, "field 'mEtWriteEvaluate'");
        target.mSbStar = (StarBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_star, "field 'mSbStar'"), R.id.sb_star, "field 'mSbStar'");
        target.mBtEvaluateSubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.bt_evaluate_submit, "field 'mBtEvaluateSubmit'"), R.id.bt_evaluate_submit, "field 'mBtEvaluateSubmit'");
        target.mTvStar = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_star, "field 'mTvStar'"), R.id.tv_star, "field 'mTvStar'");
    }

    @Override
    public void unbind(T target) {
        // These are the same five fields as in bind; keep the two lists in step when the layout
        // changes.
        target.mIvBack = null;
        target.mEtWriteEvaluate = null;
        target.mSbStar = null;
        target.mBtEvaluateSubmit = null;
        target.mTvStar = null;
    }
}
