package com.belvovio.propro.community.view;

import android.content.Context;
import android.util.AttributeSet;

/** The same fully measured grid as the staff screens use. */
public class DirectoryScrollGridView extends com.belvovio.propro.propro.view.DirectoryScrollGridView {

    public DirectoryScrollGridView(Context context) {
        super(context);
    }

    public DirectoryScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
