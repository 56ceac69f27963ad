/*
 * Shows a list of notice lines one at a time inside a ViewFlipper. Each line is a single-line
 * TextView that reports its own index to the listener when tapped. setViews replaces any earlier
 * lines and restarts flipping only when there is more than one line.
 */
package com.belvovio.propro.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belvovio.propro.R;

import java.util.List;

/**
 * Notice ticker: one line at a time, the next one every 3 s. A tap reports the shown line's position.
 */
public class AutoVerticalViewView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Optional listener; while it is null, taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public AutoVerticalViewView(Context context) {
        super(context);
    }

    public AutoVerticalViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setViews(List<String> texts) {
        // Stopping and clearing first lets setViews be called again with new text without leaving
        // old lines or a running timer.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < texts.size(); i++) {
            // Each click handler captures its own index, so tapping the third line reports 2.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(texts.get(i));
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextColor(getResources().getColor(R.color.title_2));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(tv);
        }
        // The interval is in milliseconds, so 3000 shows each line for 3 seconds.
        setFlipInterval(3000);
        // With zero or one line there is nothing to cycle through, so the flipper stays still.
        if (texts.size() > 1) {
            startFlipping();
        }
    }
}
