/*
 * Records finger strokes on a signature pad and writes them to a PNG. Finished strokes are painted
 * into mCacheBitmap through mCacheCanvas, while the stroke in progress lives in mPath and is drawn
 * on top in onDraw. Both cache objects exist only after the first onSizeChanged, so drawing,
 * clearing and saving leave the cache alone before layout. save can crop the picture to the
 * strokes via clearBlank, which finds them by comparing pixels against the top-left one.
 */
package com.belvovio.propro.propro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Signature pad: draws the strokes a finger makes and saves them as a PNG image.
 */
public class LinePathView extends View {

    private final Paint mPaint = new Paint();
    private final Path mPath = new Path();
    private Bitmap mCacheBitmap;
    private Canvas mCacheCanvas;
    private int mBackColor = Color.TRANSPARENT;
    private float mX;
    private float mY;
    /** true once a stroke has been drawn since the last clear */
    private boolean mTouched = false;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(10);
        mPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        Bitmap old = mCacheBitmap;
        mCacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas(mCacheBitmap);
        mCacheCanvas.drawColor(mBackColor);
        // Old strokes are copied at the top-left, so they survive a resize; a smaller view crops
        // them.
        if (old != null) mCacheCanvas.drawBitmap(old, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCacheBitmap != null) canvas.drawBitmap(mCacheBitmap, 0, 0, null);
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPath.reset();
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Smooths the stroke by using the previous point as the control point and the
                // midpoint as the end. E.g. from (10,10) to a touch at (20,30), the curve ends at
                // (15,20).
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                // Set only on move, so a tap without movement does not count as a signature.
                mTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(x, y);
                // The finished stroke is committed to the cache before the path is reset;
                // otherwise it would vanish at the next redraw.
                if (mCacheCanvas != null) mCacheCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void setBackColor(int backColor) {
        mBackColor = backColor;
        // Once strokes exist the fill is skipped, since painting the colour would cover them. The
        // new colour then shows only after clear or a resize.
        if (mCacheCanvas != null && !mTouched) mCacheCanvas.drawColor(backColor);
        invalidate();
    }

    public void setPaintWidth(int width) {
        mPaint.setStrokeWidth(width);
    }

    public void setPenColor(int color) {
        mPaint.setColor(color);
    }

    public boolean getTouched() {
        return mTouched;
    }

    /** Wipes the pad. */
    public void clear() {
        mPath.reset();
        if (mCacheCanvas != null) {
            // Erasing first matters because drawColor blends over existing pixels, so a
            // transparent or translucent background alone would leave old strokes visible.
            mCacheBitmap.eraseColor(Color.TRANSPARENT);
            mCacheCanvas.drawColor(mBackColor);
        }
        mTouched = false;
        invalidate();
    }

    /**
     * Saves the strokes as a PNG at path. With clearBlank the picture is cut down to the strokes
     * plus blank pixels of margin on each side.
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        Bitmap bitmap = mCacheBitmap;
        if (bitmap == null) return;
        if (clearBlank) bitmap = clearBlank(bitmap, blank);
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality value 100 has no effect. The finally block closes
            // the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    /** The part of bp that differs from the background, with blank pixels of margin. */
    private Bitmap clearBlank(Bitmap bp, int blank) {
        int w = bp.getWidth();
        int h = bp.getHeight();
        int[] pixels = new int[w * h];
        bp.getPixels(pixels, 0, w, 0, 0, w, h);
        // The top-left pixel's colour is taken as background, and every pixel that differs widens
        // the box.
        int back = pixels[0];
        int top = h, bottom = -1, left = w, right = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (pixels[y * w + x] != back) {
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                    if (x < left) left = x;
                    if (x > right) right = x;
                }
            }
        }
        // bottom is still -1 only when no pixel differed, and then the whole bitmap is returned
        // uncropped.
        if (bottom < 0) return bp;
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(w - 1, right + blank);
        bottom = Math.min(h - 1, bottom + blank);
        // E.g. strokes spanning x 50..150 and y 40..90 in a 400 by 200 pad with blank 10 give a
        // 121 by 71 crop starting at (40,30).
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }
}
