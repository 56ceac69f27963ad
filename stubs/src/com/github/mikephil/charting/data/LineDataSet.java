// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (chart library, not served by any
// Maven registry): a line's entries and look, kept.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode { LINEAR, CUBIC_BEZIER }

    private Mode mode = Mode.LINEAR;
    private int circleColor;
    private float lineWidth;
    private float circleRadius;
    private Drawable fillDrawable;
    private int fillColor;
    private boolean drawFilled;
    private float highlightLineWidth;
    private float[] highlightDash;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    /**
     * Stored as given, unlike MPAndroidChart, which clamps the width to 0.2–10 dp and converts it
     * to pixels.
     */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        highlightDash = new float[]{lineLength, spaceLength, phase};
    }
}
