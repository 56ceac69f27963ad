// Stand-in for org.devio.takephoto.app.TakePhoto (TakePhoto library, not served by any Maven registry): what a
// TakePhotoActivity's camera can be asked to do.
package org.devio.takephoto.app;

import android.net.Uri;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;

public interface TakePhoto {

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);
}
