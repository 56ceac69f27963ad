/*
 * Drives the patrol screen reached from the office tab through a whole round, and through tab
 * switches made while requests are still pending. runsAPatrolRound starts a round and passes two
 * GPS locations to the location service the screen asked to start. It then reports a place through
 * the status dialog, ends the round and checks the stored round. The other two tests tap the round
 * tabs before replies arrive, then check that the round's final state and the closed list come out
 * right.
 */
package com.belvovio.propro.propro.w_office.patrol;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.amap.api.maps.TextureMapView;
import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.service.PatorlLocationService;
import com.belvovio.propro.propro.w_office.MainOfficeFragment;
import com.belvovio.propro.propro.w_office.PlainHostOfficeTestBase;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A GPS patrol round (start, track, report a place, end) and the closed rounds on a map (office tab → 巡逻). */
@RunWith(RobolectricTestRunner.class)
public class PatrolTest extends PlainHostOfficeTestBase {

    /**
     * Builds a gps-provider location with only latitude and longitude set; the patrol test passes
     * two of these to the service as successive positions.
     */
    private static AMapLocation fix(double latitude, double longitude) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    @Test
    public void runsAPatrolRound() {
        PatrolActivity patrol = tap(tab(new MainOfficeFragment()), R.id.bt_patrol);
        // Waiting for 结束 to be hidden means 开始 is tapped on a screen with no round running; the
        // wait after the tap shows the start reply was applied.
        Net.until(() -> patrol.findViewById(R.id.bt_stop).getVisibility() == View.GONE);
        patrol.findViewById(R.id.bt_start).performClick();
        Net.until(() -> patrol.findViewById(R.id.bt_stop).getVisibility() == View.VISIBLE);
        assertEquals("李员工", text(patrol, R.id.tv_patrol_name));
        assertEquals("暂停", text(patrol, R.id.bt_pause));

        // the fragment started the location service for this round; it records the fixes and draws the track
        Intent start = shadowOf((android.app.Application) app).getNextStartedService();
        // The default of -1 makes an intent with no cmd extra fail here instead of reading as 0.
        assertEquals(0, start.getIntExtra("cmd", -1));
        // Robolectric only records started services, so the captured intent is replayed into a
        // service built here with no flags and start id 1.
        PatorlLocationService service = Robolectric.buildService(PatorlLocationService.class, start).create().startCommand(0, 1).get();
        service.onLocationChanged(fix(32.0590, 118.7960));
        service.onLocationChanged(fix(32.0601, 118.7972));
        // Idling runs whatever the two locations queued on the main thread before the map is read.
        idle();
        TextureMapView map = (TextureMapView) patrol.findViewById(R.id.map_patrol);
        // Two locations in, two points out: the track is the map's first polyline, with one point
        // per location.
        assertEquals(2, map.getMap().getPolylines().get(0).getPoints().size());

        // The typed remark and the first status radio button become the place's remark and
        // placeStatus 1, both checked after the round ends.
        patrol.findViewById(R.id.bt_add_status).performClick();
        ((EditText) dialog().findViewById(R.id.et_patrol_status)).setText("消防通道堵塞");
        dialog().findViewById(R.id.rb_patrol_status1).performClick();
        dialog().findViewById(R.id.bt_confirm).performClick();
        toasted("添加状态成功");

        // Ending the round brings 开始 back once the end reply is handled.
        patrol.findViewById(R.id.bt_stop).performClick();
        Net.until(() -> patrol.findViewById(R.id.bt_start).getVisibility() == View.VISIBLE);
        // Round id 2 is the one this test opened; status 2 is the closed state, the same 1-then-2
        // order the next test steps through.
        JsonObject round = b.find("patrol_tasks", "id", "2");
        assertEquals("2", round.get("status").getAsString());
        JsonObject place = round.getAsJsonArray("taskPlaceInfoList").get(0).getAsJsonObject();
        assertEquals("消防通道堵塞", place.get("remark").getAsString());
        assertEquals("1", place.get("placeStatus").getAsString());
        // The place carries the later position, 32.0601, not the first, 32.0590; the 1e-6
        // tolerance absorbs double rounding.
        assertEquals(32.0601, place.get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void leavesTheRoundTabBeforeStartOrEndIsAnswered() throws InterruptedException {
        PatrolActivity patrol = tap(tab(new MainOfficeFragment()), R.id.bt_patrol);
        // 开始, then 结束 on the round it opened: the stand-in takes each, and 已关闭 opens before its reply is handed on
        String[] status = {"1", "2"};
        // buttons[i] pairs with status[i]: tapping 开始 should move round 2 to status 1, and tapping
        // 结束 should move it to status 2.
        int[] buttons = {R.id.bt_start, R.id.bt_stop};
        for (int i = 0; i < 2; i++) {
            int button = buttons[i];
            // Each press waits until its button is shown and no request is outstanding, so the
            // taps of one pass never overlap the previous pass's replies.
            Net.until(() -> patrol.findViewById(button).getVisibility() == View.VISIBLE && Net.answered());
            patrol.findViewById(button).performClick();
            // Polls the stored round up to 200 times, 50 ms apart (about ten seconds), until the
            // press has been recorded; on timeout it falls through and leaves the final assertion
            // to fail.
            for (int wait = 0; wait < 200 && !roundIs(status[i]); wait++) Thread.sleep(50);
            // Switches to 已关闭 and back to 待办 at once; executePendingTransactions applies each
            // fragment swap immediately, so the switches can come before the press's reply is
            // handled.
            for (int id : new int[]{R.id.bt_patrol_3, R.id.bt_patrol_1}) {
                patrol.findViewById(id).performClick();
                patrol.getSupportFragmentManager().executePendingTransactions();
                Net.until(Net::answered);
            }
        }
        Net.until(() -> patrol.findViewById(R.id.bt_start).getVisibility() == View.VISIBLE && Net.answered());
        // After both passes the round must be closed and 开始 shown again, so neither reply that
        // arrived during the tab switches was lost.
        assertEquals(true, roundIs("2"));
    }

    /**
     * Returns false while the round does not exist yet, instead of throwing, which the polling
     * loop above depends on.
     */
    private boolean roundIs(String status) {
        JsonObject round = b.find("patrol_tasks", "id", "2");
        return round != null && status.equals(round.get("status").getAsString());
    }

    @Test
    public void showsAClosedRoundOnTheMap() {
        PatrolActivity patrol = tap(tab(new MainOfficeFragment()), R.id.bt_patrol);
        // 待办 → 已关闭 → 待办 → 已关闭, each before the last tab's reply comes: no reply is handed on between the taps
        for (int id : new int[]{R.id.bt_patrol_1, R.id.bt_patrol_3, R.id.bt_patrol_1, R.id.bt_patrol_3}) {
            patrol.findViewById(id).performClick();
            patrol.getSupportFragmentManager().executePendingTransactions();
        }
        XRecyclerView closed = (XRecyclerView) patrol.findViewById(R.id.xrv_patrol);
        // Four loads of the two tabs raced each other, yet exactly one closed round must be listed
        // once the replies are in.
        Net.until(() -> count(closed) == 1 && Net.answered());
        assertEquals("2024-05-14 21:10:00", text(row(closed, 0), R.id.tv_patrol_end_time));
        // Tapping the closed round's card opens its map screen; the three points there are that
        // round's stored track.
        PatrolMapActivity map = tap(patrol, row(closed, 0).findViewById(R.id.cv_item));
        assertEquals("李员工", text(map, R.id.tv_patrol_name));
        assertEquals(3, ((MapView) map.findViewById(R.id.map)).getMap().getPolylines().get(0).getPoints().size());
    }
}
