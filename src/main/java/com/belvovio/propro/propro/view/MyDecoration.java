/*
 * Draws solid divider bars between RecyclerView items. getItemOffsets reserves a strip of mSize
 * pixels under or to the right of every child, and onDraw paints a rectangle into that strip for
 * each child currently laid out. Both methods branch on the same orientation flag, so the gap and
 * the bar always sit on the same side.
 */
package com.belvovio.propro.propro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider lines of the given size (px) and colour resource. HORIZONTAL (0) draws a horizontal line
 * under each row of a vertical list; VERTICAL draws a vertical line right of each item.
 */
public class MyDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private final int mSize;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyDecoration(Context context, int orientation, int size, int colorRes) {
        mOrientation = orientation;
        mSize = size;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the exact HORIZONTAL value picks the bottom strip; any other orientation value gets
        // the right-hand strip.
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The bar starts past the child's bottom margin, where the reserved offset begins.
                // With mSize 2 and a child ending at y 100 with no margin, it fills 100 to 102
                // across the list's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
