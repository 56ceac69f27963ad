/*
 * Connects the four view fields of MonitorPlayBackActivity to their layout ids, and later clears
 * them. For each id, bind asks the Finder for the view in the source and casts it to the field's
 * type. The quoted field description names the field in the error that results if the view is
 * absent or has another type. unbind sets the same four fields back to null.
 */
package com.belvovio.propro.propro.w_loT.monitor.playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MonitorPlayBackActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_loT.monitor.playback.MonitorPlayBackActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mTvTimeChoose = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_choose, "field 'mTvTimeChoose'"), R.id.tv_time_choose, "field 'mTvTimeChoose'");
        target.mRclv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rclv, "field 'mRclv'"), R.id.rclv, "field 'mRclv'");
        target.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity keeps no references to these views
   * after it is unbound.
   */
  @Override public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTimeChoose = null;
        target.mRclv = null;
        target.mLoadingLayout = null;
  }
}
