/*
 * Connects MainContactsNewFragment's organization row and its two RecyclerViews to the views with
 * those ids in the layout. bind looks up and casts each view, and unbind sets each field back to
 * null.
 */
package com.belvovio.propro.propro.w_contacts;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainContactsNewFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_contacts.MainContactsNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws if the layout has no view with this id. The quoted field name identifies the
        // field in the error.
        view = finder.findRequiredView(source, R.id.llay_organization, "field 'mLlayOrganization'");
        target.mLlayOrganization = finder.castView(view, R.id.llay_organization, "field 'mLlayOrganization'");
        view = finder.findRequiredView(source, R.id.rclv_organization, "field 'mRclvOrganization'");
        target.mRclvOrganization = finder.castView(view, R.id.rclv_organization, "field 'mRclvOrganization'");
        view = finder.findRequiredView(source, R.id.rclv_name, "field 'mRclvName'");
        target.mRclvName = finder.castView(view, R.id.rclv_name, "field 'mRclvName'");
    }

    @Override
    public void unbind(T target) {
        // The fragment's null checks in its success callbacks depend on these fields becoming null
        // here.
        target.mLlayOrganization = null;
        target.mRclvOrganization = null;
        target.mRclvName = null;
    }
}
