/*
 * Binds PCLoginActivity's three view fields to the views with the matching layout ids when bind
 * runs, and resets them to null in unbind.
 */
package com.belvovio.propro.propro.w_home_page.qr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PCLoginActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.qr.PCLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted field name is the description ButterKnife reports if the required id is not
    // found in the source view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.bt_login, "field 'mBtLogin'");
    target.mBtLogin = finder.castView(view, R.id.bt_login, "field 'mBtLogin'");
    view = finder.findRequiredView(source, R.id.bt_login_cancel, "field 'mBtLoginCancel'");
    target.mBtLoginCancel = finder.castView(view, R.id.bt_login_cancel, "field 'mBtLoginCancel'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the views once the activity is torn down; they must not be used
    // after unbind.
    target.mIvBack = null;
    target.mBtLogin = null;
    target.mBtLoginCancel = null;
  }
}
