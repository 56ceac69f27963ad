/*
 * Binds the shopping-cart dialog's three view fields by id and clears them again. bind looks up
 * each required view in the source and casts it to the field's type; unbind sets the same fields
 * back to null.
 */
package com.belvovio.propro.community.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class OrderFoodBookShopingCarDialog$$ViewBinder<T extends OrderFoodBookShopingCarDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name if the id is absent, so the layout
        // must contain all three ids.
        view = finder.findRequiredView(source, R.id.tv_clear, "field 'mTvClear'");
        target.mTvClear = (TextView) finder.castView(view, R.id.tv_clear, "field 'mTvClear'");
        view = finder.findRequiredView(source, R.id.rclv_order_food_shoping_car, "field 'mRclvOrderFoodShopingCar'");
        target.mRclvOrderFoodShopingCar = (RecyclerView) finder.castView(view, R.id.rclv_order_food_shoping_car, "field 'mRclvOrderFoodShopingCar'");
        view = finder.findRequiredView(source, R.id.rlay_other, "field 'mRlayOther'");
        target.mRlayOther = (RelativeLayout) finder.castView(view, R.id.rlay_other, "field 'mRlayOther'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops references to the inflated views once the target is unbound.
        target.mTvClear = null;
        target.mRclvOrderFoodShopingCar = null;
        target.mRlayOther = null;
    }
}
