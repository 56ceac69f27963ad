/*
 * Binds the nine views of the device query condition screen to the activity's fields and releases
 * them again. bind looks up each view by its resource id in the given source and casts it to the
 * field's declared type. unbind sets the same nine fields back to null, so both methods must name
 * the same fields.
 */
package com.belvovio.propro.propro.w_office.facility_inspect.device_info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

@SuppressWarnings("unchecked")
public class DeviceQueryConditionActivity$$ViewBinder<T extends DeviceQueryConditionActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Fills the target's fields from the source's view tree. Each lookup is required, so a layout
     * without one of these ids fails here rather than later on a null field. The quoted text names
     * the field in that failure message.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Holds the view just found and is reused for every id before that view is cast into its
        // field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_query_location, "field 'mTvQueryLocation'");
        target.mTvQueryLocation = (TextView) finder.castView(view, R.id.tv_query_location, "field 'mTvQueryLocation'");
        view = (View) finder.findRequiredView(source, R.id.llay_query_location, "field 'mLlayQueryLocation'");
        target.mLlayQueryLocation = (LinearLayout) finder.castView(view, R.id.llay_query_location, "field 'mLlayQueryLocation'");
        view = (View) finder.findRequiredView(source, R.id.tv_query_system, "field 'mTvQuerySystem'");
        target.mTvQuerySystem = (TextView) finder.castView(view, R.id.tv_query_system, "field 'mTvQuerySystem'");
        view = (View) finder.findRequiredView(source, R.id.llay_query_system, "field 'mLlayQuerySystem'");
        target.mLlayQuerySystem = (LinearLayout) finder.castView(view, R.id.llay_query_system, "field 'mLlayQuerySystem'");
        view = (View) finder.findRequiredView(source, R.id.tv_query_device_name, "field 'mTvQueryDeviceName'");
        target.mTvQueryDeviceName = (TextView) finder.castView(view, R.id.tv_query_device_name, "field 'mTvQueryDeviceName'");
        view = (View) finder.findRequiredView(source, R.id.llay_query_device_name, "field 'mLlayQueryDeviceName'");
        target.mLlayQueryDeviceName = (LinearLayout) finder.castView(view, R.id.llay_query_device_name, "field 'mLlayQueryDeviceName'");
        view = (View) finder.findRequiredView(source, R.id.et_query_device_code, "field 'mEtQueryDeviceCode'");
        target.mEtQueryDeviceCode = (EditText) finder.castView(view, R.id.et_query_device_code, "field 'mEtQueryDeviceCode'");
        view = (View) finder.findRequiredView(source, R.id.tv_query, "field 'mTvQuery'");
        target.mTvQuery = (TextView) finder.castView(view, R.id.tv_query, "field 'mTvQuery'");
    }

    /**
     * Clears every field that bind set, so the activity no longer holds its views once unbound.
     * Reading a field afterwards gives null.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvQueryLocation = null;
        target.mLlayQueryLocation = null;
        target.mTvQuerySystem = null;
        target.mLlayQuerySystem = null;
        target.mTvQueryDeviceName = null;
        target.mLlayQueryDeviceName = null;
        target.mEtQueryDeviceCode = null;
        target.mTvQuery = null;
    }

}
