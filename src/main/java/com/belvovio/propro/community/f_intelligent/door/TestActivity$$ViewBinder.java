/*
 * Connects each of the six button fields bt1 to bt6 of a TestActivity to the view with the same id
 * in the given source, and sends clicks on every one of them to the activity's single
 * onViewClicked handler. unbind clears the same six fields. The fields therefore hold views only
 * between bind and unbind. Clicks pass through ButterKnife's DebouncingOnClickListener, which
 * stops quick repeat clicks from calling the handler twice.
 */
package com.belvovio.propro.community.f_intelligent.door;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvovio.propro.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is not in the inflated layout. The
    // description string names the field and method, so that error message points to the binding
    // that broke.
    view = finder.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onViewClicked'");
    // castView converts the found view to the field's Button type and uses the short description
    // in its message if the cast fails.
    target.bt1 = finder.castView(view, R.id.bt1, "field 'bt1'");
    // The listener goes on the same view just found. onViewClicked gets that view and picks its
    // action by comparing the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = finder.castView(view, R.id.bt2, "field 'bt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt3, "field 'bt3' and method 'onViewClicked'");
    target.bt3 = finder.castView(view, R.id.bt3, "field 'bt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt4, "field 'bt4' and method 'onViewClicked'");
    target.bt4 = finder.castView(view, R.id.bt4, "field 'bt4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt5, "field 'bt5' and method 'onViewClicked'");
    target.bt5 = finder.castView(view, R.id.bt5, "field 'bt5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt6, "field 'bt6' and method 'onViewClicked'");
    target.bt6 = finder.castView(view, R.id.bt6, "field 'bt6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
  }
}
