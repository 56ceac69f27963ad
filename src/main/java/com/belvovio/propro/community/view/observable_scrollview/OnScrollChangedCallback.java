package com.belvovio.propro.community.view.observable_scrollview;

/**
 * Told the scroll position of an ObservableScrollView each time it scrolls.
 */
public interface OnScrollChangedCallback {
    void onScroll(int x, int y);
}
