/*
 * Connects the three image fields of MainHomePageFragment to views in an inflated layout: bind
 * finds each required view by resource id and casts it into the matching field, and unbind sets
 * the same three fields back to null.
 */
package com.belvovio.propro.leader.l_home_page;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainHomePageFragment$$ViewBinder<T extends MainHomePageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing, so the
        // layout passed to ButterKnife.bind must contain all three ids.
        view = (View) finder.findRequiredView(source, R.id.iv_order_food, "field 'mIvOrderFood'");
        target.mIvOrderFood = finder.castView(view, R.id.iv_order_food, "field 'mIvOrderFood'");
        view = (View) finder.findRequiredView(source, R.id.iv_call_mobile, "field 'mIvCallMobile'");
        target.mIvCallMobile = finder.castView(view, R.id.iv_call_mobile, "field 'mIvCallMobile'");
        view = (View) finder.findRequiredView(source, R.id.iv_canter_info, "field 'mIvCanterInfo'");
        target.mIvCanterInfo = finder.castView(view, R.id.iv_canter_info, "field 'mIvCanterInfo'");
    }

    @Override
    public void unbind(T target) {
        target.mIvOrderFood = null;
        target.mIvCallMobile = null;
        target.mIvCanterInfo = null;
    }
}
