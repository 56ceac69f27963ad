package com.belvovio.propro.community.view;

import android.content.Context;

/** The same divider decoration as the staff lists use. */
public class MyDecoration extends com.belvovio.propro.propro.view.MyDecoration {

    public MyDecoration(Context context, int orientation, int size, int colorRes) {
        super(context, orientation, size, colorRes);
    }
}
