/*
 * Binds the headline screen's tab bar, pager and back icon into the activity's fields, and nulls
 * them on unbind.
 */
package com.belvovio.propro.community.f_home_page.health.health_headlines;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class HealthheadlinesActivity$$ViewBinder<T extends com.belvovio.propro.community.f_home_page.health.health_headlines.HealthheadlinesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id and cast to its field's type; a missing view makes the finder
    // fail, naming the quoted field.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.tab_viewpager, "field 'mTabViewpager'");
    target.mTabViewpager = finder.castView(view, R.id.tab_viewpager, "field 'mTabViewpager'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
  }

  /**
   * Clearing the fields releases the views held by the activity.
   */
  @Override public void unbind(T target) {
    target.mTablayout = null;
    target.mTabViewpager = null;
    target.mIvBack = null;
  }
}
