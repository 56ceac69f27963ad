/*
 * Drives the door screens against the test backend: the hub, remote opening, access points,
 * visitor password, records, members, guide, service desk, call screens and face photos. Most
 * steps note the backend log size as a mark and then call served(path, mark), which returns only
 * once a request for that path was logged after the mark and Volley has nothing left pending.
 * After that, the UI (rows laid out by rows(), joined texts(), toasts, started intents) and the
 * backend records can be checked without further waiting. Door data lives in the "door"
 * preferences: the hub fills it from gateLockList, and tests that skip the hub write their own
 * JSON there.
 */
package com.belvovio.propro.community.f_intelligent.door;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_intelligent.IntelligentTestBase;
import com.belvovio.propro.community.f_intelligent.door.access_control.AccessControlActivity;
import com.belvovio.propro.community.f_intelligent.door.access_control.CheckGateActivity;
import com.belvovio.propro.community.f_intelligent.door.call.CallServiceActivity;
import com.belvovio.propro.community.f_intelligent.door.call.VoiceIntercomActivity;
import com.belvovio.propro.community.f_intelligent.door.face_recognition.FaceRecognitionActivity;
import com.belvovio.propro.community.f_intelligent.door.help.OpenDoorHelpActivity;
import com.belvovio.propro.community.f_intelligent.door.help.OpenDoorHelpDetailActivity;
import com.belvovio.propro.community.f_intelligent.door.member.AddMemberActivity;
import com.belvovio.propro.community.f_intelligent.door.member.MemberManageActivity;
import com.belvovio.propro.community.f_intelligent.door.open_door.OpenDoorActivity;
import com.belvovio.propro.community.f_intelligent.door.open_door_record.OpenDoorRecordActivity;
import com.belvovio.propro.community.f_intelligent.door.video_open_door.VideoHangupActivity;
import com.belvovio.propro.community.view.circle_menu.CircleLayout;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import me.shihao.library.XRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The door jobs I2–I9 and I11: the hub, remote opening, access points, visitor password, records, members, guide, service desk, face photos. */
@RunWith(RobolectricTestRunner.class)
public class DoorTest extends IntelligentTestBase {

    private DoorControlActivity hub() {
        // The mark is taken before the screen opens, so served matches only the lock-list request
        // made by this opening and not one from an earlier screen.
        int mark = b.log.size();
        DoorControlActivity hub = open(DoorControlActivity.class);
        served("/api/eto/wyOwner/gateLockList", mark);
        return hub;
    }

