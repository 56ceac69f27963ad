/*
 * Draws five stars from one shared outline and fills each by how much of the mark falls inside it.
 * Touch maps the finger's x position to a mark and passes it through setStarMark, so touch and
 * code share the same clamping, rounding and listener call. Sizes are fixed in dp, and the view
 * ignores the measure specs it is given.
 */
package com.belvovio.propro.propro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of 5 stars showing a mark from 0 to 5. A touch sets the mark from the touch position
 * (whole stars with setIntegerMark(true), else tenths) and tells the OnStarChangeListener;
 * setStarMark does the same, setStarMarkNum only shows the mark.
 */
public class StarBar extends View {

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private static final int STAR_COUNT = 5;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final int mStarSize;
    private final int mStarDistance;
    private float mStarMark;
    private boolean mIntegerMark;
    private OnStarChangeListener mOnStarChangeListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = (int) (20 * density);
        mStarDistance = (int) (6 * density);
        mFillPaint.setColor(0xFFFFB400);
        mEmptyPaint.setColor(0xFFDDDDDD);
        // Ten points alternate between an outer radius of half the star and an inner radius of a
        // fifth, stepping 36 degrees from straight up. This traces a five-pointed star inside a
        // mStarSize square.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? mStarSize / 2f : mStarSize / 5f;
            float x = mStarSize / 2f + (float) (r * Math.cos(angle));
            float y = mStarSize / 2f + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    /** Sets the mark (rounded up to a whole star with setIntegerMark(true)) and tells the listener. */
    public void setStarMark(float mark) {
        mark = Math.max(0, Math.min(STAR_COUNT, mark));
        // With whole marks, 2.1 becomes 3; otherwise 2.34 becomes round(23.4) / 10 = 2.3.
        mStarMark = mIntegerMark ? (float) Math.ceil(mark) : Math.round(mark * 10) / 10f;
        if (mOnStarChangeListener != null) {
            mOnStarChangeListener.onStarChange(mStarMark);
        }
        invalidate();
    }

    /** Shows the mark without telling the listener. */
    public void setStarMarkNum(int mark) {
        mStarMark = mark;
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 each star is 40 px with 12 px gaps, so the view is 5 * 40 + 4 * 12 = 248 by
        // 40 px whatever its layout params say.
        setMeasuredDimension(mStarSize * STAR_COUNT + mStarDistance * (STAR_COUNT - 1), mStarSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(i * (mStarSize + mStarDistance), 0);
            canvas.drawPath(mStar, mEmptyPaint);
            // For a mark of 3.4, stars 0 to 2 get fill 1, star 3 gets 0.4 and is clipped to its
            // left 16 of 40 px, and star 4 stays grey.
            float fill = Math.max(0, Math.min(1, mStarMark - i));
            if (fill > 0) {
                canvas.clipRect(0, 0, mStarSize * fill, mStarSize);
                canvas.drawPath(mStar, mFillPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = Math.max(0, Math.min(getMeasuredWidth(), event.getX()));
        int star = (int) (x / (mStarSize + mStarDistance));
        // A touch in the gap after a star would give a fraction above 1, so it is capped to a full
        // star. At density 2, x = 72 gives star 1 and (72 - 52) / 40 = 0.5, a mark of 1.5.
        float inStar = Math.min(1f, (x - star * (mStarSize + mStarDistance)) / mStarSize);
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            setStarMark(star + inStar);
        }
        // Returning true for every event keeps move events coming after the first down.
        return true;
    }
}
