/*
 * Copies view references from an inflated layout into the fields of a MainServiceFragment, and
 * later clears them. bind resolves each of 22 layout ids through the ButterKnife Finder and stores
 * the result in the matching target field. unbind sets the same 22 fields back to null. The
 * fragment calls ButterKnife.bind after inflating its layout and ButterKnife.unbind in
 * onDestroyView, so the fields hold views only between those two calls.
 */
package com.belvovio.propro.leader.l_service;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

/**
 * Generic over T, so one binder serves MainServiceFragment and any subclass of it. It writes the
 * target's fields directly, so those fields must stay non-private and in this package.
 */
public class MainServiceFragment$$ViewBinder<T extends MainServiceFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id goes through findRequiredView, which fails with the quoted field description if the
     * layout has no such view. castView then converts the found view to the field's declared type,
     * such as TextView, LinearLayout, RecyclerView or XRecyclerView. Each pair of lines touches
     * one field only, so the lookups can be reordered without effect.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_food_breakfast, "field 'mTvFoodBreakfast'");
        target.mTvFoodBreakfast = finder.castView(view, R.id.tv_food_breakfast, "field 'mTvFoodBreakfast'");
        view = finder.findRequiredView(source, R.id.tv_food_breakfast_line, "field 'mTvFoodBreakfastLine'");
        target.mTvFoodBreakfastLine = finder.castView(view, R.id.tv_food_breakfast_line, "field 'mTvFoodBreakfastLine'");
        view = finder.findRequiredView(source, R.id.llay_food_breakfast, "field 'mLlayFoodBreakfast'");
        target.mLlayFoodBreakfast = finder.castView(view, R.id.llay_food_breakfast, "field 'mLlayFoodBreakfast'");
        view = finder.findRequiredView(source, R.id.tv_food_lunch, "field 'mTvFoodLunch'");
        target.mTvFoodLunch = finder.castView(view, R.id.tv_food_lunch, "field 'mTvFoodLunch'");
        view = finder.findRequiredView(source, R.id.tv_food_lunch_line, "field 'mTvFoodLunchLine'");
        target.mTvFoodLunchLine = finder.castView(view, R.id.tv_food_lunch_line, "field 'mTvFoodLunchLine'");
        view = finder.findRequiredView(source, R.id.llay_food_lunch, "field 'mLlayFoodLunch'");
        target.mLlayFoodLunch = finder.castView(view, R.id.llay_food_lunch, "field 'mLlayFoodLunch'");
        view = finder.findRequiredView(source, R.id.tv_food_dinner, "field 'mTvFoodDinner'");
        target.mTvFoodDinner = finder.castView(view, R.id.tv_food_dinner, "field 'mTvFoodDinner'");
        view = finder.findRequiredView(source, R.id.tv_food_dinner_line, "field 'mTvFoodDinnerLine'");
        target.mTvFoodDinnerLine = finder.castView(view, R.id.tv_food_dinner_line, "field 'mTvFoodDinnerLine'");
        view = finder.findRequiredView(source, R.id.llay_food_dinner, "field 'mLlayFoodDinner'");
        target.mLlayFoodDinner = finder.castView(view, R.id.llay_food_dinner, "field 'mLlayFoodDinner'");
        view = finder.findRequiredView(source, R.id.rclv_food_recommend, "field 'mRclvFoodRecommend'");
        target.mRclvFoodRecommend = finder.castView(view, R.id.rclv_food_recommend, "field 'mRclvFoodRecommend'");
        view = finder.findRequiredView(source, R.id.llay_order_food, "field 'mLlayOrderFood'");
        target.mLlayOrderFood = finder.castView(view, R.id.llay_order_food, "field 'mLlayOrderFood'");
        view = finder.findRequiredView(source, R.id.llay_health, "field 'mLlayHealth'");
        target.mLlayHealth = finder.castView(view, R.id.llay_health, "field 'mLlayHealth'");
        view = finder.findRequiredView(source, R.id.llay_call, "field 'mLlayCall'");
        target.mLlayCall = finder.castView(view, R.id.llay_call, "field 'mLlayCall'");
        view = finder.findRequiredView(source, R.id.llay_doctor, "field 'mLlayDoctor'");
        target.mLlayDoctor = finder.castView(view, R.id.llay_doctor, "field 'mLlayDoctor'");
        // v, mVInformation and mVHealth are declared as plain View, so they are stored without a
        // castView step.
        view = finder.findRequiredView(source, R.id.v, "field 'v'");
        target.v = view;
        view = finder.findRequiredView(source, R.id.llay_health_line, "field 'mLlayHealthLine'");
        target.mLlayHealthLine = finder.castView(view, R.id.llay_health_line, "field 'mLlayHealthLine'");
        view = finder.findRequiredView(source, R.id.v_information, "field 'mVInformation'");
        target.mVInformation = view;
        view = finder.findRequiredView(source, R.id.v_health, "field 'mVHealth'");
        target.mVHealth = view;
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.tv_information, "field 'mTvInformation'");
        target.mTvInformation = finder.castView(view, R.id.tv_information, "field 'mTvInformation'");
        view = finder.findRequiredView(source, R.id.tv_health, "field 'mTvHealth'");
        target.mTvHealth = finder.castView(view, R.id.tv_health, "field 'mTvHealth'");
    }

    /**
     * Nulls every field that bind filled, one assignment per field, so the fragment keeps no
     * references into the destroyed view hierarchy. Afterwards the fragment's presenter callbacks
     * find null views, which is why several of them check for null first.
     */
    @Override
    public void unbind(T target) {
        target.mTvFoodBreakfast = null;
        target.mTvFoodBreakfastLine = null;
        target.mLlayFoodBreakfast = null;
        target.mTvFoodLunch = null;
        target.mTvFoodLunchLine = null;
        target.mLlayFoodLunch = null;
        target.mTvFoodDinner = null;
        target.mTvFoodDinnerLine = null;
        target.mLlayFoodDinner = null;
        target.mRclvFoodRecommend = null;
        target.mLlayOrderFood = null;
        target.mLlayHealth = null;
        target.mLlayCall = null;
        target.mLlayDoctor = null;
        target.v = null;
        target.mLlayHealthLine = null;
        target.mVInformation = null;
        target.mVHealth = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mTvInformation = null;
        target.mTvHealth = null;
    }
}
