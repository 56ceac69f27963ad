package com.belvovio.propro.community.view.loading_layout;

import android.content.Context;
import android.util.AttributeSet;

/** The residents' screens use the same state container as the staff screens. */
public class LoadingLayout extends com.belvovio.propro.propro.view.loading_layout.LoadingLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
