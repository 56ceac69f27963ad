/*
 * Walks the service booking flow from the health life screen: the service types, the services of
 * one type, a service's detail and the booking form. It checks the form's prefilled values and its
 * two rejections, an incomplete form and a short phone number. Then a valid booking is sent, after
 * which the detail hides its book button. A second test checks that a guest sees no book button
 * and that no booked-status request is made.
 */
package com.belvovio.propro.community.f_home_page.health;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_home_page.HomeTestBase;
import com.belvovio.propro.community.f_home_page.health.health_service_reservation_type.HealthServiceTypeActivity;
import com.belvovio.propro.community.f_home_page.health.health_service_reservation_type.ReservationNowActivity;
import com.belvovio.propro.community.f_home_page.health.health_service_reservation_type.ServiceReservationActivity;
import com.belvovio.propro.community.f_home_page.health.health_service_reservation_type.ServiceReservationDetailActivity;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Book a health or life service. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBookingTest extends HomeTestBase {

    @Test
    public void pickATypeAndAServiceThenBookIt() {
        HealthServiceTypeActivity types = tap(open(new Intent(app, HealthLifeActivity.class)), R.id.bt7);
        XRecyclerView grid = types.findViewById(R.id.xrclv_health_service_type);
        // Waits for both served types before the first is opened.
        Net.until(() -> count(grid) == 2);
        ServiceReservationActivity list = tap(types, row(types, grid, 0).findViewById(R.id.cv_item));
        assertEquals("上门体检", ((TextView) list.findViewById(R.id.tv_service_reservation_type)).getText().toString());
        XRecyclerView items = list.findViewById(R.id.xrclv_service_reservation);
        Net.until(() -> count(items) == 1);
        assertEquals("预约时间：08:30-11:30", text(row(list, items, 0), R.id.tv_yuyue_time));

        ServiceReservationDetailActivity detail = tap(list, row(list, items, 0).findViewById(R.id.cv_item));
        View book = detail.findViewById(R.id.bt_reservation_now);
        TextView price = detail.findViewById(R.id.tv_service_price);
        // Button visibility and price are awaited together since either may be set after the
        // other.
        Net.until(() -> book.getVisibility() == View.VISIBLE && !price.getText().toString().isEmpty());
        assertEquals("99元/次", ((TextView) detail.findViewById(R.id.tv_service_price)).getText().toString());
        // No one has booked this service yet, so the count is zero.
        assertEquals("0人已预约", ((TextView) detail.findViewById(R.id.tv_service_people_num)).getText().toString());

        ReservationNowActivity form = tap(detail, book);
        // The contact phone is prefilled before the user types anything.
        assertEquals("13800000001", ((EditText) form.findViewById(R.id.et_linkman_mobile)).getText().toString());
        // The booking time is prefilled, with seconds fixed at :00.
        assertTrue(((EditText) form.findViewById(R.id.et_reservation_time)).getText().toString().endsWith(":00"));
        form.findViewById(R.id.bt_submit).performClick();
        // Submitting with required fields empty is rejected by a toast.
        assertEquals("请检查信息是否填写完整", toast());
        ((EditText) form.findViewById(R.id.et_linkman_name)).setText("张居民");
        ((EditText) form.findViewById(R.id.et_reservation_people_num)).setText("1");
        ((EditText) form.findViewById(R.id.et_reservation_location)).setText("1栋1单元101");
        ((EditText) form.findViewById(R.id.et_linkman_mobile)).setText("138");
        form.findViewById(R.id.bt_submit).performClick();
        settle();
        // With every other field filled, a three-digit phone must still block the order request;
        // settle runs pending work so a sent request would be found.
        assertNull("a bad phone number is not sent", last("/api/service/api/order/add"));

        ((EditText) form.findViewById(R.id.et_linkman_mobile)).setText("13800000001");
        form.findViewById(R.id.bt_submit).performClick();
        Net.until(() -> "预约成功".equals(toast()));
        // The location typed in reaches the server as orderPlace.
        assertEquals("1栋1单元101", last("/api/service/api/order/add").param("orderPlace"));
        // the detail asks again: booked, so the button goes
        Net.until(() -> book.getVisibility() == View.GONE);
    }

    @Test
    public void loggedOutUsersCannotBook() {
        // A user id of 0 makes the app treat the user as logged out.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userId_community", "0").commit();
        ServiceReservationDetailActivity detail = open(new Intent(app, ServiceReservationDetailActivity.class).putExtra("id", "1"));
        Net.until(() -> !((TextView) detail.findViewById(R.id.tv_service_title)).getText().toString().isEmpty());
        assertEquals(View.GONE, detail.findViewById(R.id.bt_reservation_now).getVisibility());
        // For a guest the detail never asks whether the service was already booked.
        assertNull(last("/api/service/api/is/order/add"));
    }
}
