/*
 * Binds MyReceivedFragment's list, loading layout and filter button from the inflated view into
 * its fields, and sets them back to null on unbind. findRequiredView throws an error naming the
 * field when an id is absent from the layout. The nulling in unbind is what lets the fragment's
 * callbacks detect a destroyed view.
 */
package com.belvovio.propro.propro.w_office.daily_record.my_received;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MyReceivedFragment$$ViewBinder<T extends com.belvovio.propro.propro.w_office.daily_record.my_received.MyReceivedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    view = finder.findRequiredView(source, R.id.rb_finish_un, "field 'mRbFinishUn'");
    target.mRbFinishUn = finder.castView(view, R.id.rb_finish_un, "field 'mRbFinishUn'");
  }

  @Override public void unbind(T target) {
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.mRbFinishUn = null;
  }
}
