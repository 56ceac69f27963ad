/*
 * Binds the seven view fields of AFRActivity to the views with matching ids in the given source,
 * and clears them again. bind looks up each id as a required view and casts it to the field's
 * type, so a missing id or a view of the wrong type fails at bind time with the quoted field name
 * in the message. unbind sets the same seven fields back to null.
 */
package com.belvovio.propro.propro.w_my.afr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.view.loading_layout.LoadingLayout;

import me.shihao.library.XRecyclerView;

public class AFRActivity$$ViewBinder<T extends AFRActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = finder.findRequiredView(source, R.id.xrclv, "field 'mXrclv'");
        target.mXrclv = finder.castView(view, R.id.xrclv, "field 'mXrclv'");
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
        view = finder.findRequiredView(source, R.id.bt_take_photo, "field 'mBtTakePhoto'");
        target.mBtTakePhoto = finder.castView(view, R.id.bt_take_photo, "field 'mBtTakePhoto'");
        view = finder.findRequiredView(source, R.id.bt_take_photo_next, "field 'mBtTakePhotoNext'");
        target.mBtTakePhotoNext = finder.castView(view, R.id.bt_take_photo_next, "field 'mBtTakePhotoNext'");
        view = finder.findRequiredView(source, R.id.rlay_tip, "field 'mRlayTip'");
        target.mRlayTip = finder.castView(view, R.id.rlay_tip, "field 'mRlayTip'");
        view = finder.findRequiredView(source, R.id.tv_add_photo, "field 'mTvAddPhoto'");
        target.mTvAddPhoto = finder.castView(view, R.id.tv_add_photo, "field 'mTvAddPhoto'");
    }

    /**
     * After this runs, the activity's view fields are null, so no click handler or presenter
     * callback that touches them may run afterwards.
     */
    @Override
    public void unbind(T target) {
        target.mIvBack = null;
        target.mXrclv = null;
        target.mLoadingLayout = null;
        target.mBtTakePhoto = null;
        target.mBtTakePhotoNext = null;
        target.mRlayTip = null;
        target.mTvAddPhoto = null;
    }
}
