/*
 * Robolectric tests for the IoT tab: listing doors and opening one remotely, and the camera area,
 * channel and live video screens. @Before starts StaffStandIns on b, hosts MainLoTFragment and
 * waits for its six tiles, so each test begins on a loaded tab; @After stops it. Tests reach each
 * screen with tap on a tile or row, wait with Net.until, and check text, toasts, dialogs, the door
 * ticket saved in shared preferences and the parameters of recorded requests. Some tests first
 * change records or routes in b to drive empty or offline cases.
 */
package com.belvovio.propro.propro.w_loT;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.backend.StaffStandIns;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.propro.w_loT.door.DoorListActivity;
import com.belvovio.propro.propro.w_loT.door.DoorOpenActivity;
import com.belvovio.propro.propro.w_loT.monitor.MonitoringControlActivity;
import com.belvovio.propro.propro.w_loT.monitor.camera_area.CameraAreaActivity;
import com.belvovio.propro.propro.w_loT.monitor.camera_live.CameraLiveActivity;

import io.vov.vitamio.widget.VideoView;
import me.shihao.library.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Open a door remotely and watch a live camera: from the IoT tab. */
@RunWith(RobolectricTestRunner.class)
public class IotTest extends StaffTabsTestBase {

    /**
     * All three fields are set in openTab before any test body runs.
     */
    private StaffStandIns st;
    private FragmentActivity tab;
    private RecyclerView icons;

    @Before
    public void openTab() throws Exception {
        st = StaffStandIns.start(b);
        tab = host(new MainLoTFragment());
        icons = tab.findViewById(R.id.rclv);
        // Tests pick tiles by position, 0 for doors and 5 for cameras, so all six must be present.
        Net.until(() -> count(icons) == 6);
    }

    @After
    public void stopCloud() throws Exception {
        st.stop();
    }

    @Test
    public void eachTileSaysWhatItIs() {
        assertEquals("云门禁", text(row(tab, icons, 0), R.id.tv_lot_name));
        assertEquals("云监控", text(row(tab, icons, 5), R.id.tv_lot_name));
    }

    @Test
    public void openADoorOfTheProject() {
        row(tab, icons, 1).findViewById(R.id.cv_item).performClick();
        // Tile 1 is not enabled for the project: it only toasts and starts no activity.
        assertEquals("您所在的项目暂未开通此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tab).getNextStartedActivity());

        DoorListActivity doors = tap(tab, row(tab, icons, 0).findViewById(R.id.cv_item));
        RecyclerView locks = doors.findViewById(R.id.xrclv);
        Net.until(() -> count(locks) == 2);
        // The door row joins number, place and state, with a newline before the state.
        assertEquals("1#(东门)\n(正常)", text(row(doors, locks, 0), R.id.tv_door_info));
        // Loading the door list stores ticket-2 under "ticket" in the door preferences.
        assertEquals("ticket-2", app.getSharedPreferences("door", Context.MODE_PRIVATE).getString("ticket", ""));
        row(doors, locks, 1).findViewById(R.id.cv_item).performClick();
        // Row 1 is the offline lock, so tapping it only toasts.
        assertEquals("门禁离线", ShadowToast.getTextOfLatestToast());

        DoorOpenActivity door = tap(doors, row(doors, locks, 0).findViewById(R.id.cv_item));
        // Opening the door screen sends a remote-open request at once, before any button press.
        Net.until(() -> "开门成功".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request open = requests("/wyOwner/openDoorRemote.do").get(0);
        // The request carries the user, device and company ids.
        assertEquals("U1001", open.param("uId"));
        assertEquals("D1", open.param("devCode"));
        assertEquals("company-1", open.param("companyId"));
        // Reset so the wait below needs a fresh success toast, and the button press must raise the
        // request count to 2.
        ShadowToast.reset();
        door.findViewById(R.id.iv_open_door).performClick();
        Net.until(() -> requests("/wyOwner/openDoorRemote.do").size() == 2 && "开门成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void watchACameraOfAnArea() {
        CameraAreaActivity areas = tap(tab, row(tab, icons, 5).findViewById(R.id.cv_item));
        RecyclerView list = areas.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        // Area 0 shows a count of 2, matching the two channels listed next.
        assertEquals("2", text(row(areas, list, 0), R.id.tv_area_num));
        MonitoringControlActivity cameras = tap(areas, row(areas, list, 0).findViewById(R.id.cv_item));
        RecyclerView channels = cameras.findViewById(R.id.rclv);
        Net.until(() -> count(channels) == 2);
        CameraLiveActivity live = tap(cameras, row(cameras, channels, 0).findViewById(R.id.cv_item));
        VideoView video = live.findViewById(R.id.surface_view);
        // Only the path handed to the VideoView is checked; the test does not play the stream.
        Net.until(() -> "http://files.example/cam/1.flv".equals(video.getVideoPath()));
    }

    @Test
    public void anOfflineCameraSaysSo() {
        CameraAreaActivity areas = tap(tab, row(tab, icons, 5).findViewById(R.id.cv_item));
        RecyclerView list = areas.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        MonitoringControlActivity cameras = tap(areas, row(areas, list, 1).findViewById(R.id.cv_item));
        RecyclerView channels = cameras.findViewById(R.id.rclv);
        Net.until(() -> count(channels) == 1);
        CameraLiveActivity live = tap(cameras, row(cameras, channels, 0).findViewById(R.id.cv_item));
        // Area 1's single channel is offline, so the live screen shows an alert instead of loading
        // a path.
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该摄像头离线", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aDoorWithoutDoorUsersLeavesTheOtherDoorsListed() {
        // Giving D2 an empty uId array leaves it with no door users; the list then shows only the
        // other lock.
        b.find("staff_door_locks", "devCode", "D2").add("uId", new com.google.gson.JsonArray());
        DoorListActivity doors = tap(tab, row(tab, icons, 0).findViewById(R.id.cv_item));
        RecyclerView locks = doors.findViewById(R.id.xrclv);
        Net.until(() -> count(locks) == 1);
        assertEquals("1#(东门)\n(正常)", text(row(doors, locks, 0), R.id.tv_door_info));
    }

    @Test
    public void aProjectWithoutCommunitiesSaysSo() {
        // An empty community tree is answered with the loading layout's failure text.
        b.route("/buildingArea/treeview.do", r -> "{\"rstId\":\"1\",\"object\":[]}");
        DoorListActivity doors = tap(tab, row(tab, icons, 0).findViewById(R.id.cv_item));
        Net.until(() -> "请求失败，请重试".equals(text(doors, R.id.loading_layout_state)));
    }

    @Test
    public void twoQuickRefreshesListEachAreaOnce() {
        CameraAreaActivity areas = tap(tab, row(tab, icons, 5).findViewById(R.id.cv_item));
        XRecyclerView list = areas.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        list.refresh();
        list.refresh();
        // Two refreshes back to back must not list the areas twice; the wait covers all answers
        // and the end of refreshing before counting.
        Net.until(() -> Net.answered() && !list.isRefreshing());
        assertEquals(2, count(list));
    }
}
