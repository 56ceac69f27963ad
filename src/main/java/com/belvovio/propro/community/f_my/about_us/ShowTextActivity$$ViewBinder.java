/*
 * Binds the agreement text view, the back button and the title view of the activity from the given
 * source. unbind sets all three fields back to null.
 */
package com.belvovio.propro.community.f_my.about_us;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class ShowTextActivity$$ViewBinder<T extends ShowTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, so all three views must be
    // present in the activity's layout or binding fails at once.
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement'");
    target.mTvAgreement = finder.castView(view, R.id.tv_agreement, "field 'mTvAgreement'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the three views once binding ends.
    target.mTvAgreement = null;
    target.mIvBack = null;
    target.mTvTitle = null;
  }
}
