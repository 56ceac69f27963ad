/*
 * Binds the record screen's four views into the fields of UpkeepTaskRecordActivity and sets them
 * to null again in unbind. Each view is required: bind looks it up by id in the source and casts
 * it to the field's type. This includes the XRecyclerView list and the LoadingLayout that switches
 * between states.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class UpkeepTaskRecordActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record.UpkeepTaskRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_filtrate, "field 'mTvFiltrate'");
    target.mTvFiltrate = (TextView) finder.castView(view, R.id.tv_filtrate, "field 'mTvFiltrate'");
    view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
    target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the four fields bound above; keep both lists in step when a view is added.
    target.mIvBack = null;
    target.mTvFiltrate = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
  }
}
