/*
 * Tests the screens that run on the stored gate token and guid: the gate list and its jump to the
 * gate pass, face photos, the help guide, gate persons, and pass records with their paging. Before
 * each test, gateLogin seeds the "gate" preferences. Each test opens a screen, waits through list
 * for a row count, and then checks row texts, started intents, toasts and the backend's tables.
 * The last two tests grow the record table so a second page exists, then check a retry after a
 * failed page and a refresh that races a load of page two.
 */
package com.belvovio.propro.community.f_intelligent.gate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_intelligent.IntelligentTestBase;
import com.belvovio.propro.community.f_intelligent.gate.access_control.AccessGateControlActivity;
import com.belvovio.propro.community.f_intelligent.gate.gate_face.GateMemberFaceImgActivity;
import com.belvovio.propro.community.f_intelligent.gate.help.OpenGateHelpActivity;
import com.belvovio.propro.community.f_intelligent.gate.member.GateMemberManagerActivity;
import com.belvovio.propro.community.f_intelligent.gate.open_gate.OpenGateActivity;
import com.belvovio.propro.community.f_intelligent.gate.open_gate_record.OpenGateRecordActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import me.shihao.library.XRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gate jobs I13–I17, with the token and guid that the gate hub (I12) stores. */
@RunWith(RobolectricTestRunner.class)
public class GateTest extends IntelligentTestBase {

    @Before
    public void gateLogin() {
        // commit, unlike apply, writes synchronously, so the token and guid are in place before
        // any screen opened by the test reads them.
        app.getSharedPreferences("gate", Context.MODE_PRIVATE).edit().putString("token", "gate-token").putString("guid", "P1").commit();
    }

    /**
     * Every gate list shares the id xrclv; the helper waits until the shown rows number exactly
     * rows and hands the list back for further checks.
     */
    private XRecyclerView list(Activity screen, int rows) {
        XRecyclerView list = screen.findViewById(R.id.xrclv);
        Net.until(() -> rows(list).size() == rows);
        return list;
    }

    @Test
    public void gatesIMayPassLeadToTheGatePass() {
        AccessGateControlActivity gates = open(AccessGateControlActivity.class);
        XRecyclerView list = list(gates, 2);
        assertEquals("南门闸机", texts(rows(list).get(0)));
        // Tapping a gate first asks for confirmation in an alert; only the positive button starts
        // the gate pass screen.
        rows(list).get(0).findViewById(R.id.cv_item).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否跳转至开闸机", shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals(OpenGateActivity.class.getName(), started(gates));

        // a stale token: the cloud refuses
        app.getSharedPreferences("gate", Context.MODE_PRIVATE).edit().putString("token", "old").commit();
        AccessGateControlActivity again = open(AccessGateControlActivity.class);
        // The state view turning visible marks the failed load, and its text then holds the retry
        // prompt.
        Net.until(() -> again.findViewById(R.id.loading_layout_state).getVisibility() == View.VISIBLE);
        assertEquals("请求失败，点击重试", ((TextView) again.findViewById(R.id.loading_layout_state)).getText().toString());
    }

    @Test
    public void addAndDeleteGateFacePhotos() throws Exception {
        GateMemberFaceImgActivity faces = open(GateMemberFaceImgActivity.class);
        XRecyclerView list = list(faces, 1);
        faces.findViewById(R.id.bt_take_photo).performClick();
        assertEquals(View.VISIBLE, faces.findViewById(R.id.rlay_tip).getVisibility());
        faces.findViewById(R.id.bt_take_photo_next).performClick();
        // The photo flow is two results in turn: the camera result leads to a crop request, and
        // the crop result leads on to the preview screen.
        ShadowActivity.IntentForResult camera = shadowOf(faces).getNextStartedActivityForResult();
        shadowOf(faces).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(faces).getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A 40 by 40 JPEG is written under the fixed name cutcamera.jpg in external storage before
        // the crop result arrives, so the screen finds a cropped picture there.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "cutcamera.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(faces).receiveResult(crop.intent, Activity.RESULT_OK, null);
        Activity preview = open(next(faces));
        preview.findViewById(R.id.bt_submit).performClick();
        toast("照片同步到门禁成功");
        // One seeded face plus the uploaded one gives two rows on screen and two stored faces for
        // owner 1.
        assertEquals(2, rows(list(faces, 2)).size());
        assertEquals(2, b.where("door_faces", "owner", "1").size());

        // Deleting the first row needs the dialog's positive button; the list then drops back to
        // one row and the record with guid GF1 is gone.
        rows(list).get(0).findViewById(R.id.tv_del).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Net.until(() -> rows(list).size() == 1);
        assertNull(b.find("gate_faces", "guid", "GF1"));
    }

