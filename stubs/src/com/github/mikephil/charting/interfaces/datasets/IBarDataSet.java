// Stand-in for MPAndroidChart's com.github.mikephil.charting.interfaces.datasets.IBarDataSet (chart library, not
// served by any Maven registry): what BarData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface IBarDataSet {

    String getLabel();

    int getEntryCount();
}
