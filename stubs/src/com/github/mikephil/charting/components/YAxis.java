// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (chart renderer, not served by any
// Maven registry): the y axis settings, kept.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private boolean drawZeroLine;
    private float spaceTop;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
