/*
 * Lays out picture cells in a square grid with a fixed cell size and rebuilds those cells whenever
 * setUrlList is called. setUrlList copies the addresses, rebuilds every cell from the current row
 * position and show-all flag, and picks the column count. onMeasure and onLayout then size and
 * place the cells using the current spacing. Each cell's click reports the row, the index, the
 * address, the layout's own list and the ImageView, which the listener can use for the
 * shared-element transition.
 */
package com.belvovio.propro.propro.view.nine_grid_layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.propro.view.nine_grid_layout.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures in a grid (2 columns for 4 pictures, else 3). With more than nine and
 * setIsShowAll(false) the ninth cell shows "+N"; with setIsShowAll(true) every picture is shown.
 * A tap calls the OnItemPictureClickListener; each picture has a transition name for the preview.
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    /**
     * The layout's own copy of the addresses; the listener receives this same list, which the next
     * setUrlList clears and refills.
     */
    private final List<String> mUrlList = new ArrayList<>();
    private OnItemPictureClickListener mListener;
    private int mItemPosition;
    private boolean mIsShowAll;
    private float mSpacing = 3;
    private int mColumns = 3;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnItemPictureClickListener listener) {
        mListener = listener;
    }

    public void setItemPosition(int itemPosition) {
        mItemPosition = itemPosition;
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /** The gap between pictures, in dp. */
    public void setSpacing(float spacing) {
        // Takes effect on the next measure and layout pass; this setter does not request one.
        mSpacing = spacing;
    }

    public void setUrlList(List<String> urlList) {
        mUrlList.clear();
        if (urlList != null) {
            mUrlList.addAll(urlList);
        }
        // Call setItemPosition and setIsShowAll before this, because the cells read both when they
        // are built; later changes leave existing transition names and the "+N" cell as they are.
        removeAllViews();
        int shown = mIsShowAll ? mUrlList.size() : Math.min(MAX_COUNT, mUrlList.size());
        // Four pictures use a 2 x 2 grid; any other count uses three columns.
        mColumns = shown == 4 ? 2 : 3;
        for (int i = 0; i < shown; i++) {
            // Only the ninth cell of a capped list gets an overlay count: 12 addresses give "+3"
            // on cell 8, while exactly 9 give 0 and no overlay.
            addView(cell(i, !mIsShowAll && i == MAX_COUNT - 1 ? mUrlList.size() - MAX_COUNT : 0));
        }
        requestLayout();
    }

    private View cell(final int position, int more) {
        FrameLayout frame = new FrameLayout(getContext());
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setTransitionName(Utils.getNameByPosition(mItemPosition, position));
        frame.addView(imageView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Glide.with(getContext()).load(mUrlList.get(position)).centerCrop().into(imageView);
        if (more > 0) {
            TextView moreText = new TextView(getContext());
            moreText.setText("+" + more);
            moreText.setTextColor(Color.WHITE);
            moreText.setTextSize(24);
            moreText.setGravity(Gravity.CENTER);
            moreText.setBackgroundColor(0x66000000);
            frame.addView(moreText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        frame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // mItemPosition is read at click time, not when the cell was built.
                    mListener.onItemPictureClick(mItemPosition, position, mUrlList.get(position), mUrlList, imageView);
                }
            }
        });
        return frame;
    }

    private int spacingPx() {
        // Converts the dp spacing to pixels and truncates; 3 dp at density 2 gives 6 px.
        return (int) (mSpacing * getResources().getDisplayMetrics().density);
    }

    private int cellSize(int width) {
        // Always divides by three, even for a 2-column grid, so four pictures fill two thirds of
        // the width; 300 px with 6 px spacing gives (300 - 12) / 3 = 96.
        return (width - spacingPx() * (3 - 1)) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = cellSize(width);
        // Rows come from ceiling division: 5 cells in 3 columns give 2 rows, so the height is 2 *
        // 96 + 6 = 198; no cells give a height of 0.
        int rows = (getChildCount() + mColumns - 1) / mColumns;
        int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, rows == 0 ? 0 : rows * size + (rows - 1) * spacingPx());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Positions are relative to this view; cell 4 with 3 columns lands in column 1, row 1,
            // so left = top = 96 + 6 = 102.
            int left = (i % mColumns) * (size + spacingPx());
            int top = (i / mColumns) * (size + spacingPx());
            getChildAt(i).layout(left, top, left + size, top + size);
        }
    }
}
