/*
 * ButterKnife view binder for the menu list fragment: bind finds the recycler view and the loading
 * layout in the inflated view and assigns them to the fragment's fields, and unbind sets both
 * fields back to null.
 */
package com.belvovio.propro.leader.l_service.order_food.food_list;

import android.view.View;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class OrderFoodBookFraListFragment$$ViewBinder<T extends OrderFoodBookFraListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's null checks on mLoadingLayout depend on this reset after its view is
    // destroyed.
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
