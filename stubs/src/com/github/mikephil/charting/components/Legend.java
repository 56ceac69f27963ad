// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (chart renderer, not served by any
// Maven registry): the legend settings, kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {

    /**
     * These enums hold only some of the library's constants, so code that names others, such as
     * LegendForm.LINE, does not compile against this stub.
     */
    public enum LegendPosition { RIGHT_OF_CHART_INSIDE }

    public enum LegendForm { SQUARE, CIRCLE }

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { HORIZONTAL }

    private LegendPosition position;
    private LegendForm form = LegendForm.SQUARE;
    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private LegendOrientation orientation;
    private float formSize;
    private float formLineWidth;
    private float xEntrySpace;
    private boolean wordWrapEnabled;
    private boolean drawInside;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setWordWrapEnabled(boolean enabled) {
        wordWrapEnabled = enabled;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean value) {
        drawInside = value;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }
}
