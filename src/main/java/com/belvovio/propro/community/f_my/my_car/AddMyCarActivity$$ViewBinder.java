/*
 * Binds the eight widgets of the add-car screen to AddMyCarActivity's fields and clears them
 * again. bind looks up each view by its R.id through the ButterKnife finder, which fails when a
 * view is missing, and casts it to the field's type. unbind sets the same eight fields back to
 * null so the activity stops holding them.
 */
package com.belvovio.propro.community.f_my.my_car;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AddMyCarActivity$$ViewBinder<T extends AddMyCarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each id names the target field, so a failed lookup or cast reports which
   * field it was for.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
    target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
    view = finder.findRequiredView(source, R.id.et_car_brand, "field 'mEtCarBrand'");
    target.mEtCarBrand = finder.castView(view, R.id.et_car_brand, "field 'mEtCarBrand'");
    view = finder.findRequiredView(source, R.id.et_car_model, "field 'mEtCarModel'");
    target.mEtCarModel = finder.castView(view, R.id.et_car_model, "field 'mEtCarModel'");
    view = finder.findRequiredView(source, R.id.et_car_num, "field 'mEtCarNum'");
    target.mEtCarNum = finder.castView(view, R.id.et_car_num, "field 'mEtCarNum'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd'");
    target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'");
    view = finder.findRequiredView(source, R.id.iv_car_img, "field 'mIvCarImg'");
    target.mIvCarImg = finder.castView(view, R.id.iv_car_img, "field 'mIvCarImg'");
    view = finder.findRequiredView(source, R.id.rlay_add_car_img, "field 'mRlayAddCarImg'");
    target.mRlayAddCarImg = finder.castView(view, R.id.rlay_add_car_img, "field 'mRlayAddCarImg'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but not here stays
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mBtSubmit = null;
    target.mEtCarBrand = null;
    target.mEtCarModel = null;
    target.mEtCarNum = null;
    target.mIvAdd = null;
    target.mIvCarImg = null;
    target.mRlayAddCarImg = null;
  }
}
