/*
 * Binds and releases the two views that MainActivity declares with @Bind. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. unbind
 * sets both fields back to null.
 */
package com.belvovio.propro.leader;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_nav_content, "field 'mBottomNavContent'");
    target.mBottomNavContent = finder.castView(view, R.id.bottom_nav_content, "field 'mBottomNavContent'");
    view = finder.findRequiredView(source, R.id.mainBottomView, "field 'mainBottomView'");
    target.mainBottomView = finder.castView(view, R.id.mainBottomView, "field 'mainBottomView'");
  }

  @Override public void unbind(T target) {
    target.mBottomNavContent = null;
    target.mainBottomView = null;
  }
}
