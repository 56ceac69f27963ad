/*
 * Shows each item's title as a one-line TextView inside a ViewFlipper that fades to the next every
 * three seconds, and reports taps to the registered listener by item index.
 */
package com.belvovio.propro.propro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.bean.AutoNoticeVerticalData;

import java.util.List;

/**
 * 竖直方向自动滚动的公告条，每3秒换一条
 */
public class AutoVerticalViewView extends ViewFlipper {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AutoVerticalViewView(Context context) {
        super(context);
    }

    public AutoVerticalViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViews(List<AutoNoticeVerticalData> datas) {
        // Stopping and removing first lets the view be refilled repeatedly without old items
        // lingering or the previous flip cycle running on; datas must not be null.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            // Captured per item so that each click reports that item's own index.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(datas.get(i).getTitle());
            textView.setSingleLine(true);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(getResources().getColor(R.color.title_2));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(textView);
        }
        setInAnimation(getContext(), android.R.anim.fade_in);
        setOutAnimation(getContext(), android.R.anim.fade_out);
        setFlipInterval(3000);
        // With zero or one item there is nothing to flip to, so flipping starts only for two or
        // more.
        if (datas.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
