/*
 * Binds the signature screen's four views to the activity's fields when ButterKnife.bind runs, and
 * nulls them again on unbind. Each lookup uses findRequiredView, so a layout missing any of these
 * ids fails during bind, with the quoted field name in the error, instead of leaving a null field.
 */
package com.belvovio.propro.propro.w_office.approve.approve;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.LinePathView;

public class ApproveSignatureActivity$$ViewBinder<T extends ApproveSignatureActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lpv, "field 'mPathView'");
    target.mPathView = finder.<LinePathView>castView(view, R.id.lpv, "field 'mPathView'");
    view = finder.findRequiredView(source, R.id.iv_view_clear, "field 'mIvViewClear'");
    target.mIvViewClear = finder.<ImageView>castView(view, R.id.iv_view_clear, "field 'mIvViewClear'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'mBtCancel'");
    target.mBtCancel = finder.<Button>castView(view, R.id.bt_cancel, "field 'mBtCancel'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'mBtSave'");
    target.mBtSave = finder.<Button>castView(view, R.id.bt_save, "field 'mBtSave'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all four references after the view is torn down keeps the activity from holding
    // views it no longer shows.
    target.mPathView = null;
    target.mIvViewClear = null;
    target.mBtCancel = null;
    target.mBtSave = null;
  }
}
