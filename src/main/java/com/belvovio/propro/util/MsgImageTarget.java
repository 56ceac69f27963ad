package com.belvovio.propro.util;

import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/** Glide target that puts a loaded bitmap into an ImageView (a ResizableImageView sizes itself to it). */
public class MsgImageTarget extends BitmapImageViewTarget {

    public MsgImageTarget(ImageView view) {
        super(view);
    }
}
