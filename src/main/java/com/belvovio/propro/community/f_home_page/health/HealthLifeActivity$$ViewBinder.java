/*
 * Wires the health menu screen by looking up the back icon and eight buttons by id and storing
 * them in the activity's package-private fields. Each button's clicks are routed to onViewClicked
 * through a debouncing listener. The back icon gets no listener here because the activity sets
 * that itself, and unbind clears all nine fields.
 */
package com.belvovio.propro.community.f_home_page.health;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvovio.propro.R;

public class HealthLifeActivity$$ViewBinder<T extends HealthLifeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    // One local is reused for every button, so the same found view is both cast into the field and
    // given the listener.
    View view;
    // findRequiredView fails with this description if the id is absent, so all eight buttons must
    // exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.bt1, "field 'bt1' and method 'onViewClicked'");
    target.bt1 = (Button) finder.castView(view, R.id.bt1, "field 'bt1'");
    // The listener passes the clicked view on, so onViewClicked tells the buttons apart by id. The
    // debouncing base class drops clicks that arrive in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        // target is final so the anonymous listener can capture it.
        target.onViewClicked(clicked);
      }
    });
    // bt2 through bt8 repeat the bt1 steps, each with its own id and field name.
    view = (View) finder.findRequiredView(source, R.id.bt2, "field 'bt2' and method 'onViewClicked'");
    target.bt2 = (Button) finder.castView(view, R.id.bt2, "field 'bt2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt3, "field 'bt3' and method 'onViewClicked'");
    target.bt3 = (Button) finder.castView(view, R.id.bt3, "field 'bt3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt4, "field 'bt4' and method 'onViewClicked'");
    target.bt4 = (Button) finder.castView(view, R.id.bt4, "field 'bt4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt5, "field 'bt5' and method 'onViewClicked'");
    target.bt5 = (Button) finder.castView(view, R.id.bt5, "field 'bt5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt6, "field 'bt6' and method 'onViewClicked'");
    target.bt6 = (Button) finder.castView(view, R.id.bt6, "field 'bt6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt7, "field 'bt7' and method 'onViewClicked'");
    target.bt7 = (Button) finder.castView(view, R.id.bt7, "field 'bt7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt8, "field 'bt8' and method 'onViewClicked'");
    target.bt8 = (Button) finder.castView(view, R.id.bt8, "field 'bt8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * This clears every field set in bind, but the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.bt7 = null;
    target.bt8 = null;
  }
}
