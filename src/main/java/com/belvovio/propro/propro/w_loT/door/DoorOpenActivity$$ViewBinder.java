/*
 * Attaches the door screen's back and open-door image views to the activity's fields by resource
 * id; findRequiredView fails when a view is missing from the layout. unbind clears both fields so
 * the activity no longer holds them.
 */
package com.belvovio.propro.propro.w_loT.door;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class DoorOpenActivity$$ViewBinder<T extends DoorOpenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.iv_open_door, "field 'mIvOpenDoor'");
    target.mIvOpenDoor = finder.castView(view, R.id.iv_open_door, "field 'mIvOpenDoor'");
  }

  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mIvOpenDoor = null;
  }
}
