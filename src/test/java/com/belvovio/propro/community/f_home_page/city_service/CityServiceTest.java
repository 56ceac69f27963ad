/*
 * Opens the city service screen from the home tab, waits for its 16 entries, and checks that
 * tapping one passes its site address to WebActivity.
 */
package com.belvovio.propro.community.f_home_page.city_service;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_home_page.HomeTestBase;
import com.belvovio.propro.community.x5.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Open a city service in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class CityServiceTest extends HomeTestBase {

    @Test
    public void aCityServiceOpensItsSiteInTheWebScreen() {
        CityServiceActivity city = fromHome(R.id.rlay_city_service);
        RecyclerView grid = city.findViewById(R.id.rclv_city_service);
        // The grid fills only after the backend replies, so the test waits for all 16 entries
        // before reading rows.
        Net.until(() -> count(grid) == 16);
        assertEquals("天气预报", text(row(city, grid, 0), R.id.tv_service_name));
        // Entry 12 is tapped through its llay_item view; the started intent must name WebActivity
        // and carry the site in its url extra.
        row(city, grid, 12).findViewById(R.id.llay_item).performClick();
        Intent web = shadowOf(city).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.kuaidi100.com/?from=openv", web.getStringExtra("url"));
    }
}