    @Test
    public void hubStoresTheDoorsOpensEachMenuAndOpensTheDoorOnAShake() throws Exception {
        // The accelerometer has to be registered before the hub opens, or the hub would find no
        // sensor to listen to.
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        DoorControlActivity hub = hub();
        // The hub's lock-list reply is stored as the "data" JSON array; the backend lists two
        // doors for user 1.
        assertEquals(2, new JSONArray(app.getSharedPreferences("door", Context.MODE_PRIVATE).getString("data", "")).length());
        TextView title = hub.findViewById(R.id.tv_title);
        assertEquals("远程开门", title.getText().toString());
        CircleLayout menu = hub.findViewById(R.id.main_circle_layout);
        Class<?>[] screens = {OpenDoorActivity.class, AccessControlActivity.class, OpenDoorRecordActivity.class,
                MemberManageActivity.class, OpenDoorHelpActivity.class, CallServiceActivity.class};
        // started() consumes each intent it reads, so each assertion sees only the intent from its
        // own click; the menu children map to the screens in array order.
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            assertEquals(screens[i].getName(), started(hub));
        }
        // After the sixth click the title shows the label of the last menu item.
        assertEquals("呼叫服务", title.getText().toString());
        hub.findViewById(R.id.iv_face_recognition).performClick();
        // The face screen is matched by its class name string, since that class is not imported
        // here.
        assertEquals("com.belvovio.propro.community.f_my.afr.AFRActivity", started(hub));

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{3f, 18f, 9.8f}).build());
        // peek does not consume the intent, so started() on the next line still reads it.
        Net.until(() -> shadowOf(hub).peekNextStartedActivity() != null);
        assertEquals(OpenDoorActivity.class.getName(), started(hub));
        // The shake also makes the hub vibrate for 200 ms.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void aShakeStillOpensTheDoorAfterTheHubWasPausedAndResumed() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        // The hub is driven through its controller so that it can be paused and resumed; this test
        // does not wait for the lock list.
        ActivityController<DoorControlActivity> hub = Robolectric.buildActivity(DoorControlActivity.class).setup();
        // After resume, the hub's sensor listener must be registered again, or the shake below
        // would reach nothing.
        hub.pause().resume();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{3f, 18f, 9.8f}).build());
        Net.until(() -> shadowOf(hub.get()).peekNextStartedActivity() != null);
        assertEquals(OpenDoorActivity.class.getName(), started(hub.get()));
    }

    @Test
    public void withoutAValidTicketTheMenuOnlyToasts() {
        // login() stores "ticket-1", so "expired" replaces it with a ticket the backend rejects.
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("ticket", "expired").commit();
        DoorControlActivity hub = hub();
        assertEquals("登录信息已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        ((CircleLayout) hub.findViewById(R.id.main_circle_layout)).getChildAt(2).performClick();
        // The records item (child 2) starts no screen and only shows a toast.
        assertNull(next(hub));
        assertEquals("未登录或登录信息失效！", ShadowToast.getTextOfLatestToast());

        // An empty ticket takes a different path from an invalid one: the hub makes no request at
        // all.
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("ticket", "").commit();
        int mark = b.log.size();
        hub = open(DoorControlActivity.class);
        // The log size is unchanged, so no served() wait is needed here.
        assertEquals(mark, b.log.size());
        hub.findViewById(R.id.iv_face_recognition).performClick();
        assertNull(next(hub));
        assertEquals("未登录或登录信息失效！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openADoorRemotelyFromThePopUp() {
        DoorControlActivity hub = hub();
        ((CircleLayout) hub.findViewById(R.id.main_circle_layout)).getChildAt(0).performClick();
        open(next(hub));
        // The door screen must be connected to the door websocket with user 1's ticket before its
        // list appears.
        Net.until(() -> standIns.doorConnected("ticket-1"));
        // The door list pops up after a delay, so the main looper is advanced 600 ms of clock
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        ListView lv = pop.getContentView().findViewById(R.id.lv);
        // The pop-up lists the two doors that the hub stored.
        assertEquals(2, lv.getAdapter().getCount());
        int mark = b.log.size();
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        served("/wyOwner/openDoorRemote.do", mark);
        toast("开门成功");
        // The uId is sent as "1201", although the backend's door entry carries a longer value.
        assertEquals("1201", last("/wyOwner/openDoorRemote.do").param("uId"));
        assertEquals("MJ0001878141", last("/wyOwner/openDoorRemote.do").param("devCode"));
        assertEquals("1", last("/wyOwner/openDoorRemote.do").param("openType"));
    }

    @Test
    public void oneDoorOpensAtOnceNoneIsReportedAndTheCloudReportsAWrongMacOrUser() {
        // With a single door in "data" the screen sends the opening request at once, with no
        // pop-up; an empty uMac brings the cloud's error toast.
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("uMac", "")
                .putString("data", "[{\"lockName\":\"小区南门\",\"uId\":[\"1202ab\"],\"devCode\":\"MJ0002878142\"}]").commit();
        int mark = b.log.size();
        open(OpenDoorActivity.class);
        served("/wyOwner/openDoorRemote.do", mark);
        toast("mac 地址不对");

        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("uMac", "mac-1")
                .putString("data", "[{\"lockName\":\"小区南门\",\"uId\":[\"1299ab\"],\"devCode\":\"MJ0002878142\"}]").commit();
        mark = b.log.size();
        open(OpenDoorActivity.class);
        served("/wyOwner/openDoorRemote.do", mark);
        toast("没有该用户");

        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().remove("data").commit();
        open(OpenDoorActivity.class);
        // With no "data" at all two toasts appear: showedToast finds the earlier failure toast,
        // and the latest toast is the no-door one.
        assertTrue(ShadowToast.showedToast("获取门禁列表失败"));
        assertEquals("暂无可控制的门禁", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDoorWithoutADoorUserIsListedAndTappingItIsRefused() {
        // The first door has an empty uId list, but it is still listed.
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("data", "[{\"lockName\":\"1栋1单元门\",\"uId\":[],\"devCode\":\"MJ0001878141\"},"
                + "{\"lockName\":\"小区南门\",\"uId\":[\"1202ab\"],\"devCode\":\"MJ0002878142\"}]").commit();
        open(OpenDoorActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ListView lv = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        int mark = b.log.size();
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        // Tapping that door still sends the request, and the refusal comes from the backend.
        served("/wyOwner/openDoorRemote.do", mark);
        toast("没有该用户");
    }

    @Test
    public void browseAccessPointsOpenOrLookAtADoorAndSetTheVisitorPassword() {
        int mark = b.log.size();
        AccessControlActivity list = open(AccessControlActivity.class);
        served("/api/eto/wyOwner/gateLockList", mark);
        View first = rows((XRecyclerView) list.findViewById(R.id.xrclv)).get(0);
        // texts joins the visible TextViews; the first row shows only the door name.
        assertEquals("1栋1单元门", texts(first));
        first.findViewById(R.id.cv_item).performClick();
        // Tapping a row opens a dialog that offers both viewing the door and opening it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_check_door).performClick();
        Intent check = next(list);
        assertEquals("MJ0001878141", check.getStringExtra("devCode"));
        CheckGateActivity camera = open(check);
        // The camera screen starts a call whose target is the door's devCode.
        assertEquals("MJ0001878141", RongCallClient.getInstance().getCallSession().getTargetId());
        camera.findViewById(R.id.iv_hang_up).performClick();
        toast("通话结束");
        assertTrue(camera.isFinishing());
        // The dialog stays usable after the camera screen is closed, and its open action starts
        // the door screen.
        dialog.findViewById(R.id.tv_open_door).performClick();
        assertEquals(OpenDoorActivity.class.getName(), started(list));

        list.findViewById(R.id.tv_door_pwd_setting).performClick();
        mark = b.log.size();
        Activity pwd = open(next(list));
        served("/userAccount/getOpenDoorPass.do", mark);
        EditText number = pwd.findViewById(R.id.et_pwd_num);
        // The form is filled with the visitor password stored in the backend for user 1.
        assertEquals("135790", number.getText().toString());
        number.setText("12345");
        pwd.findViewById(R.id.bt_save).performClick();
        // The 5-digit value is refused on the device, with no request, so the toast can be read at
        // once.
        assertEquals("访客密码必须为6位数字", ShadowToast.getTextOfLatestToast());
        number.setText("654321");
        pwd.findViewById(R.id.bt_save).performClick();
        toast("访客密码设置成功");
        // The saved password is written to user 1's record in the backend.
        assertEquals("654321", b.find("users", "id", "1").get("openDoorPass").getAsString());
    }

    @Test
    public void doorOpenRecordsByPeriod() {
        OpenDoorRecordActivity records = open(OpenDoorRecordActivity.class);
        XRecyclerView list = records.findViewById(R.id.xrclv);
        // The first load shows two records without a period filter.
        Net.until(() -> rows(list).size() == 2);
        assertTrue(texts(rows(list).get(0)).startsWith("1栋1单元门|App开门|"));
        assertTrue(texts(rows(list).get(1)).startsWith("小区南门|人脸识别开门|"));
        int mark = b.log.size();
        records.findViewById(R.id.tv_time_near_1mouth).performClick();
        served("/gateLock/openRecords.do", mark);
        assertEquals(1, rows(list).size());
        // The one-month tab sends day=30 and leaves one row.
        assertEquals("30", last("/gateLock/openRecords.do").param("day"));
        mark = b.log.size();
        records.findViewById(R.id.tv_time_today).performClick();
        served("/gateLock/openRecords.do", mark);
        // Today has no records, so the empty-state layout is shown.
        assertEquals(View.VISIBLE, records.findViewById(R.id.loading_layout_empty).getVisibility());
    }

    @Test
    public void aPeriodTappedBeforeTheLastOneAnsweredAddsNoRows() {
        OpenDoorRecordActivity records = open(OpenDoorRecordActivity.class);
        XRecyclerView list = records.findViewById(R.id.xrclv);
        Net.until(() -> rows(list).size() == 2);
        int mark = b.log.size();
        records.findViewById(R.id.tv_time_near_1mouth).performClick();
        // Both taps go out before either reply arrives; served returns only when neither request
        // is still pending.
        records.findViewById(R.id.tv_time_today).performClick();
        served("/gateLock/openRecords.do", mark);
        // The month reply, arriving while the today request is in flight, must not add rows, so
        // the list ends empty.
        assertEquals(0, rows(list).size());
        assertEquals(View.VISIBLE, records.findViewById(R.id.loading_layout_empty).getVisibility());
    }

    @Test
    public void aDoorOpenedFromTheAppShowsUnderTodayAndALockNotOwnIsRefused() {
        String southGate = "[{\"lockName\":\"小区南门\",\"uId\":[\"1202ab\"],\"devCode\":\"MJ0002878142\"}]";
        // One door in "data" makes the screen open it at once.
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("data", southGate).commit();
        int mark = b.log.size();
        open(OpenDoorActivity.class);
        served("/wyOwner/openDoorRemote.do", mark);
        toast("开门成功");
        mark = b.log.size();
        OpenDoorRecordActivity records = open(OpenDoorRecordActivity.class);
        served("/gateLock/openRecords.do", mark);
        mark = b.log.size();
        // The screen first loads with its default period, then today is chosen; the new opening
        // should be the only record today.
        records.findViewById(R.id.tv_time_today).performClick();
        served("/gateLock/openRecords.do", mark);
        XRecyclerView list = records.findViewById(R.id.xrclv);
        assertEquals(1, rows(list).size());
        assertTrue(texts(rows(list).get(0)).startsWith("小区南门|App开门|"));

        // login() clears the "door" preferences, so the door data is written again for user 3.
        login("3", "tok-leader", "13800000003");
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("data", southGate).commit();
        mark = b.log.size();
        open(OpenDoorActivity.class);
        served("/wyOwner/openDoorRemote.do", mark);
        // User 3 does not own this lock, and the refusal shows the door list again.
        assertNotNull("refused: the door list pops up again", shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void ownerListsAddsAndDeletesDoorMembers() {
        MemberManageActivity members = open(MemberManageActivity.class);
        XRecyclerView list = members.findViewById(R.id.xrclv);
        Net.until(() -> rows(list).size() == 1);
        // A member row joins name, type, room, expiry status and the names of the member's doors.
        assertEquals("李家属|家庭成员|房号：1栋1单元101|到期状态：有效期内|1栋1单元门、小区南门", texts(rows(list).get(0)));

        members.findViewById(R.id.member_add).performClick();
        int mark = b.log.size();
        Activity add = open(next(members));
        // The add form loads the owner's rooms and locks and fills in the location.
        served("/wyOwner/ownerRoomNoAndLock.do", mark);
        assertEquals("1栋1单元101", ((TextView) add.findViewById(R.id.et_location)).getText().toString());
        add.findViewById(R.id.bt_submit).performClick();
        // Submitting an empty form is stopped on the device with a name-required toast.
        assertEquals("请填写成员姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_member_name)).setText("王租客");
        ((TextView) add.findViewById(R.id.et_member_phone)).setText("13900000022");
        add.findViewById(R.id.llay_member_type_tenant).performClick();
        add.findViewById(R.id.bt_submit).performClick();
        Net.until(() -> rows(list).size() == 2);
        assertTrue(add.isFinishing());
        Backend.Request operate = last("/wyOwner/operate.do");
        // The four request parameters are joined into one string, so a single assertion checks
        // them all.
        assertEquals("add|13|1|1201:L1", operate.param("oper") + "|" + operate.param("userType") + "|" + operate.param("gender") + "|" + operate.param("lockAuths"));
        assertEquals("王租客", b.find("house_members", "mobile", "13900000022").get("real_name").getAsString());

        // A long press on the new member's row asks for confirmation before deleting.
        rows(list).get(1).findViewById(R.id.cv_item).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认删除成员", shadowOf(confirm).getMessage().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        toast("删除成员成功");
        assertEquals(1, rows(list).size());
        // The delete is checked in the door_members records by phone number.
        assertNull(b.find("door_members", "phone", "13900000022"));
    }

    @Test
    public void aMemberFormWhoseRoomsDoNotLoadSaysSoAndKeepsItsLockChoiceShut() {
        // An expired ticket makes the rooms-and-locks request fail.
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("ticket", "expired").commit();
        int mark = b.log.size();
        AddMemberActivity add = open(AddMemberActivity.class);
        served("/wyOwner/ownerRoomNoAndLock.do", mark);
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.llay).performClick();
        // With no locks loaded, tapping the lock choice opens no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aLockWithoutDoorUsersIsListedAndOfferedToANewMember() {
        // The backend's lock L1 gets an empty uId array before any screen loads.
        b.find("staff_door_locks", "lockId", "L1").add("uId", new com.google.gson.JsonArray());
        int mark = b.log.size();
        AccessControlActivity list = open(AccessControlActivity.class);
        served("/api/eto/wyOwner/gateLockList", mark);
        assertEquals("1栋1单元门", texts(rows((XRecyclerView) list.findViewById(R.id.xrclv)).get(0)));

        mark = b.log.size();
        AddMemberActivity add = open(AddMemberActivity.class);
        served("/wyOwner/ownerRoomNoAndLock.do", mark);
        assertEquals("1栋1单元101", ((TextView) add.findViewById(R.id.et_location)).getText().toString());
        // The lock with no door users is still offered as one choice to a new member.
        assertEquals(1, ((ListView) add.findViewById(R.id.lv)).getAdapter().getCount());
    }

    @Test
    public void twoQuickDeletesRemoveTheMembersTheOwnerChose() {
        for (int i = 2; i <= 3; i++) {
            // The phones come out as 13900000022 and 13900000023 by appending i; with the existing
            // member the list has three rows.
            b.records("door_members").add(com.google.gson.JsonParser.parseString("{oId:'M" + i + "', owner:'1', gender:'1', name:'成员" + i
                    + "', userType:'12', detailRoomNo:'1栋1单元101', parentId:'R1', phone:'1390000002" + i + "', disableTag:'1', gateLockIdStr:'1201:L1'}"));
        }
        MemberManageActivity members = open(MemberManageActivity.class);
        XRecyclerView list = members.findViewById(R.id.xrclv);
        Net.until(() -> rows(list).size() == 3);
        // the second delete is confirmed before the first one's replies come back
        for (int i = 0; i < 2; i++) {
            // The button is clicked without press(), so the main looper does not run between the
            // two deletes, and row 1 still refers to the second member the owner chose.
            rows(list).get(i).findViewById(R.id.cv_item).performLongClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Both deletes must be done in the list and in the backend, leaving only the third row.
        Net.until(() -> rows(list).size() == 1 && b.records("door_members").size() == 1);
        assertTrue(texts(rows(list).get(0)).startsWith("成员3|"));
        assertEquals("M3", b.records("door_members").get(0).getAsJsonObject().get("oId").getAsString());
    }

    @Test
    public void aResidentWithoutDoorsCannotAddMembers() {
        login("3", "tok-leader", "13800000003");
        MemberManageActivity members = open(MemberManageActivity.class);
        Net.until(() -> members.findViewById(R.id.llay_is_owner).getVisibility() == View.VISIBLE);
        members.findViewById(R.id.member_add).performClick();
        assertNull(next(members));
        assertEquals("您不是业主主号或未在物业管理处登记,无法添加成员", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readTheDoorGuide() {
        OpenDoorHelpActivity help = open(OpenDoorHelpActivity.class);
        XRecyclerView list = help.findViewById(R.id.xrclv);
        Net.until(() -> rows(list).size() == 2);
        rows(list).get(1).findViewById(R.id.cv_item).performClick();
        Intent detail = next(help);
        // The id extra comes from the tapped row, here the second guide item.
        assertEquals("2", detail.getStringExtra("id"));
        OpenDoorHelpDetailActivity page = open(detail);
        assertEquals("如何设置访客密码|2019-05-02", ((TextView) page.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) page.findViewById(R.id.tv_date)).getText());
    }

    @Test
    public void callTheServiceDeskByIntercom() {
        CallServiceActivity desk = open(CallServiceActivity.class);
        XRecyclerView list = desk.findViewById(R.id.xrclv);
        Net.until(() -> rows(list).size() == 2);
        assertEquals("阳光社区", ((TextView) desk.findViewById(R.id.tv_community_name)).getText().toString());
        assertEquals("阳光社区服务中心", ((TextView) desk.findViewById(R.id.tv_title)).getText().toString());

        shadowOf(desk).denyPermissions(Manifest.permission.RECORD_AUDIO);
        rows(list).get(0).findViewById(R.id.tv_voice_intercom).performClick();
        // Robolectric does not call the permission callback itself, so the test delivers the
        // denial with the screen's request code 1000.
        desk.onRequestPermissionsResult(1000, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请开启应用录音权限", ShadowToast.getTextOfLatestToast());
        // Drops any intent left from the denied attempt, so the next read sees only the call
        // intent.
        next(desk);

        shadowOf(desk).grantPermissions(Manifest.permission.RECORD_AUDIO);
        rows(list).get(0).findViewById(R.id.tv_voice_intercom).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否发送语音电话", shadowOf(ask).getMessage().toString());
        // press() runs the dialog listener and then lets main-looper work run, which starts the
        // intercom screen.
        press(ask, DialogInterface.BUTTON_POSITIVE);
        Intent call = next(desk);
        assertEquals("4008001001", call.getStringExtra("csTel"));
        Activity intercom = open(call);
        // The intercom call targets the desk's number.
        assertEquals("4008001001", RongCallClient.getInstance().getCallSession().getTargetId());
        intercom.findViewById(R.id.bt_end).performClick();
        toast("通话结束");
        assertTrue(intercom.isFinishing());
    }

    /** 呼叫服务: a pull while the service centre is still looked up: each contact is listed once. */
    @Test
    public void aPullWhileTheDeskLoadsListsEachContactOnce() {
        // The backend holds the service-centre reply until the latch opens; after 5 seconds await
        // gives up and the reply goes anyway.
        CountDownLatch held = new CountDownLatch(1);
        b.route("/gateLock/wyList.do", r -> {
            held.await(5, TimeUnit.SECONDS);
            return "{\"success\":true,\"rstId\":\"1\",\"rstDesc\":\"\",\"object\":[{\"cId\":\"C1\",\"cName\":\"阳光社区\"}]}";
        });
        int mark = b.log.size();
        CallServiceActivity desk = open(CallServiceActivity.class);
        XRecyclerView list = desk.findViewById(R.id.xrclv);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The pull starts while the service-centre lookup is still held.
        list.refresh();
        held.countDown();
        served("/wyCallService/csList.do", mark);
        // Two contacts and no more: the pull and the first load must not both add the same
        // contacts.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void closingACallScreenHangsUpItsCall() {
        Intent camera = new Intent(app, CheckGateActivity.class).putExtra("devCode", "MJ0001878141");
        // Each call screen is taken through its whole lifecycle to destroy, and no call session
        // may be left behind.
        Robolectric.buildActivity(CheckGateActivity.class, camera).setup().pause().stop().destroy();
        assertNull(RongCallClient.getInstance().getCallSession());

        Intent intercom = new Intent(app, VoiceIntercomActivity.class).putExtra("csTel", "4008001001");
        Robolectric.buildActivity(VoiceIntercomActivity.class, intercom).setup().pause().stop().destroy();
        assertNull(RongCallClient.getInstance().getCallSession());

        // An incoming video call is simulated, and its callId is passed so that the hang-up screen
        // can find the session.
        RongCallSession ringing = RongCallClient.receiveCall("MJ0001878141", RongCallCommon.CallMediaType.VIDEO, null);
        Intent video = new Intent(app, VideoHangupActivity.class).putExtra("callId", ringing.getCallId());
        Robolectric.buildActivity(VideoHangupActivity.class, video).setup().pause().stop().destroy();
        assertNull(RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void registerAndDeleteDoorFacePhotos() throws Exception {
        FaceRecognitionActivity faces = open(FaceRecognitionActivity.class);
        XRecyclerView list = faces.findViewById(R.id.xrclv);
        // The list must show one photo and the gate guid must be stored before taking a photo.
        Net.until(() -> rows(list).size() == 1 && !app.getSharedPreferences("gate", Context.MODE_PRIVATE).getString("guid", "").isEmpty());

        faces.findViewById(R.id.bt_take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(faces).getNextStartedActivityForResult();
        // The camera is started for result with request code 1; returning OK makes the screen
        // start the crop.
        assertEquals(1, camera.requestCode);
        shadowOf(faces).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(faces).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop file must exist before the crop result arrives, or the screen would have no
        // image to show.
        photo(new File(Environment.getExternalStorageDirectory(), "cutcamera.png"));
        shadowOf(faces).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Intent preview = next(faces);
        // A new photo is marked with fafIdType "-1".
        assertEquals("-1", preview.getStringExtra("fafIdType"));
        Activity submit = open(preview);
        submit.findViewById(R.id.bt_submit).performClick();
        toast("照片同步到闸机成功");
        Net.until(() -> rows(list).size() == 2);
        // Both the first photo and the new one now sit under personGuid P1 at the gate.
        assertEquals(2, b.where("gate_faces", "personGuid", "P1").size());

        int mark = b.log.size();
        rows(list).get(0).findViewById(R.id.tv_del).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        served("/face/removeFases.do", mark);
        assertEquals(1, rows(list).size());
        // The delete removes fafId F1 from the backend's door_faces.
        assertNull(b.find("door_faces", "fafId", "F1"));
    }

    /** What the camera and the crop screen leave in the crop file. */
    static void photo(File file) throws Exception {
        // A 40×40 ARGB bitmap is enough for the screen to decode the crop file.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored; try-with-resources closes the
            // file before the crop result is delivered.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
