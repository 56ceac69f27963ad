/*
 * Binds the five StatisticsActivity widget fields to views in source by id and clears them again
 * in unbind. findRequiredView fails when the id is absent from source, and castView fails when the
 * view is not of the field's type. The quoted field strings only name the field in those error
 * messages.
 */
package com.belvovio.propro.propro.w_home_page.signIn;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class StatisticsActivity$$ViewBinder<T extends com.belvovio.propro.propro.w_home_page.signIn.StatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    // The cast view is stored straight into a field on target, so these fields must not be
    // private.
    target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = (TextView) finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.bt_choose_time, "field 'mBtChooseTime'");
    target.mBtChooseTime = (Button) finder.castView(view, R.id.bt_choose_time, "field 'mBtChooseTime'");
    view = finder.findRequiredView(source, R.id.rclv_statistics, "field 'mRclvStatistics'");
    target.mRclvStatistics = (XRecyclerView) finder.castView(view, R.id.rclv_statistics, "field 'mRclvStatistics'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the target's references to the views, so they must not be used
    // after unbind.
    target.mIvBack = null;
    target.mTvUserName = null;
    target.mBtChooseTime = null;
    target.mRclvStatistics = null;
    target.mLoadingLayout = null;
  }
}
