/*
 * Finds the back, QR-image and refresh views by id, casts each to ImageView onto
 * PropertyControlActivity's fields, and nulls those fields on unbind.
 */
package com.belvovio.propro.community.f_intelligent.ladder.property_control;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PropertyControlActivity$$ViewBinder<T extends com.belvovio.propro.community.f_intelligent.ladder.property_control.PropertyControlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view that is not an ImageView makes the finder fail here, naming the field
    // in its message.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = (View) finder.findRequiredView(source, R.id.iv_qa, "field 'mIvQa'");
    target.mIvQa = (ImageView) finder.castView(view, R.id.iv_qa, "field 'mIvQa'");
    view = (View) finder.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh'");
    target.mIvRefresh = (ImageView) finder.castView(view, R.id.iv_refresh, "field 'mIvRefresh'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's view fields are null.
    target.mIvBack = null;
    target.mIvQa = null;
    target.mIvRefresh = null;
  }
}
