package com.belvovio.propro.community.view;

import android.content.Context;
import android.util.AttributeSet;

/** The same clear-icon edit text as the staff screens use. */
public class ClearEditText extends com.belvovio.propro.propro.view.ClearEditText {

    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
