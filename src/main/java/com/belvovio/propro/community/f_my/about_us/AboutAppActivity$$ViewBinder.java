/*
 * Looks up the back button and web view in the given source and stores them in the activity's
 * fields, casting each to its field type. unbind clears both fields so the activity stops holding
 * the views.
 */
package com.belvovio.propro.community.f_my.about_us;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class AboutAppActivity$$ViewBinder<T extends AboutAppActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails when binding
    // runs rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.wv, "field 'wv'");
    target.wv = finder.castView(view, R.id.wv, "field 'wv'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.wv = null;
  }
}
