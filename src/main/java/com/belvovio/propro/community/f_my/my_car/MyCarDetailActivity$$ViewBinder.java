/*
 * Finds the detail screen's back icon, three text fields and car image by id, assigns them to a
 * MyCarDetailActivity, and clears them on unbind. Each lookup is required: an absent id throws
 * from findRequiredView, and a view of another type throws from castView, with the quoted field
 * name in the message. The car image is cast to ResizableImageView, so the layout must use that
 * class.
 */
package com.belvovio.propro.community.f_my.my_car;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.ResizableImageView;

public class MyCarDetailActivity$$ViewBinder<T extends com.belvovio.propro.community.f_my.my_car.MyCarDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_car_brand, "field 'mTvCarBrand'");
    target.mTvCarBrand = (TextView) finder.castView(view, R.id.tv_car_brand, "field 'mTvCarBrand'");
    view = finder.findRequiredView(source, R.id.tv_car_model, "field 'mTvCarModel'");
    target.mTvCarModel = (TextView) finder.castView(view, R.id.tv_car_model, "field 'mTvCarModel'");
    view = finder.findRequiredView(source, R.id.tv_car_num, "field 'mTvCarNum'");
    target.mTvCarNum = (TextView) finder.castView(view, R.id.tv_car_num, "field 'mTvCarNum'");
    view = finder.findRequiredView(source, R.id.iv_car, "field 'mIvCar'");
    target.mIvCar = (ResizableImageView) finder.castView(view, R.id.iv_car, "field 'mIvCar'");
  }

  /**
   * Drops all five view references held by the activity.
   */
  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvCarBrand = null;
    target.mTvCarModel = null;
    target.mTvCarNum = null;
    target.mIvCar = null;
  }
}
