/*
 * Wires the four view fields of a date item holder (date text, weekday text, card and inner
 * layout) to the views of its item layout, and clears them again. bind finds each id under source
 * and casts it to the field's type, throwing if an id is absent or of the wrong type; unbind sets
 * the same four fields back to null.
 */
package com.belvovio.propro.leader.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class OrderFoodListDateAdapter$MyHolder$$ViewBinder<T extends OrderFoodListDateAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_week, "field 'mTvWeek'");
    target.mTvWeek = finder.castView(view, R.id.tv_week, "field 'mTvWeek'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
    view = finder.findRequiredView(source, R.id.llay_item, "field 'mLlayItem'");
    target.mLlayItem = finder.castView(view, R.id.llay_item, "field 'mLlayItem'");
  }

  /**
   * Only the references are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.mTvDate = null;
    target.mTvWeek = null;
    target.mCvItem = null;
    target.mLlayItem = null;
  }
}
