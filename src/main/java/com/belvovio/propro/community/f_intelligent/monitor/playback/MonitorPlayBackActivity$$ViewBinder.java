/*
 * Connects the playback screen's four view fields to an inflated layout and clears them again.
 * bind looks up each id in the source, casts the view to the field's type and assigns it to the
 * target. unbind sets the same four fields back to null.
 */
package com.belvovio.propro.community.f_intelligent.monitor.playback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class MonitorPlayBackActivity$$ViewBinder<T extends MonitorPlayBackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing, and
        // castView fails the same way when the view has another type.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.tv_time_choose, "field 'mTvTimeChoose'");
        target.mTvTimeChoose = (TextView) finder.castView(view, R.id.tv_time_choose, "field 'mTvTimeChoose'");
        view = finder.findRequiredView(source, R.id.rclv, "field 'mRclv'");
        target.mRclv = (XRecyclerView) finder.castView(view, R.id.rclv, "field 'mRclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = (LoadingLayout) finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mTvTimeChoose = null;
        target.mRclv = null;
        target.mLoadingLayout = null;
    }
}
