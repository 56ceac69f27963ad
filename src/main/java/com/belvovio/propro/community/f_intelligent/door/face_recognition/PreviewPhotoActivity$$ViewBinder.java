/*
 * Copies the four views that PreviewPhotoActivity's fields need out of the inflated layout, and
 * clears them again. Each field is looked up by its id, cast to the field's type and assigned.
 * Unbind sets the same four fields back to null.
 */
package com.belvovio.propro.community.f_intelligent.door.face_recognition;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belvovio.propro.R;

public class PreviewPhotoActivity$$ViewBinder<T extends PreviewPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field if the id is missing from
        // the layout, so every one of these ids must exist in activity_preview_photo.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
        target.mIvBack = finder.castView(view, R.id.iv_back, "field 'mIvBack'");
        view = (View) finder.findRequiredView(source, R.id.iv_preview_photo, "field 'mIvPreviewPhoto'");
        target.mIvPreviewPhoto = finder.castView(view, R.id.iv_preview_photo, "field 'mIvPreviewPhoto'");
        view = (View) finder.findRequiredView(source, R.id.bt_submit, "field 'mBtSubmit'");
        target.mBtSubmit = finder.castView(view, R.id.bt_submit, "field 'mBtSubmit'");
        view = (View) finder.findRequiredView(source, R.id.bt_take_photo, "field 'mBtTakePhoto'");
        target.mBtTakePhoto = finder.castView(view, R.id.bt_take_photo, "field 'mBtTakePhoto'");
    }

    @Override
    public void unbind(T target) {
        // Releases view references so the activity no longer holds them once views are torn down.
        target.mIvBack = null;
        target.mIvPreviewPhoto = null;
        target.mBtSubmit = null;
        target.mBtTakePhoto = null;
    }
}
