/*
 * Binds the evaluation screen's eight views to the activity's fields for ButterKnife. bind looks
 * up each view by id in the given source, casts it to the field's type and stores it on the
 * target. unbind clears the same eight fields so the target stops holding the views.
 */
package com.belvovio.propro.leader.l_service.order_food;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.StarBar;

public class OrderEvaluateActivity$$ViewBinder<T extends OrderEvaluateActivity>  implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source, and castView fails when
        // the view is not of the field's type; the quoted field name is what the error message
        // reports.
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mSbStarOverall = (StarBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_star_overall, "field 'mSbStarOverall'"), R.id.sb_star_overall, "field 'mSbStarOverall'");
        target.mSbStarFlavor = (StarBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_star_flavor, "field 'mSbStarFlavor'"), R.id.sb_star_flavor, "field 'mSbStarFlavor'");
        target.mSbStarPack = (StarBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_star_pack, "field 'mSbStarPack'"), R.id.sb_star_pack, "field 'mSbStarPack'");
        target.mSbStarAttitude = (StarBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_star_attitude, "field 'mSbStarAttitude'"), R.id.sb_star_attitude, "field 'mSbStarAttitude'");
        target.mSbStarSpeed = (StarBar) finder.castView((View) finder.findRequiredView(source, R.id.sb_star_speed, "field 'mSbStarSpeed'"), R.id.sb_star_speed, "field 'mSbStarSpeed'");
        target.mTvEvaluateSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_evaluate_submit, "field 'mTvEvaluateSubmit'"), R.id.tv_evaluate_submit, "field 'mTvEvaluateSubmit'");
        target.mTvOrderFoodEvaluate = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_order_food_evaluate, "field 'mTvOrderFoodEvaluate'"), R.id.tv_order_food_evaluate, "field 'mTvOrderFoodEvaluate'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same eight fields bind set, so after unbind any use of them on the target
        // throws NullPointerException.
        target.mIvBack = null;
        target.mSbStarOverall = null;
        target.mSbStarFlavor = null;
        target.mSbStarPack = null;
        target.mSbStarAttitude = null;
        target.mSbStarSpeed = null;
        target.mTvEvaluateSubmit = null;
        target.mTvOrderFoodEvaluate = null;
    }
}
