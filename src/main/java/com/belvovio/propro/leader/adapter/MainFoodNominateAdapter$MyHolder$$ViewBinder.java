/*
 * Binds the three view fields of MainFoodNominateAdapter.MyHolder to the views with matching ids
 * in its item layout through the ButterKnife finder, and clears them again on unbind.
 * findRequiredView fails with the quoted field name in its message if an id is missing, and
 * castView casts each view to its field's declared type.
 */
package com.belvovio.propro.leader.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MainFoodNominateAdapter$MyHolder$$ViewBinder<T extends MainFoodNominateAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_food_img, "field 'mIvFoodImg'");
    target.mIvFoodImg = finder.castView(view, R.id.iv_food_img, "field 'mIvFoodImg'");
    view = finder.findRequiredView(source, R.id.tv_food_name, "field 'mTvFoodName'");
    target.mTvFoodName = finder.castView(view, R.id.tv_food_name, "field 'mTvFoodName'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null releases the holder's references to the layout's views.
    target.mIvFoodImg = null;
    target.mTvFoodName = null;
    target.mCvItem = null;
  }
}
