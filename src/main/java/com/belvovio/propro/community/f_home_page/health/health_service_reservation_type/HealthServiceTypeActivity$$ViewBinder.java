/*
 * Binds the service type screen's three views by id into the activity's fields and releases them
 * again. bind looks up each required view in the source and casts it to the field's type. unbind
 * sets the same three fields to null. ButterKnife.bind(this) in the activity triggers bind.
 */
package com.belvovio.propro.community.f_home_page.health.health_service_reservation_type;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class HealthServiceTypeActivity$$ViewBinder<T extends HealthServiceTypeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object source) {
        t.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"),
                R.id.iv_back, "field 'mIvBack'");
        t.mXrclvHealthServiceType = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrclv_health_service_type,
                "field 'mXrclvHealthServiceType'"), R.id.xrclv_health_service_type, "field 'mXrclvHealthServiceType'");
        t.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout,
                "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(final T t) {
        // Nulling the fields drops the activity's references to the views once it is unbound.
        t.mIvBack = null;
        t.mXrclvHealthServiceType = null;
        t.mLoadingLayout = null;
    }
}
