package com.belvovio.propro.propro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A GridView that measures all its rows, so that it can sit inside a ScrollView. */
public class DirectoryScrollGridView extends GridView {

    public DirectoryScrollGridView(Context context) {
        super(context);
    }

    public DirectoryScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
