// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (chart renderer, not served by any
// Maven registry): keeps its BarData and settings, draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean drawBarShadow;
    private boolean highlightFullBarEnabled;
    private boolean drawValueAboveBar = true;
    private float groupFromX;
    private float groupSpace;
    private float barSpace;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BarData getBarData() {
        return mData;
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** Places the data sets' bars side by side in groups starting at fromX (kept, not drawn). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        this.groupFromX = fromX;
        this.groupSpace = groupSpace;
        this.barSpace = barSpace;
        notifyDataSetChanged();
    }
}
