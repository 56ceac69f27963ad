/*
 * Connects the eight view fields of AssetsManagementActivity to their layout views by resource id,
 * and clears them again. bind runs when the activity calls ButterKnife.bind after setContentView,
 * because the lookups need the inflated layout.
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AssetsManagementActivity$$ViewBinder<T extends AssetsManagementActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    @SuppressWarnings("unchecked")
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView looks the id up in source and fails with the quoted field name if it is
        // absent; castView then casts to the field's type, failing with the same name on a
        // mismatch.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View) finder.findRequiredView(source, R.id.iv_tip, "field 'mIvTip'");
        target.mIvTip = (ImageView) finder.castView(view, R.id.iv_tip, "field 'mIvTip'");
        view = (View) finder.findRequiredView(source, R.id.tv_collect_rent_not, "field 'mTvCollectRentNot'");
        target.mTvCollectRentNot = (TextView) finder.castView(view, R.id.tv_collect_rent_not, "field 'mTvCollectRentNot'");
        view = (View) finder.findRequiredView(source, R.id.v_collect_rent_not, "field 'mVCollectRentNot'");
        // Fields declared as plain View take the found view directly, with no cast.
        target.mVCollectRentNot = view;
        view = (View) finder.findRequiredView(source, R.id.tv_collect_rent_have, "field 'mTvCollectRentHave'");
        target.mTvCollectRentHave = (TextView) finder.castView(view, R.id.tv_collect_rent_have, "field 'mTvCollectRentHave'");
        view = (View) finder.findRequiredView(source, R.id.v_collect_rent_have, "field 'mVCollectRentHave'");
        target.mVCollectRentHave = view;
        view = (View) finder.findRequiredView(source, R.id.tv_rent_not, "field 'mTvRentNot'");
        target.mTvRentNot = (TextView) finder.castView(view, R.id.tv_rent_not, "field 'mTvRentNot'");
        view = (View) finder.findRequiredView(source, R.id.v_rent_not, "field 'mVRentNot'");
        target.mVRentNot = view;
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field lets the target drop its views; bind must run again before
        // they are used.
        target.mIvBack = null;
        target.mIvTip = null;
        target.mTvCollectRentNot = null;
        target.mVCollectRentNot = null;
        target.mTvCollectRentHave = null;
        target.mVCollectRentHave = null;
        target.mTvRentNot = null;
        target.mVRentNot = null;
    }
}
