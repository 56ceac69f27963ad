/*
 * Connects MainHomePageFragment's six @Bind fields to views from its layout. bind looks each one
 * up by resource id in source and casts it to the field's type, and unbind sets the same six
 * fields back to null. ButterKnife.bind and ButterKnife.unbind in the fragment drive these two
 * methods.
 */
package com.belvovio.propro.propro.w_home_page;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainHomePageFragment$$ViewBinder<T extends MainHomePageFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted field description if the id is absent from the
        // inflated layout, so renaming a layout id needs a matching change here.
        target.mBtSignIn = finder.castView((View) finder.findRequiredView(source, R.id.bt_sign_in, "field \'mBtSignIn\'"), R.id.bt_sign_in, "field \'mBtSignIn\'");
        target.mBtWorkOrder = finder.castView((View) finder.findRequiredView(source, R.id.bt_work_order, "field \'mBtWorkOrder\'"), R.id.bt_work_order, "field \'mBtWorkOrder\'");
        target.mBtNotice = finder.castView((View) finder.findRequiredView(source, R.id.bt_notice, "field \'mBtNotice\'"), R.id.bt_notice, "field \'mBtNotice\'");
        target.mTablayout = finder.castView((View) finder.findRequiredView(source, R.id.tablayout, "field \'mTablayout\'"), R.id.tablayout, "field \'mTablayout\'");
        target.mVp = finder.castView((View) finder.findRequiredView(source, R.id.vp, "field \'mVp\'"), R.id.vp, "field \'mVp\'");
        target.mIvQr = finder.castView((View) finder.findRequiredView(source, R.id.iv_qr, "field \'mIvQr\'"), R.id.iv_qr, "field \'mIvQr\'");
    }

    @Override
    public void unbind(T target) {

        target.mBtSignIn = null;
        target.mBtWorkOrder = null;
        target.mBtNotice = null;
        target.mTablayout = null;
        target.mVp = null;
        target.mIvQr = null;
    }
}
