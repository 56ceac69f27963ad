/*
 * Puts the detail screen's back icon, submit text and three recycler lists from the inflated
 * layout onto the target activity's fields, and clears them again. bind finds each required view
 * by id and casts it to its field's type. unbind sets the same five fields to null so the activity
 * no longer holds the views.
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AssetsManagementDetailActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.assets_management.AssetsManagementDetailActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws instead of returning null when the id is missing from the
        // layout. The field description string names the field in that error message.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.rclv_house_base_info, "field 'mRclvHouseBaseInfo'");
        target.mRclvHouseBaseInfo = finder.castView(view, R.id.rclv_house_base_info, "field 'mRclvHouseBaseInfo'");
        view = finder.findRequiredView(source, R.id.rclv_tenant_info, "field 'mRclvTenantInfo'");
        target.mRclvTenantInfo = finder.castView(view, R.id.rclv_tenant_info, "field 'mRclvTenantInfo'");
        view = finder.findRequiredView(source, R.id.rclv_rent_info, "field 'mRclvRentInfo'");
        target.mRclvRentInfo = finder.castView(view, R.id.rclv_rent_info, "field 'mRclvRentInfo'");
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'");
        target.mTvSubmit = finder.castView(view, R.id.tv_submit, "field 'mTvSubmit'");
    }

    public void unbind(T target) {

        target.mIvBack = null;
        target.mRclvHouseBaseInfo = null;
        target.mRclvTenantInfo = null;
        target.mRclvRentInfo = null;
        target.mTvSubmit = null;
    }
}
