/*
 * Binds the three views of an OpenDoorHelpActivity to its fields and clears them again. bind looks
 * up each id in source through the finder, which requires the view to be present, then casts it
 * and stores it in the target. unbind sets the same three fields back to null.
 */
package com.belvovio.propro.community.f_intelligent.door.help;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.community.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class OpenDoorHelpActivity$$ViewBinder<T extends OpenDoorHelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id is passed twice, once for the lookup and once for the cast, along with a field
        // description the finder can use when it reports a problem with that view.
        target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
        target.mXrclv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'"), R.id.xrclv, "field 'mXrclv'");
        target.mLoadingLayout = (LoadingLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'"), R.id.loading_layout, "field 'mLoadingLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once they are no longer
        // bound.
        target.mIvBack = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
    }
}
