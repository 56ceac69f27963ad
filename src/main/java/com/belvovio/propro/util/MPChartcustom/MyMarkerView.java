/*
 * Shows a chart entry's y value in the marker bubble, without a decimal point when the value is
 * whole.
 */
package com.belvovio.propro.util.MPChartcustom;

import android.content.Context;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** The bubble a chart shows over a tapped value: the value's y. */
public class MyMarkerView extends MarkerView {

    private final TextView mTvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        mTvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float y = e.getY();
        // Whole values drop ".0", e.g. 12.0 shows "12" while 12.5 shows "12.5".
        mTvContent.setText(y == (long) y ? String.valueOf((long) y) : String.valueOf(y));
        // The base refresh runs after the text is set, so the marker is sized to the new content.
        super.refreshContent(e, highlight);
    }
}
