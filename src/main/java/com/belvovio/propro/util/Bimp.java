package com.belvovio.propro.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/** Bitmap helpers of the photo-upload screens. */
public class Bimp {

    /** Decodes a picture file, halving its size until both sides are at most 1000 px. */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(path);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int sample = 1;
        while (options.outWidth / sample > 1000 || options.outHeight / sample > 1000) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        in = new FileInputStream(path);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }

    /** The picture of a local file, or null if there is none. */
    public static Bitmap getLoacalBitmap(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** JPEG of the bitmap as base64 (no line breaks); null for a null bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The image scaled into an x by y picture with corners rounded by the given radius. */
    public static Bitmap createFramedPhoto(int x, int y, Bitmap image, int outerRadiusRat) {
        Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        if (image == null) {
            return output;
        }
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF outer = new RectF(0, 0, x, y);
        canvas.drawRoundRect(outer, outerRadiusRat, outerRadiusRat, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(image, new Rect(0, 0, image.getWidth(), image.getHeight()), outer, paint);
        return output;
    }

    /** Scales the bitmap down so that its JPEG is about 200 KB at most. */
    public static Bitmap imageZoom(Bitmap bitmap) {
        double maxSize = 200;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        double size = out.toByteArray().length / 1024.0;
        if (size <= maxSize) {
            return bitmap;
        }
        double ratio = Math.sqrt(size / maxSize);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() / ratio)),
                Math.max(1, (int) (bitmap.getHeight() / ratio)), true);
    }

    /** The bitmap cut to the largest centred circle. */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
