// Stand-in for me.shihao.library.XRecyclerView (pull-to-refresh / load-more RecyclerView library, not served by
// any Maven registry). A plain RecyclerView with the members the app calls; no gesture UI: refresh() and
// loadMore() (or the listener itself) trigger the callbacks.
package me.shihao.library;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class XRecyclerView extends RecyclerView {

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private boolean noMore;
    private String noMoreText;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XRecyclerView verticalLayoutManager() {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        return this;
    }

    public XRecyclerView gridLayoutManager(int spanCount) {
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /** Starts (true) or ends (false) a refresh; starting one calls onRefresh as a pull would. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !this.refreshing) {
            refresh();
        } else if (!refreshing) {
            this.refreshing = false;
        }
    }

    /** What a pull-down does: clears the no-more state and calls onRefresh. */
    public void refresh() {
        refreshing = true;
        noMore = false;
        noMoreText = null;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /** What scrolling to the end does: calls onLoadMore unless loadMoreNoData was called. Returns whether it did. */
    public boolean loadMore() {
        if (noMore || onRefreshListener == null) {
            return false;
        }
        onRefreshListener.onLoadMore();
        return true;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void loadMoreNoData() {
        loadMoreNoData(null);
    }

    public void loadMoreNoData(String text) {
        refreshing = false;
        noMore = true;
        noMoreText = text;
    }

    /** Like loadMoreNoData, without a footer text. */
    public void loadMoreNoView() {
        loadMoreNoData(null);
    }

    public boolean isNoMore() {
        return noMore;
    }

    public String getNoMoreText() {
        return noMoreText;
    }
}
