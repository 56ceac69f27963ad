/*
 * Robolectric tests of the device archive screens. The 设备档案 card in the 设施巡检 grid starts nothing
 * and only shows a toast, so the query screen is built directly with Robolectric. From there, a
 * system is picked from a dialog and the query opens a filtered list, whose row opens a five-page
 * device pager. Picking a different system must drop a device name chosen under the old one.
 */
package com.belvovio.propro.propro.w_office.facility_inspect;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_office.OfficeTabTestBase;
import com.belvovio.propro.propro.w_office.facility_inspect.device_info.DeviceInfoVpActivity;
import com.belvovio.propro.propro.w_office.facility_inspect.device_info.DeviceQueryConditionActivity;
import com.belvovio.propro.propro.w_office.facility_inspect.device_info.DeviceQueryListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Device archives. The 设施巡检 grid only says the project has no access; the query screen is opened on its own. */
@RunWith(RobolectricTestRunner.class)
public class DeviceArchivesTest extends OfficeTabTestBase {

    @Test
    public void gridIsClosed() {
        FragmentActivity tab = officeTab();
        // rclv_facility is the 设施巡检 grid; its card must start no activity and must show
        // 您所在的项目暂未开放.
        card(office.findViewById(R.id.rclv_facility), "设备档案").performClick();
        assertNull(shadowOf(tab).getNextStartedActivity());
        assertEquals("您所在的项目暂未开放", toast());
    }

    @Test
    public void queryBySystem() {
        DeviceQueryConditionActivity a = Robolectric.buildActivity(DeviceQueryConditionActivity.class).setup().get();
        int before = b.log.size();
        a.findViewById(R.id.llay_query_system).performClick();
        served("/app-wgb/archives/device/param/system/list", before);
        assertEquals("11", last("/app-wgb/archives/device/param/system/list").param("compId"));
        // The system list appears in a dialog; picking 给排水系统 sets the system that the query passes
        // on as mSystemId "1".
        card(dialog().getWindow().getDecorView(), "给排水系统").performClick();
        a.findViewById(R.id.tv_query).performClick();
        Intent query = shadowOf(a).getNextStartedActivity();
        assertEquals("1", query.getStringExtra("mSystemId"));
        before = b.log.size();
        DeviceQueryListActivity list = open(query);
        served("/app-wgb/archives/device/list", before);
        card(list, "阳光社区/给排水系统/1号水泵").performClick();
        // The list is limited to that system, so the 供配电系统 cabinet must be absent.
        assertFalse(shows(list, "阳光社区/供配电系统/配电柜"));
        DeviceInfoVpActivity info = open(shadowOf(list).getNextStartedActivity());
        // The device pager must have five pages.
        assertEquals(5, ((ViewPager) info.findViewById(R.id.vp_device_info)).getAdapter().getCount());
    }

    @Test
    public void changingTheSystemDropsThePickedDevice() {
        DeviceQueryConditionActivity a = Robolectric.buildActivity(DeviceQueryConditionActivity.class).setup().get();
        int before = b.log.size();
        a.findViewById(R.id.llay_query_system).performClick();
        served("/app-wgb/archives/device/param/system/list", before);
        card(dialog().getWindow().getDecorView(), "给排水系统").performClick();
        before = b.log.size();
        a.findViewById(R.id.llay_query_device_name).performClick();
        served("/app-wgb/archives/device/param/device/list", before);
        card(dialog().getWindow().getDecorView(), "水泵").performClick();
        before = b.log.size();
        // Re-opening the system picker after 水泵 was chosen and switching to 供配电系统 must clear the
        // device name; if it did not, the query would pair the new system with 水泵, and 配电柜 would
        // not be listed.
        a.findViewById(R.id.llay_query_system).performClick();
        served("/app-wgb/archives/device/param/system/list", before);
        card(dialog().getWindow().getDecorView(), "供配电系统").performClick();
        a.findViewById(R.id.tv_query).performClick();
        before = b.log.size();
        DeviceQueryListActivity list = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/archives/device/list", before);
        card(list, "阳光社区/供配电系统/配电柜");
    }
}
