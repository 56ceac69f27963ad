// Stand-in for MPAndroidChart's com.github.mikephil.charting.utils.ViewPortHandler (chart library, not served by
// any Maven registry): the chart's drawing area, handed to value formatters; the stand-in draws nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
