/*
 * Checks the health report screen and the trend detail of one indicator, whose trend request goes
 * to a separate host. The first test reads the profile line and indicator list, then opens the
 * first indicator's trend. It checks the request's field, the tip, the reasons and the chart's
 * first x value, and then switches to the month view. Other tests cover two quick month taps and
 * an indicator that has no data.
 */
package com.belvovio.propro.community.f_home_page.health;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_home_page.HomeTestBase;
import com.belvovio.propro.community.f_home_page.health.health_report.HealthReportActivity;
import com.belvovio.propro.community.f_home_page.health.health_report.HealthReportDetailActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** See my health report and an indicator's trend (the trend comes from the SaaS host uat.saas.example). */
@RunWith(RobolectricTestRunner.class)
public class HealthReportTest extends HomeTestBase {

    @Test
    public void reportThenTrendByYearAndMonth() {
        HealthReportActivity report = tap(open(new Intent(app, HealthLifeActivity.class)), R.id.bt3);
        assertEquals("张三 | 男 | 28", ((TextView) report.findViewById(R.id.tv_health_info)).getText().toString());
        RecyclerView indicators = report.findViewById(R.id.rclv_health);
        // The report lists five indicators; row zero is the one opened below.
        assertEquals(5, count(indicators));
        assertEquals("体重", text(row(report, indicators, 0), R.id.tv_health_info_type));

        HealthReportDetailActivity trend = tap(report, row(report, indicators, 0).findViewById(R.id.cv_item));
        LineChart chart = trend.findViewById(R.id.line_chart);
        // The chart has no data until the trend reply arrives, so nothing is read before then.
        Net.until(() -> chart.getData() != null);
        assertEquals("uat.saas.example", last("/saasiot/api/ubody/report/detail").host);
        assertEquals("Height", last("/saasiot/api/ubody/report/detail").param("field"));
        assertEquals("体重略低于理想体重", ((TextView) trend.findViewById(R.id.tv_tip)).getText().toString());
        assertEquals(2, count(trend.findViewById(R.id.rclv_health_reason)));
        // In the year view the first point's x is a year, here 2022.
        assertEquals(2022f, firstX(chart), 0f);

        trend.findViewById(R.id.rlay_health_report_month).performClick();
        // The month view sends type 2 and plots x values that join year and month, so the first
        // point becomes 201910.
        Net.until(() -> last("/saasiot/api/ubody/report/detail").param("type").equals("2")
                && firstX(chart) == 201910f);
    }

    /**
     * Returns the x of the first point of the chart's first data set, or NaN while that set is
     * empty, so repeated polling inside Net.until does not throw.
     */
    private static float firstX(LineChart chart) {
        // while the month view loads, the chart may briefly hold an empty set
        List<Entry> values = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        return values.isEmpty() ? Float.NaN : values.get(0).getX();
    }

    /** 月 tapped twice before the reply: each reason and each point shows once. */
    @Test
    public void reasonsAndPointsListedOnceAfterTwoTaps() {
        // Net.watch is called on app before the screen opens so that Net.answered can be awaited
        // afterwards.
        Net.watch(app);
        HealthReportDetailActivity trend = open(new Intent(app, HealthReportDetailActivity.class).putExtra("field", "Height"));
        Net.until(Net::answered);
        trend.findViewById(R.id.rlay_health_report_month).performClick();
        // Two taps before any reply send two month requests; the asserts check that both replies
        // together leave two reasons and two points, not four.
        trend.findViewById(R.id.rlay_health_report_month).performClick();
        Net.until(Net::answered);
        assertEquals(2, count(trend.findViewById(R.id.rclv_health_reason)));
        assertEquals(2, ((LineDataSet) ((LineChart) trend.findViewById(R.id.line_chart)).getData().getDataSetByIndex(0)).getValues().size());
    }

    @Test
    public void anIndicatorWithoutDataSaysSo() {
        HealthReportDetailActivity trend = open(new Intent(app, HealthReportDetailActivity.class).putExtra("field", "Fat"));
        // An indicator field without data ends in a toast instead of a chart.
        Net.until(() -> "暂无数据".equals(toast()));
    }
}
