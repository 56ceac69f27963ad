/*
 * Binds the six view fields of the rent-info row holder to views in the given source by resource
 * id and clears them again on unbind. ButterKnife finds this binder by class name when MyHolder's
 * constructor calls ButterKnife.bind, so each field here must match a @Bind field in that holder.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AssetsManagementRentInfoDetailAdapter$MyHolder$$ViewBinder<T extends AssetsManagementRentInfoDetailAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent from the inflated row, and castView throws
        // when the view is not of the field's type; the quoted field name appears in that error
        // message.
        target.mTvTimeStart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_start, "field 'mTvTimeStart'"), R.id.tv_time_start, "field 'mTvTimeStart'");
        target.mTvTimeEnd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_end, "field 'mTvTimeEnd'"), R.id.tv_time_end, "field 'mTvTimeEnd'");
        target.mTvRentName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rent_name, "field 'mTvRentName'"), R.id.tv_rent_name, "field 'mTvRentName'");
        target.mTvRentTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rent_time, "field 'mTvRentTime'"), R.id.tv_rent_time, "field 'mTvRentTime'");
        target.mTvRentMoney = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_rent_money, "field 'mTvRentMoney'"), R.id.tv_rent_money, "field 'mTvRentMoney'");
        target.mCvItem = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'"), R.id.cv_item, "field 'mCvItem'");
    }

    /**
     * Unbind nulls every field that bind set, so a field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mTvTimeStart = null;
        target.mTvTimeEnd = null;
        target.mTvRentName = null;
        target.mTvRentTime = null;
        target.mTvRentMoney = null;
        target.mCvItem = null;
    }
}
