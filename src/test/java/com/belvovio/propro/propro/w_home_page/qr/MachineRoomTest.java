/*
 * Covers the machine-room and device lists, a single room's devices and patrol records, and adding
 * a patrol record. Two activities share the simple name MachineRoomActivity: the equipment one
 * lists rooms and devices, and the qr.machineRoom one shows a single room, so the second is
 * written out in full. room() goes from home to the room list and into the first room, then waits
 * for its name before returning. Later tests override the device-list route on b, first with a
 * failure and then with a paged reply, to check what the next page asks for and keeps.
 */
package com.belvovio.propro.propro.w_home_page.qr;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_home_page.StaffHomeTestBase;
import com.belvovio.propro.propro.w_home_page.equipment.MachineRoomActivity;
import com.belvovio.propro.propro.w_home_page.qr.machineRoom.AddPatrolRecordActivity;
import com.belvovio.propro.propro.w_home_page.qr.machineRoom.InspectDetailActivity;
import com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineDetailActivity;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Machine rooms and devices, and adding a machine-room patrol record. */
@RunWith(RobolectricTestRunner.class)
public class MachineRoomTest extends StaffHomeTestBase {

    /**
     * Prefers a fragment that reports itself visible and otherwise falls back to the last one in
     * the manager's list.
     */
    private static View shown(FragmentActivity a) {
        List<Fragment> all = a.getSupportFragmentManager().getFragments();
        for (Fragment f : all) if (f.isVisible()) return f.getView();
        return all.get(all.size() - 1).getView();
    }

    /**
     * Returns the first room's screen once its name, 1号水泵房, is shown.
     */
    private com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineRoomActivity room() {
        FragmentActivity home = home();
        MachineRoomActivity rooms = tap(home, R.id.llay_history);
        RecyclerView list = shown(rooms).findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineRoomActivity room = tap(rooms, row(rooms, list, 0).findViewById(R.id.cv_item));
        // the room's details arrive before the user switches tabs (a late reply would reach an unbound fragment)
        Net.until(() -> text(room, R.id.tv_room_name).equals("1号水泵房"));
        return room;
    }

    @Test
    public void roomsPatrolsAndDevicesAreBrowsed() {
        com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineRoomActivity room = room();
        RecyclerView devices = room.findViewById(R.id.rclv);
        // Counted without a further wait, after room() has already seen the room's details.
        assertEquals(1, count(devices));
        room.findViewById(R.id.llay_patrol_record).performClick();
        Net.until(() -> count(shown(room).findViewById(R.id.xrclv)) == 2);
        // The abnormal filter narrows the two patrol rows to one.
        shown(room).findViewById(R.id.rb_abnormal).performClick();
        RecyclerView patrols = shown(room).findViewById(R.id.xrclv);
        Net.until(() -> count(patrols) == 1);
        MachineDetailActivity detail = tap(room, row(room, patrols, 0).findViewById(R.id.cv_item));
        Net.until(() -> text(detail, R.id.tv_patrol_content).equals("水泵震动偏大"));
        assertEquals("1号水泵房", text(detail, R.id.tv_room_name));

        FragmentActivity home = home();
        MachineRoomActivity rooms = tap(home, R.id.llay_history);
        Net.until(() -> count(shown(rooms).findViewById(R.id.xrclv)) == 2);
        // The device tab lists two devices; the first opens the device detail with two rows.
        rooms.findViewById(R.id.bt_device).performClick();
        Net.until(() -> count(shown(rooms).findViewById(R.id.xrclv)) == 2);
        RecyclerView list = shown(rooms).findViewById(R.id.xrclv);
        InspectDetailActivity device = tap(rooms, row(rooms, list, 0).findViewById(R.id.cv_item));
        Net.until(() -> text(device, R.id.tv_machine_name).equals("2号生活水泵"));
        assertEquals(2, count(device.findViewById(R.id.rclv)));
    }

    @Test
    public void theBadgesTellNormalFromAbnormalRooms() {
        MachineRoomActivity rooms = tap(home(), R.id.llay_history);
        RecyclerView list = shown(rooms).findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        // Badges follow each room's state: the first row shows normal and the second abnormal.
        assertEquals("正常", text(row(rooms, list, 0), R.id.tv_machine_status));
        assertEquals("异常", text(row(rooms, list, 1), R.id.tv_machine_status));
    }

