/*
 * Tests three list screens reached from the my tab, plus the detail screens of two of them,
 * against the seeded backend records. Each test opens a screen, waits for its list request, and
 * then calls row, which lays out the window so that the first view holder exists. It then compares
 * the row's text. Detail tests note the log size after the row tap but before building the detail
 * screen, because the detail request goes out while that screen is being set up.
 */
package com.belvovio.propro.community.f_my.health_hut;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.R;
import com.belvovio.propro.community.f_my.MyTestBase;
import com.belvovio.propro.community.f_my.member.MemberFamilyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs M8 (household members), M10 (service appointments) and M11 (registered activities). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends MyTestBase {

    @Test
    public void householdMembers() {
        // This log size is taken before the tab loads; that is harmless, because only the list
        // path is awaited.
        int before = b.log.size();
        MemberFamilyActivity a = open(myTab(), R.id.rlcy_member_family);
        await("/api/user/house/api/list", before);
        View m = row(a, (RecyclerView) a.findViewById(R.id.xrclv), 0);
        assertEquals("张小花", text(m, R.id.tv_name));
        // The location text joins building, unit and room into one string.
        assertEquals("1栋1单元101", text(m, R.id.tv_room_location));
        assertEquals("13900000012", text(m, R.id.tv_mobile));
    }

    @Test
    public void noHouseholdMembersShowsTheEmptyState() {
        // With the first seeded member record removed, the list comes back empty and the list view
        // is hidden instead of showing rows.
        b.records("house_members").remove(0);
        int before = b.log.size();
        MemberFamilyActivity a = open(myTab(), R.id.rlcy_member_family);
        await("/api/user/house/api/list", before);
        assertEquals(View.GONE, a.findViewById(R.id.xrclv).getVisibility());
    }

    @Test
    public void appointmentsAndTheirDetail() {
        FragmentActivity tab = myTab();
        int before = b.log.size();
        // The first health entry of the tab opens the appointment list.
        MyAppointmentActivity a = open(tab, R.id.tv_health_1);
        await("/api/my/service/order/api/list", before);
        View row = row(a, (RecyclerView) a.findViewById(R.id.xrclv), 0);
        assertEquals("上门体检", text(row, R.id.tv_yuyue_title));
        assertEquals("预约时间：2026-12-20 09:00", text(row, R.id.tv_yuyue_time));
        assertEquals("预约地址：阳光社区卫生站", text(row, R.id.tv_yuyue_address));
        row.findViewById(R.id.cv_item).performClick();
        // This is taken after the card tap but before open, because the detail request is sent
        // when the screen is set up.
        before = b.log.size();
        MyAppointmentDetailActivity d = open(shadowOf(a).getNextStartedActivity());
        // The detail request carries the order id 1 of the tapped row.
        assertEquals("1", await("/api/my/service/order/api/detail", before).param("orderId"));
        // The price is shown with its unit, and the people count with a prefix and suffix.
        assertEquals("80元/次", text(d, R.id.tv_service_price));
        assertEquals("共2人", text(d, R.id.tv_service_people_num));
        assertEquals("阳光社区卫生站", text(d, R.id.tv_service_provider));
    }

    @Test
    public void activitiesAndTheirDetail() {
        FragmentActivity tab = myTab();
        int before = b.log.size();
        // The second health entry opens the list of activities the user signed up for.
        MyActivitiesActivity a = open(tab, R.id.tv_health_2);
        await("/api/my/activity/api/list", before);
        View row = row(a, (RecyclerView) a.findViewById(R.id.xrclv), 0);
        assertEquals("社区健步走", text(row, R.id.tv_near_title));
        assertEquals("活动地址：阳光公园", text(row, R.id.tv_near_address));
        // The free badge is visible for this seeded activity.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_free_status).getVisibility());
        row.findViewById(R.id.cv_item).performClick();
        before = b.log.size();
        MyActivitiesDetailActivity d = open(shadowOf(a).getNextStartedActivity());
        assertEquals("1", await("/api/my/activity/api/detail", before).param("activityId"));
        assertEquals("社区健步走", text(d, R.id.tv_title));
        // The detail info joins two fields with a slash.
        assertEquals("阳光社区居委会/0755-12345678", text(d, R.id.tv_detail_info));
    }
}
