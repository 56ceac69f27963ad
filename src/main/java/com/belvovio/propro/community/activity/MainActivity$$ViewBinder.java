/*
 * ButterKnife binder for MainActivity: bind finds seven views by id in source and assigns them to
 * the target's fields, and unbind sets those same fields back to null. bind must run before the
 * fields are used, for example before click listeners are attached to the tab buttons.
 */
package com.belvovio.propro.community.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class MainActivity$$ViewBinder<T extends com.belvovio.propro.community.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field if the id is not in the layout;
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_fragmentRoot, "field 'mLlFragmentRoot'");
    target.mLlFragmentRoot = finder.castView(view, R.id.ll_fragmentRoot, "field 'mLlFragmentRoot'");
    view = finder.findRequiredView(source, R.id.rb_tab_main, "field 'mRbTabMain'");
    target.mRbTabMain = finder.castView(view, R.id.rb_tab_main, "field 'mRbTabMain'");
    view = finder.findRequiredView(source, R.id.rb_tab_service, "field 'mRbTabService'");
    target.mRbTabService = finder.castView(view, R.id.rb_tab_service, "field 'mRbTabService'");
    view = finder.findRequiredView(source, R.id.rb_tab_neighbourhood, "field 'mRbTabNeighbourhood'");
    target.mRbTabNeighbourhood = finder.castView(view, R.id.rb_tab_neighbourhood, "field 'mRbTabNeighbourhood'");
    view = finder.findRequiredView(source, R.id.ll_bottomList, "field 'mLlBottomList'");
    target.mLlBottomList = finder.castView(view, R.id.ll_bottomList, "field 'mLlBottomList'");
    view = finder.findRequiredView(source, R.id.rb_tab_my, "field 'mRbTabMy'");
    target.mRbTabMy = finder.castView(view, R.id.rb_tab_my, "field 'mRbTabMy'");
    view = finder.findRequiredView(source, R.id.rb_tab_intelligent, "field 'mRbTabIntelligent'");
    target.mRbTabIntelligent = finder.castView(view, R.id.rb_tab_intelligent, "field 'mRbTabIntelligent'");
  }

  /**
   * Nulls exactly the seven fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    // Clearing the fields stops the target from holding on to views after unbind.
    target.mLlFragmentRoot = null;
    target.mRbTabMain = null;
    target.mRbTabService = null;
    target.mRbTabNeighbourhood = null;
    target.mLlBottomList = null;
    target.mRbTabMy = null;
    target.mRbTabIntelligent = null;
  }
}
