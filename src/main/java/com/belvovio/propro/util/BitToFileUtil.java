package com.belvovio.propro.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a bitmap to a JPEG file for a multipart upload. */
public class BitToFileUtil {

    /** The bitmap as face.jpg in external storage (replaced on each call); null if it cannot be written. */
    public static File getFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(), "face.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }
}