    @Test
    public void anAbnormalPatrolNeedsARemarkAndIsAdded() {
        com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineRoomActivity room = room();
        room.findViewById(R.id.llay_patrol_record).performClick();
        AddPatrolRecordActivity add = tap(room, R.id.tv_add_record);
        Net.until(() -> text(add, R.id.tv_room_name).equals("1号水泵房"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera permission granted and storage mounted, tapping grid position 0 (the add
        // tile) opens the photo chooser instead of asking for the permission.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) add.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        assertNotNull("the add tile opens the photo chooser", ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto));
        add.findViewById(R.id.tv_patrol_result).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_abnormal).performClick();
        // Choosing abnormal opens the abnormal-equipment row.
        assertEquals(View.VISIBLE, add.findViewById(R.id.llay_abnormal_equipment).getVisibility());
        add.findViewById(R.id.bt_submit).performClick();
        // A remark is still missing, so the submit is refused with a toast that asks for text or
        // voice.
        assertEquals("文字、语音必填一个", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.tv_patrol_abnormal_machine).performClick();
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView machines = pick.findViewById(R.id.xrclv);
        layout(add);
        pick.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // The dialog window is measured and laid out at 720×1280 so the RecyclerView creates
        // holders; without them findViewHolderForAdapterPosition returns null.
        pick.getWindow().getDecorView().layout(0, 0, 720, 1280);
        machines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_item).performClick();
        JsonObject p = submitPatrol(add, "水泵漏水");
        // The abnormal result is stored as state "2", with the picked device's name.
        assertEquals("2", p.get("state").getAsString());
        assertEquals("2号生活水泵", p.get("deviceName").getAsString());
        assertEquals("水泵漏水", p.get("content").getAsString());
    }

    @Test
    public void aDeletedVoiceNoteLeavesAPatrolWithoutOne() throws Exception {
        com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineRoomActivity room = room();
        room.findViewById(R.id.llay_patrol_record).performClick();
        AddPatrolRecordActivity add = tap(room, R.id.tv_add_record);
        Net.until(() -> text(add, R.id.tv_room_name).equals("1号水泵房"));
        add.findViewById(R.id.tv_operation).performClick();
        add.getSupportFragmentManager().executePendingTransactions();
        View record = ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_audio);
        // The first tap starts recording and the second stops it.
        record.performClick();
        record.performClick();
        // Writes four bytes at the path the recorder saved in the sp_name_audio preferences, so a
        // file exists for the delete to clear.
        Files.write(Paths.get(add.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", "")), new byte[]{0, 0, 0, 24});
        add.findViewById(R.id.tv_operation_delete).performClick();
        JsonObject p = submitPatrol(add, "运行正常");
        assertEquals("运行正常", p.get("content").getAsString());
        // After the delete, the patrol is stored with an empty audio value.
        assertEquals("", p.get("audio").getAsString());
    }

    @Test
    public void leavingTheDeviceTabBeforeItsListArrivesKeepsTheRooms() {
        MachineRoomActivity rooms = tap(home(), R.id.llay_history);
        Net.until(() -> count(shown(rooms).findViewById(R.id.xrclv)) == 2);
        Net.watch(app);
        rooms.findViewById(R.id.bt_device).performClick();
        // Pending transactions run after each tab tap, so the switch back happens before the
        // device reply arrives.
        rooms.getSupportFragmentManager().executePendingTransactions();
        rooms.findViewById(R.id.bt_machine_room).performClick();
        rooms.getSupportFragmentManager().executePendingTransactions();
        Net.until(() -> Net.answered() && count(shown(rooms).findViewById(R.id.xrclv)) == 2);
        // The late device reply must not replace the room list: its first row is still 1号水泵房.
        assertEquals("1号水泵房", text(row(rooms, shown(rooms).findViewById(R.id.xrclv), 0), R.id.tv_title));
    }

    @Test
    public void aFailedNextPageOfDevicesKeepsTheLoadedOnesAndIsAskedForAgain() {
        MachineRoomActivity rooms = tap(home(), R.id.llay_history);
        Net.until(() -> count(shown(rooms).findViewById(R.id.xrclv)) == 2);
        rooms.findViewById(R.id.bt_device).performClick();
        Net.until(() -> count(shown(rooms).findViewById(R.id.xrclv)) == 2);
        b.route("/app-wgb/engineer/DeviceRoom/listPage", r -> {
            // Every device-list request now fails with an IOException.
            throw new java.io.IOException("down");
        });
        Net.watch(app);
        XRecyclerView list = shown(rooms).findViewById(R.id.xrclv);
        list.loadMore();
        Net.until(Net::answered);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, count(list));
        // The failed page keeps the list visible with its two rows and shows the network toast.
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());

        // the stand-in answers again, with a third device on page 2 only: the next scroll must ask for page 2 again
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        b.route("/app-wgb/engineer/DeviceRoom/listPage", r -> {
            asked.add(r.param("pageIndex"));
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            // Only page 2 returns a device, so asking for page 1 again or skipping to page 3 would
            // change the asked list or the row count.
            if (r.param("pageIndex").equals("2")) {
                JsonObject device = new JsonObject();
                device.addProperty("id", "3");
                device.addProperty("name", "3号消防水泵");
                device.addProperty("place", "2号水泵房");
                device.addProperty("state", "1");
                device.addProperty("deviceKey", "device_003");
                rows.add(device);
            }
            JsonObject result = new JsonObject();
            result.add("records", rows);
            return com.belvovio.propro.backend.Backend.ok(result);
        });
        Net.watch(app);
        list.loadMore();
        Net.until(Net::answered);
        // Exactly one request, for page 2: the failed page was not counted as loaded.
        assertEquals(java.util.Collections.singletonList("2"), asked);
        assertEquals(3, count(list));
        // The third row is the device from page 2, added after the two kept rows.
        assertEquals("3号消防水泵", text(row(rooms, list, 2), R.id.tv_title));
    }

