/*
 * Binds the detail screen's six views by resource id into the activity's fields, and sets those
 * fields to null again on unbind.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class HealthRegimentDetailActivity$$ViewBinder<T extends com.belvovio.propro.community.f_home_page.health.health_headlines.HealthRegimentDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field the finder looks up the required view under source by id, then casts it to the
   * field's type; the quoted text names the field in the error raised when the view is absent or
   * the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_health_regimemt_title, "field 'mTvHealthRegimemtTitle'");
    target.mTvHealthRegimemtTitle = finder.castView(view, R.id.tv_health_regimemt_title, "field 'mTvHealthRegimemtTitle'");
    view = finder.findRequiredView(source, R.id.tv_health_regimemt_time, "field 'mTvHealthRegimemtTime'");
    target.mTvHealthRegimemtTime = finder.castView(view, R.id.tv_health_regimemt_time, "field 'mTvHealthRegimemtTime'");
    view = finder.findRequiredView(source, R.id.tv_health_regimemt_source, "field 'mTvHealthRegimemtSource'");
    target.mTvHealthRegimemtSource = finder.castView(view, R.id.tv_health_regimemt_source, "field 'mTvHealthRegimemtSource'");
    view = finder.findRequiredView(source, R.id.tv_health_regimemt_readNum, "field 'mTvHealthRegimemtReadNum'");
    target.mTvHealthRegimemtReadNum = finder.castView(view, R.id.tv_health_regimemt_readNum, "field 'mTvHealthRegimemtReadNum'");
    view = finder.findRequiredView(source, R.id.wv, "field 'mWv'");
    target.mWv = finder.castView(view, R.id.wv, "field 'mWv'");
  }

  /**
   * Nulls every bound field so the activity no longer holds the views; touching one after this
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvHealthRegimemtTitle = null;
    target.mTvHealthRegimemtTime = null;
    target.mTvHealthRegimemtSource = null;
    target.mTvHealthRegimemtReadNum = null;
    target.mWv = null;
  }
}
