package com.belvovio.propro.propro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An entry tile of the data bank: a LinearLayout that takes the clicks for its whole area.
 */
public class MyLayout extends LinearLayout {

    public MyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }
}
