/*
 * Shares a bitmap through the Umeng share builder to the given platform and reports the outcome
 * with a toast.
 */
package com.belvovio.propro.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/** Shares a picture to WeChat or QQ through Umeng and toasts how it went. */
public class ShareUtil {

    public static void shareImage(final Activity activity, Bitmap bitmap, SHARE_MEDIA platform) {
        // activity is final because the listener uses it for its toasts; the same activity also
        // wraps the bitmap as the share image.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        ToastUtil.showToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtil.showToast(activity, "分享取消");
                    }
                })
                .share();
    }
}
