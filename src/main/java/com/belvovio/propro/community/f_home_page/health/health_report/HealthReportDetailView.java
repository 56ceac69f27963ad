/*
 * Callbacks the detail presenter calls with the symptom text, the chart data, or a failure
 * message.
 */
package com.belvovio.propro.community.f_home_page.health.health_report;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface HealthReportDetailView {
    void success(List<String> xValue, List<String> yValue, List<Entry> mEntries);

    void failed(String message);

    void showSymptom(String symptom);
}