    @Test
    public void readTheGateGuide() {
        OpenGateHelpActivity help = open(OpenGateHelpActivity.class);
        XRecyclerView list = list(help, 1);
        rows(list).get(0).findViewById(R.id.cv_item).performClick();
        // The detail intent carries the row's id as a string extra, here "1".
        Intent detail = next(help);
        assertEquals("1", detail.getStringExtra("id"));
        Activity page = open(detail);
        // The title is only filled once the page's request answers, so the test waits for it
        // instead of reading it at once.
        Net.until(() -> "如何刷脸通行".equals(((TextView) page.findViewById(R.id.tv_title)).getText().toString()));
        assertEquals("2019-05-01", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void gatePersonsAreListedAndAFamilyMemberDeleted() {
        GateMemberManagerActivity persons = open(GateMemberManagerActivity.class);
        XRecyclerView list = list(persons, 2);
        // Only the leading name and relation fields are compared, since the row text goes on after
        // them.
        assertTrue(texts(rows(list).get(0)).startsWith("张居民|本人|"));
        assertTrue(texts(rows(list).get(1)).startsWith("李家属|家庭成员|"));
        rows(list).get(1).findViewById(R.id.tv_del).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Net.until(() -> rows(list).size() == 1);
        assertNull(b.find("gate_persons", "guid", "P2"));
        // Removing the family member P2 leaves the resident's own person, guid P1, in place.
        assertEquals("P1", b.find("gate_persons", "userId", "1").get("guid").getAsString());
    }

    @Test
    public void gatePassRecords() {
        OpenGateRecordActivity records = open(OpenGateRecordActivity.class);
        XRecyclerView list = list(records, 2);
        assertEquals("南门闸机|张居民/刷脸|2019-05-03 08:01:02", texts(rows(list).get(0)));
        // The record request is filtered by the logged-in user's id, sent as userId 1.
        assertEquals("1", last("/saasiot/api/uface/record/list").param("userId"));
    }

    @Test
    public void aRetryAfterAFailedPageGoesOnFromPageTwo() {
        // Two seeded records plus ten copies of the first make twelve, so the first page shows ten
        // rows and page two holds the other two.
        JsonArray all = b.records("gate_records");
        for (int i = 0; i < 10; i++) all.add(all.get(0).deepCopy());
        String path = "/saasiot/api/uface/record/list";
        // busy starts true and getAndSet clears it on the first page-2 request, so only that
        // request fails and any later page-2 request is served.
        AtomicBoolean busy = new AtomicBoolean(true);
        b.route(path, r -> {
            if ("2".equals(r.param("pageIndex")) && busy.getAndSet(false)) return Backend.fail("500", "服务器繁忙");
            JsonObject page = new JsonObject();
            // Backend.page is handed this user's records and the request, and its result goes
            // under "list" inside "result" with success true.
            page.add("list", Backend.page(b.where("gate_records", "userId", r.param("userId")), r));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.add("result", page);
            return reply;
        });
        OpenGateRecordActivity records = open(OpenGateRecordActivity.class);
        XRecyclerView list = list(records, 10);
        // loadMore asks for page 2, which fails once, so the state view turns visible.
        list.loadMore();
        TextView state = records.findViewById(R.id.loading_layout_state);
        Net.until(() -> state.getVisibility() == View.VISIBLE);
        int mark = b.log.size();
        // Clicking the state view retries; served then checks that a record request followed the
        // click.
        state.performClick();
        served(path, mark);
        list.loadMore();
        list(records, 12);
        // The last request must again be for page 2, so a failed page is not counted as loaded and
        // the list still reaches all twelve rows.
        assertEquals("2", last(path).param("pageIndex"));
    }

    /** A pull-to-refresh while page 2 is on its way: the list shows page 1 alone, not page 2's rows as well. */
    @Test
    public void aRefreshOvertakingPageTwoShowsPageOneOnly() {
        JsonArray all = b.records("gate_records");
        for (int i = 0; i < 10; i++) all.add(all.get(0).deepCopy());
        String path = "/saasiot/api/uface/record/list";
        OpenGateRecordActivity records = open(OpenGateRecordActivity.class);
        XRecyclerView list = list(records, 10);
        int mark = b.log.size();
        // loadMore and refresh run back to back without waiting, so the page-2 and page-1 requests
        // are in flight together.
        list.loadMore();
        list.refresh();
        served(path, mark);
        // Both the adapter count and the bound rows must be ten: a late page-2 answer must not be
        // appended after the refresh.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(10, rows(list).size());
        // Exactly one request for each page after mark; a repeated page-1 or page-2 request would
        // make this list longer.
        assertEquals(java.util.Arrays.asList("1", "2"), pagesAsked(path, mark));
    }

    /** The pages asked for after mark, sorted: the two requests race, so the backend may see either first. */
    private java.util.List<String> pagesAsked(String path, int mark) {
        java.util.List<String> pages = new java.util.ArrayList<>();
        // The scan holds the lock on b.log and runs from mark to the log's size at that moment.
        synchronized (b.log) {
            for (int i = mark; i < b.log.size(); i++) if (b.log.get(i).path.equals(path)) pages.add(b.log.get(i).param("pageIndex"));
        }
        java.util.Collections.sort(pages);
        return pages;
    }
}
