/*
 * Binds six views from the newer study-detail layout onto StudyDetailNewActivity's fields and
 * nulls them on unbind. Each lookup goes through the ButterKnife Finder, which throws if a
 * required id is missing from the layout, and then casts the view to the field's type.
 */
package com.belvovio.propro.propro.w_home_page.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class StudyDetailNewActivity$$ViewBinder<T extends StudyDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mIvBack = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mTvPlay = finder.castView((View) finder.findRequiredView(source, R.id.tv_play, "field 'mTvPlay'"), R.id.tv_play, "field 'mTvPlay'");
    target.mXrclv = finder.castView((View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'"), R.id.xrclv, "field 'mXrclv'");
    target.mLoadingLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    // root is the RelativeLayout that the comment popup is anchored to. mIvBg is the backdrop that
    // is shown while that popup is open.
    target.root = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.mIvBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'"), R.id.iv_bg, "field 'mIvBg'");
  }

  @Override
  public void unbind(T target) {
    target.mIvBack = null;
    target.mTvPlay = null;
    target.mXrclv = null;
    target.mLoadingLayout = null;
    target.root = null;
    target.mIvBg = null;
  }
}
