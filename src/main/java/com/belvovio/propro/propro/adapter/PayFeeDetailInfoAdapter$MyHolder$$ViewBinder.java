/*
 * Connects the four views of one pay-fee detail row to the fields of a
 * PayFeeDetailInfoAdapter.MyHolder: bind fills them from the row view, and unbind clears them
 * again.
 */
package com.belvovio.propro.propro.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PayFeeDetailInfoAdapter$MyHolder$$ViewBinder<T extends PayFeeDetailInfoAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout lacking any of these ids makes ButterKnife throw, and the
   * quoted field name appears in that error message; castView converts each view to the field's
   * declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pay_name, "field 'mTvPayName'");
    target.mTvPayName = finder.castView(view, R.id.tv_pay_name, "field 'mTvPayName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.cv_item, "field 'mCvItem'");
    target.mCvItem = finder.castView(view, R.id.cv_item, "field 'mCvItem'");
  }

  @Override
  public void unbind(T target) {
    target.mTvPayName = null;
    target.mTvMoney = null;
    target.mTvTime = null;
    target.mCvItem = null;
  }
}
