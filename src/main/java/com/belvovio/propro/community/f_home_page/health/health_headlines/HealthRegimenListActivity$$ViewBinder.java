/*
 * Binds the four views of the health regimen screen into the activity's fields by resource id, and
 * clears those fields again on unbind.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class HealthRegimenListActivity$$ViewBinder<T extends com.belvovio.propro.community.f_home_page.health.health_headlines.HealthRegimenListActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails, naming the quoted field, when an id is missing from the layout, so a
   * layout mismatch surfaces at bind time. castView then casts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.xrclv_health_regiment, "field 'mXrclvHealthRegiment'");
    target.mXrclvHealthRegiment = finder.castView(view, R.id.xrclv_health_regiment, "field 'mXrclvHealthRegiment'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  /**
   * Nulls each bound field so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mXrclvHealthRegiment = null;
    target.mLoadingLayout = null;
  }
}
