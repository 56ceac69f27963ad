/*
 * Hosts the older MainHomePageFragment in a bare FragmentActivity and checks its four statistics
 * pages against the local backend from StaffHomeTestBase. It asserts the tab titles, the six-box
 * grid on the first page, and the first bar of the chart in Vp2Fragment. It also checks that the
 * sign-in button opens a screen showing a ten-character date.
 */
package com.belvovio.propro.propro.w_home_page;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_home_page.new_sign_in.SignActivity;
import com.belvovio.propro.propro.w_home_page.vp.Vp2Fragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The old work-order statistics dashboard (nothing hosts it: shown in a plain screen). */
@RunWith(RobolectricTestRunner.class)
public class OldDashboardTest extends StaffHomeTestBase {

    @Test
    public void theDashboardPagesShowTheWorkOrderStatistics() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainHomePageFragment()).commitNow();
        ViewPager pages = host.findViewById(R.id.vp);
        // The pager's adapter can still be null right after commitNow, so the wait checks for null
        // before reading the count.
        Net.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 4);
        TabLayout tabs = host.findViewById(R.id.tablayout);
        assertEquals("工单来源", tabs.getTabAt(1).getText().toString());
        // Laying out the window makes the pager create its page views, so child 0 exists for the
        // lookup below.
        layout(host);
        RecyclerView boxes = pages.getChildAt(0).findViewById(R.id.rclv_nine_box);
        assertEquals(6, boxes.getAdapter().getItemCount());
        Fragment vp2 = null;
        // The chart fragment is found by type among the host's fragments. If none is attached, vp2
        // stays null and the next line throws.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (f instanceof Vp2Fragment) vp2 = f;
        BarChart sources = vp2.getView().findViewById(R.id.bc_chart);
        // three of the four orders are public-area repairs
        assertEquals(3f, ((BarDataSet) sources.getBarData().getDataSetByIndex(0)).getValues().get(0).getY(), 0f);
        // the sign-in button opens the old clock-in screen
        SignActivity sign = tap(host, R.id.bt_sign_in);
        // The date field is expected to hold ten characters, the length of a date such as
        // 2024-05-20.
        Net.until(() -> text(sign, R.id.tv_date).length() == 10);
    }
}
