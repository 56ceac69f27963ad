/*
 * Draws table grid lines under the cells: for each visible child, one line along its bottom edge
 * and one along its right edge, in the line color with a 1 px stroke.
 */
package com.belvovio.propro.propro.view.table_layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.R;

/**
 * 表格单元格的边框线
 */
public class TableItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint = new Paint();

    public TableItemDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.line));
        mPaint.setStrokeWidth(1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only bottom and right edges are drawn, so neighbouring cells share one line and the
            // table's outer top and left edges get none.
            c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), mPaint);
            c.drawLine(child.getRight(), child.getTop(), child.getRight(), child.getBottom(), mPaint);
        }
    }
}
