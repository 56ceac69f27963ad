/*
 * Looks up the view with id rclv in the source and stores it in the target's mRclv, failing if it
 * is absent; unbind puts that field back to null.
 */
package com.belvovio.propro.propro.w_loT;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainLoTFragment$$ViewBinder<T extends MainLoTFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
    target.mRclv = finder.castView(view, R.id.rclv, "field 'mRclv'");
  }

  @Override
  public void unbind(T target) {
    target.mRclv = null;
  }
}
