package com.belvovio.propro.propro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The container of a detail screen's picture banner; callers only show or hide it. */
public class CustomLayout extends RelativeLayout {

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
