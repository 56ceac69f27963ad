/*
 * Connects the fragment's view fields to the inflated layout and releases them again, through
 * ButterKnife. bind looks up fourteen views by resource id and casts each one into the field of
 * the same name on the target: thirteen lists, layouts and the search box, plus the scroll view
 * `sv`. unbind clears those same fields. The class sits in the fragment's package, so it can
 * assign the fragment's package-private fields directly.
 */
package com.belvovio.propro.community.f_community_service;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainCommunityServiceFragment$$ViewBinder<T extends MainCommunityServiceFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
        target.mEtSearch = finder.castView(view, R.id.et_search, "field 'mEtSearch'");
        view = finder.findRequiredView(source, R.id.rclv_mru, "field 'mRclvMru'");
        target.mRclvMru = finder.castView(view, R.id.rclv_mru, "field 'mRclvMru'");
        view = finder.findRequiredView(source, R.id.llay_mru, "field 'mLlayMru'");
        target.mLlayMru = finder.castView(view, R.id.llay_mru, "field 'mLlayMru'");
        view = finder.findRequiredView(source, R.id.rclv_convenience_life, "field 'mRclvConvenienceLife'");
        target.mRclvConvenienceLife = finder.castView(view, R.id.rclv_convenience_life, "field 'mRclvConvenienceLife'");
        view = finder.findRequiredView(source, R.id.rclv_plot_property, "field 'mRclvPlotProperty'");
        target.mRclvPlotProperty = finder.castView(view, R.id.rclv_plot_property, "field 'mRclvPlotProperty'");
        view = finder.findRequiredView(source, R.id.rclv_prepare_cost, "field 'mRclvPrepareCost'");
        target.mRclvPrepareCost = finder.castView(view, R.id.rclv_prepare_cost, "field 'mRclvPrepareCost'");
        view = finder.findRequiredView(source, R.id.rclv_city_service, "field 'mRclvCityService'");
        target.mRclvCityService = finder.castView(view, R.id.rclv_city_service, "field 'mRclvCityService'");
        view = finder.findRequiredView(source, R.id.rclv_health, "field 'mRclvHealth'");
        target.mRclvHealth = finder.castView(view, R.id.rclv_health, "field 'mRclvHealth'");
        view = finder.findRequiredView(source, R.id.rclv_intermediary, "field 'mRclvIntermediary'");
        target.mRclvIntermediary = finder.castView(view, R.id.rclv_intermediary, "field 'mRclvIntermediary'");
        view = finder.findRequiredView(source, R.id.rclv_food, "field 'mRclvFood'");
        target.mRclvFood = finder.castView(view, R.id.rclv_food, "field 'mRclvFood'");
        view = finder.findRequiredView(source, R.id.rclv_tool, "field 'mRclvTool'");
        target.mRclvTool = finder.castView(view, R.id.rclv_tool, "field 'mRclvTool'");
        view = finder.findRequiredView(source, R.id.rclv_financial, "field 'mRclvFinancial'");
        target.mRclvFinancial = finder.castView(view, R.id.rclv_financial, "field 'mRclvFinancial'");
        view = finder.findRequiredView(source, R.id.rclv_search, "field 'mRclvSearch'");
        target.mRclvSearch = finder.castView(view, R.id.rclv_search, "field 'mRclvSearch'");
        view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    }

    @Override
    public void unbind(T target) {
        target.mEtSearch = null;
        target.mRclvMru = null;
        target.mLlayMru = null;
        target.mRclvConvenienceLife = null;
        target.mRclvPlotProperty = null;
        target.mRclvPrepareCost = null;
        target.mRclvCityService = null;
        target.mRclvHealth = null;
        target.mRclvIntermediary = null;
        target.mRclvFood = null;
        target.mRclvTool = null;
        target.mRclvFinancial = null;
        target.mRclvSearch = null;
        target.sv = null;
    }
}
