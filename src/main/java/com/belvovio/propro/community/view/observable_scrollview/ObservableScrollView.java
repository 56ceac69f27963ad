/*
 * Forwards each scroll change to one registered callback as the new horizontal and vertical
 * offsets.
 */
package com.belvovio.propro.community.view.observable_scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position (x, y) to one callback.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * Holds at most one callback. Setting another one replaces it, and setting null stops the
     * reports.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The callback runs after ScrollView's own handling and receives only the new position;
        // the old values are not passed on.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }
}
