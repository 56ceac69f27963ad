/*
 * Keeps one header view supplied by the listener and draws it by hand over the top of the list; it
 * is never added as a child. Every scroll callback finds the group of the first visible row, lets
 * the listener rebind the header for it, re-measures the header and redraws. The header is also
 * re-measured after each layout, so its width follows the list's width.
 */
package com.belvovio.propro.propro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView that pins a header view over its top edge, refreshed for the first
 * visible group while the list scrolls.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnHeaderUpdateListener {
        View getPinnedHeader();

        void updatePinnedHeader(View headerView, int firstVisibleGroupPos);
    }

    private OnHeaderUpdateListener mHeaderUpdateListener;
    private View mHeaderView;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
        setOnScrollListener(this);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnHeaderUpdateListener(OnHeaderUpdateListener listener) {
        mHeaderUpdateListener = listener;
        // The header view is fetched only here, so a different header needs this setter to be
        // called again.
        mHeaderView = listener == null ? null : listener.getPinnedHeader();
        requestLayout();
        refreshHeader();
    }

    private void refreshHeader() {
        if (mHeaderView == null || mHeaderUpdateListener == null || getExpandableListAdapter() == null
                || getExpandableListAdapter().getGroupCount() == 0) {
            return;
        }
        int group = getPackedPositionGroup(getExpandableListPosition(getFirstVisiblePosition()));
        // Math.max keeps the index at 0 or above, so the listener is never handed a negative
        // group.
        mHeaderUpdateListener.updatePinnedHeader(mHeaderView, Math.max(group, 0));
        measureHeader();
        invalidate();
    }

    private void measureHeader() {
        // The width is forced to the list's own and the height is left unspecified, so the header
        // takes its natural height. Laying it out at 0,0 is what places it on the list's top edge.
        mHeaderView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        mHeaderView.layout(0, 0, mHeaderView.getMeasuredWidth(), mHeaderView.getMeasuredHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mHeaderView != null) {
            measureHeader();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it covers them, and only once the first row has scrolled out
        // of view; at position 0 the real first row shows instead.
        if (mHeaderView != null && getExpandableListAdapter() != null && getExpandableListAdapter().getGroupCount() > 0
                && getFirstVisiblePosition() > 0) {
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        refreshHeader();
    }
}
