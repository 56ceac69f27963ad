/*
 * Splits its height into 27 equal slots, one per letter plus "#", and draws each label centred
 * horizontally on the bottom edge of its slot. A touch or drag maps the y position back to a slot
 * and reports it.
 */
package com.belvovio.propro.propro.view.a_z;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z index beside a contact list. Touching a letter tells the callback its index and text.
 */
public class SideBar extends View {

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ISideBarSelectCallBack mCallBack;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 1), mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 540 px each slot is 20 px high, so y = 110 gives 110 / 540 * 27 = 5.5,
        // truncated to 5, the letter "F".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // A drag can leave the view, so indexes outside the array are dropped. Every down or move
        // inside reports again, even when the letter is unchanged.
        if (index >= 0 && index < LETTERS.length && mCallBack != null
                && (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)) {
            mCallBack.onSelectStr(index, LETTERS[index]);
        }
        return true;
    }
}