    /** 设备: a search submitted twice before the reply lists each device once. */
    @Test
    public void aDeviceSearchSubmittedTwiceListsEachDeviceOnce() {
        MachineRoomActivity rooms = tap(home(), R.id.llay_history);
        Net.until(() -> count(shown(rooms).findViewById(R.id.xrclv)) == 2);
        rooms.findViewById(R.id.bt_device).performClick();
        rooms.getSupportFragmentManager().executePendingTransactions();
        Net.until(() -> count(shown(rooms).findViewById(R.id.xrclv)) == 2);
        RecyclerView devices = shown(rooms).findViewById(R.id.xrclv);
        SearchView search = shown(rooms).findViewById(R.id.sv_search);
        Net.watch(app);
        search.setQuery("水泵", true);
        // The same query is submitted twice before any reply arrives.
        search.setQuery("水泵", true);
        Net.until(() -> Net.answered() && count(devices) > 0);
        // Only one device matches, and it is listed once.
        assertEquals(1, count(devices));
    }

    @Test
    public void anInterruptedCameraPermissionRequestOnlyAsksAgain() {
        com.belvovio.propro.propro.w_home_page.qr.machineRoom.MachineRoomActivity room = room();
        room.findViewById(R.id.llay_patrol_record).performClick();
        AddPatrolRecordActivity add = tap(room, R.id.tv_add_record);
        Net.until(() -> text(add, R.id.tv_room_name).equals("1号水泵房"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) add.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        ShadowActivity.PermissionsRequest ask = shadowOf(add).getLastRequestedPermission();
        // Empty permission and result arrays, as when the request is interrupted, give the
        // camera-permission toast.
        add.onRequestPermissionsResult(ask.requestCode, new String[0], new int[0]);
        assertEquals("请开启应用拍照权限", ShadowToast.getTextOfLatestToast());
        // The screen stays open after that result.
        assertEquals(false, add.isFinishing());
    }

    /** Submits the patrol record with this remark and returns the record the stand-in now holds. */
    private JsonObject submitPatrol(AddPatrolRecordActivity add, String remark) {
        ((EditText) add.findViewById(R.id.et_remark)).setText(remark);
        add.findViewById(R.id.bt_submit).performClick();
        Net.until(add::isFinishing);
        assertEquals("添加设备巡查记录成功", ShadowToast.getTextOfLatestToast());
        // Looks up id "3", the next id after the two patrol records the room lists.
        return b.find("staff_patrols", "id", "3");
    }
}
