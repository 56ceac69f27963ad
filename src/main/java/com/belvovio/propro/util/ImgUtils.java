package com.belvovio.propro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.belvovio.propro.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/** Image helpers: the banner's Universal Image Loader options, and base64 to bitmap. */
public class ImgUtils {

    public static DisplayImageOptions mImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_loading)
                .showImageOnFail(R.drawable.img_loading_failed)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /** A base64 image, with or without a "data:image/...;base64," prefix; null if it does not decode. */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
