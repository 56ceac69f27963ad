package com.belvovio.propro.propro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView for long texts (a supplier's address or business scope): it wraps over as many lines
 * as the text needs.
 */
public class ManyTextView extends TextView {

    public ManyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(false);
    }
}
