/*
 * Fetches an image URL on a new thread, stores the decoded bitmap in the system gallery and shows
 * the outcome as a toast.
 */
package com.belvovio.propro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads a picture and saves it into the phone's gallery.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String msg;
                try {
                    // Runs off the main thread because Android forbids network access there.
                    InputStream in = new URL(url).openStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Success needs both a decodable image and a non-null entry from insertImage;
                    // anything else, including any thrown exception, gives the failure message.
                    msg = bitmap != null && MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "img_" + System.currentTimeMillis(), null) != null
                            ? "图片保存成功" : "图片保存失败";
                } catch (Exception e) {
                    msg = "图片保存失败";
                }
                final String text = msg;
                // Toasts must be shown on the main thread, so the result is posted to its looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context, text);
                    }
                });
            }
        }).start();
    }
}
