/*
 * Switches a frame between four states: a spinner with loading text, the layout's own content
 * children, an empty message and a state (error) message. The constructor builds the three state
 * views and adds them as the first children. Every public show method ends in one private pass
 * over all children, which makes either the one requested state view or all the non-state children
 * visible. The empty and state texts fill the whole frame, so their click listeners catch taps
 * anywhere over it.
 */
package com.belvovio.propro.propro.view.loading_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvovio.propro.R;

/**
 * Shows one of four states over its own children: loading, content (the children), empty and
 * error ("state"). A tap on the empty or the error view runs the listener the screen set.
 */
public class LoadingLayout extends FrameLayout {

    private LinearLayout mLoadingView;
    private TextView mEmptyView;
    private TextView mStateView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    /**
     * Children inflated from XML are added after this constructor returns, so they come after the
     * three state views and keep their own visibility until the next show call.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = new LinearLayout(context);
        mLoadingView.setId(R.id.loading_layout_loading);
        mLoadingView.setOrientation(LinearLayout.VERTICAL);
        mLoadingView.setGravity(Gravity.CENTER);
        mLoadingView.addView(new ProgressBar(context));
        TextView loadingText = new TextView(context);
        loadingText.setText(R.string.loading_layout_loading);
        mLoadingView.addView(loadingText);
        mEmptyView = stateText(context, R.id.loading_layout_empty);
        mStateView = stateText(context, R.id.loading_layout_state);
        addView(mLoadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mStateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Hides the three state views at start so the layout first looks like plain content.
        show(null);
    }

    private TextView stateText(Context context, int id) {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setGravity(Gravity.CENTER);
        // The 60 px top and bottom padding is in raw pixels, not dp.
        textView.setPadding(0, 60, 0, 60);
        return textView;
    }

    /** Shows the given state view, or the content (the other children) when it is null. */
    private void show(View state) {
        // A child is shown when it is the requested view, or when the request is null and the
        // child is not one of the three state views; for example, showEmpty leaves only mEmptyView
        // visible and every content child GONE.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == mLoadingView || child == mEmptyView || child == mStateView;
            child.setVisibility(child == state || (state == null && !isState) ? VISIBLE : GONE);
        }
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        showEmpty(getContext().getString(R.string.loading_layout_empty));
    }

    public void showEmpty(String text) {
        mEmptyView.setText(text);
        show(mEmptyView);
    }

    public void showState() {
        showState(getContext().getString(R.string.loading_layout_state));
    }

    public void showState(String msg) {
        mStateView.setText(msg);
        show(mStateView);
    }

    public void setEmptyClickListener(OnClickListener listener) {
        mEmptyView.setOnClickListener(listener);
    }

    public void setStateClickListener(OnClickListener listener) {
        mStateView.setOnClickListener(listener);
    }
}
