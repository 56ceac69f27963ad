// Stand-in for org.devio.takephoto.app.TakePhotoActivity (TakePhoto library, not served by any Maven registry). There
// is no camera: onPickFromCaptureWithCrop copies the image that the system property "stub.image" names (by default a
// small PNG written to the cache dir) to the output Uri's file, and then calls takeSuccess on the main thread.
package org.devio.takephoto.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

public class TakePhotoActivity extends Activity {

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mOw6d2DFTEMLQkA3/NhQX9yGzMAAAAASUVORK5CYII=";

    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto() {
                @Override
                public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
                }

                @Override
                public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
                    final String path = capture(outPutUri);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<TImage> images = new ArrayList<>();
                            images.add(new TImage(path, path));
                            takeSuccess(new TResult(images));
                        }
                    });
                }
            };
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    /** Status bar style hooks that subclasses override. */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return false;
    }

    /** Writes the "photo" to the output Uri's file (if it is one) and returns its path. */
    private String capture(Uri outPutUri) {
        try {
            byte[] photo;
            String named = System.getProperty("stub.image");
            if (named != null && !named.isEmpty()) {
                photo = Files.readAllBytes(new File(named).toPath());
            } else {
                photo = Base64.decode(PNG, Base64.DEFAULT);
            }
            File out = outPutUri != null && "file".equals(outPutUri.getScheme())
                    ? new File(outPutUri.getPath()) : new File(getCacheDir(), "stub-photo.png");
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (FileOutputStream stream = new FileOutputStream(out)) {
                stream.write(photo);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
