/*
 * Opens the health calendar from the health life screen's second button and checks the first
 * entry's title and date. It then opens that entry and checks its title, date, web body and
 * banner. It ends by loading more, which only checks that the request carries the next page
 * number.
 */
package com.belvovio.propro.community.f_home_page.health;

import android.content.Intent;
import android.webkit.WebView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_home_page.HomeTestBase;
import com.belvovio.propro.community.f_home_page.health.health_calendar.HealthCalendarActivity;
import com.belvovio.propro.community.f_home_page.health.health_calendar.HealthCalendarDetailActivity;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse the health calendar (health life, button 2) and read an entry. */
@RunWith(RobolectricTestRunner.class)
public class HealthCalendarTest extends HomeTestBase {

    @Test
    public void browseTheCalendarAndReadAnEntry() {
        HealthCalendarActivity list = tap(open(new Intent(app, HealthLifeActivity.class)), R.id.bt2);
        XRecyclerView rv = list.findViewById(R.id.xrclv_health_calendar);
        // Waits for the two served entries before row zero is read.
        Net.until(() -> count(rv) == 2);
        assertEquals("五月：义诊进社区", text(row(list, rv, 0), R.id.tv_calendar_title));
        assertEquals("2024-05-01", text(row(list, rv, 0), R.id.tv_calendar_date));

        HealthCalendarDetailActivity detail = tap(list, row(list, rv, 0).findViewById(R.id.cv_item));
        Net.until(() -> !text(detail.getWindow().getDecorView(), R.id.tv_health_calendar_title).isEmpty());
        assertEquals("2024-05-01", text(detail.getWindow().getDecorView(), R.id.tv_health_calendar_createtime));
        // The entry's body is loaded into the WebView as data, so the shadow's last
        // loadDataWithBaseURL call holds its text.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("义诊"));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.cu_banner).getVisibility());

        // load-more past the end
        rv.loadMore();
        // Loading more after the first page must ask for page 2, even though there are no further
        // entries.
        Net.until(() -> last("/api/health/calendar/list").param("pageIndex").equals("2"));
    }
}
