/*
 * Places its children evenly around a circle, starting at the top and going clockwise, and turns a
 * tap on any child into a selection callback followed by a click callback. onFinishInflate
 * attaches the tap handlers, so only children present after inflation get them. onMeasure keeps
 * the height at or below the width, and onLayout derives the radius from the largest child.
 * mSelected is the only state, and the tap handlers and getSelectedItem share it.
 */
package com.belvovio.propro.community.view.circle_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A round menu: its CircleTextView children sit on a circle, the first at the top and the others clockwise.
 * A tap on an item selects it (OnItemSelectedListener) and then reports the click (OnItemClickListener), each
 * with the item's position and its three texts. The first item is selected at the start.
 */
public class CircleLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, long id, String name1, String name2, String name3);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(View view, int position, long id, String name1, String name2, String name3);
    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemSelectedListener mOnItemSelectedListener;
    /**
     * Index of the last tapped child. It starts at 0, so getSelectedItem returns the first child
     * before any tap, or null when there are no children.
     */
    private int mSelected = 0;

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public View getSelectedItem() {
        return getChildAt(mSelected);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each child must be a CircleTextView, because the handler casts to it. The position is
        // captured in a final local for each child.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleTextView item = (CircleTextView) v;
                    // The selection is recorded before either listener runs, so both listeners
                    // already see this child from getSelectedItem.
                    mSelected = position;
                    if (mOnItemSelectedListener != null) {
                        mOnItemSelectedListener.onItemSelected(v, position, v.getId(), item.getName1(), item.getName2(), item.getName3());
                    }
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position, v.getId(), item.getName1(), item.getName2(), item.getName3());
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // An unspecified height takes the width, and the height is then capped at the width. Width
        // 600 with an exact height of 800 gives 600x600, while an exact height of 400 gives
        // 600x400.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, Math.min(width, height));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int itemSize = 0;
        for (int i = 0; i < count; i++) {
            itemSize = Math.max(itemSize, Math.max(getChildAt(i).getMeasuredWidth(), getChildAt(i).getMeasuredHeight()));
        }
        // Shrinks the circle by half the largest child so that items stay inside. For example,
        // 600x600 with 100-pixel items gives 300 - 50 = 250, and the radius is never below 0.
        int radius = Math.max(0, Math.min(cx, cy) - itemSize / 2);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // With 4 items the angles are -90, 0, 90 and 180 degrees, which put the items at the
            // top, right, bottom and left, because screen y grows downward.
            double angle = Math.toRadians(-90 + 360.0 * i / count);
            int x = cx + (int) (radius * Math.cos(angle));
            int y = cy + (int) (radius * Math.sin(angle));
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The remainders keep odd sizes whole; a 51-wide child spans x-25 to x+26.
            child.layout(x - w / 2, y - h / 2, x + w / 2 + w % 2, y + h / 2 + h % 2);
        }
    }
}
