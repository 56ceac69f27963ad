/*
 * Connects HealthHeadlinesDetailActivity's six view fields to their layout views, and clears them
 * again later. bind looks up each id in the source through the ButterKnife finder, which treats
 * every lookup as required, and casts the result to the field's type. unbind sets the same six
 * fields back to null so the activity stops holding the views. The ids and field types must match
 * the activity's @Bind annotations and the layout it inflates.
 */
package com.belvovio.propro.leader.l_service.health_headlines;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class HealthHeadlinesDetailActivity$$ViewBinder<T extends com.belvovio.propro.leader.l_service.health_headlines.HealthHeadlinesDetailActivity>
        implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error ButterKnife raises when the id is
        // missing or the view has another type.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_play, "field 'mTvPlay'");
        target.mTvPlay = (TextView) finder.castView(view, R.id.tv_play, "field 'mTvPlay'");
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = (XRecyclerView) finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = (RelativeLayout) finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
        target.mIvBg = (ImageView) finder.castView(view, R.id.iv_bg, "field 'mIvBg'");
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
