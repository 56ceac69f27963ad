// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (chart renderer, not served by
// any Maven registry): the chart's description text, kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
