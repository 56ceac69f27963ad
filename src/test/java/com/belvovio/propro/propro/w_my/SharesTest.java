/*
 * Drives the two share lists of the data bank. Experience shares are read in the list and the
 * detail screen, then published with a title and content but no photos. Video shares are played,
 * paged through and published from a camera clip. Clips acts as the media content provider for the
 * recorded video and answers its query with the path held in the static clip field. The publish
 * test sets that field before the capture result is delivered.
 */
package com.belvovio.propro.propro.w_my;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.propro.w_my.data_bank.DataBankActivity;
import com.belvovio.propro.propro.w_my.data_bank.experience.AddExperienceShareActivity;
import com.belvovio.propro.propro.w_my.data_bank.experience.ExperienceDetailActivity;
import com.belvovio.propro.propro.w_my.data_bank.experience.ExperienceShareActivity;
import com.belvovio.propro.propro.w_my.data_bank.video.AddVideoShareActivity;
import com.belvovio.propro.propro.w_my.data_bank.video.VideoShareActivity;
import com.belvovio.propro.util.video.JCVideoPlayer;
import com.belvovio.propro.util.video.JCVideoPlayerStandard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Experience shares: read and publish; video shares: watch (which earns points) and publish. */
@RunWith(RobolectricTestRunner.class)
public class SharesTest extends StaffTabsTestBase {

    @Test
    public void readAnExperienceThenPublishOne() {
        ExperienceShareActivity list = tap(open(DataBankActivity.class), R.id.mly_experience);
        RecyclerView rows = list.findViewById(R.id.xrclv);
        Net.until(() -> count(rows) == 1);
        assertEquals("先看压力表，再听电机声音。", text(row(list, rows, 0), R.id.tv_experience_content));
        // The tap goes to the card view inside the row rather than to the row itself.
        ExperienceDetailActivity detail = tap(list, row(list, rows, 0).findViewById(R.id.cv_item));
        Net.until(() -> text(detail, R.id.tv_title).equals("水泵房巡检经验"));
        assertEquals("王经理", text(detail, R.id.tv_name));

        AddExperienceShareActivity add = tap(list, R.id.bt_add);
        // Camera permission and mounted storage are set before the grid tap. The dialog that
        // appears is checked only for its gallery option.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) add.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        assertNotNull("the add tile opens the photo chooser", ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto));
        ((EditText) add.findViewById(R.id.et_add_title)).setText("电梯困人处置");
        add.findViewById(R.id.tv_submit).performClick();
        // A title without content is refused with a toast asking for content.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_add_content)).setText("先安抚，再联系维保。");
        add.findViewById(R.id.tv_submit).performClick();
        Net.until(add::isFinishing);
        Backend.Request publish = requests("/app-wgb/doclib/share/publish").get(0);
        // Experience shares are published with shareClass 1. With no photo picked, imgs is sent as
        // an empty JSON array.
        assertEquals("1", publish.param("shareClass"));
        assertEquals("[]", publish.param("imgs"));
        // The published record is stored with state 1.
        assertEquals("1", b.find("staff_shares", "title", "电梯困人处置").get("state").getAsString());
    }

    @Test
    public void playingAVideoCountsTheView() {
        VideoShareActivity videos = tap(open(DataBankActivity.class), R.id.mly_talent_video);
        RecyclerView rows = videos.findViewById(R.id.xrclv);
        Net.until(() -> count(rows) == 1);
        JCVideoPlayerStandard player = row(videos, rows, 0).findViewById(R.id.v_jc);
        assertEquals("灭火器使用演示", text(row(videos, rows, 0), R.id.tv_experience_title));
        // Pressing start puts the player in the playing state at once. The view is then counted
        // through a detail request for share 2.
        player.startButton.performClick();
        assertEquals(JCVideoPlayer.CURRENT_STATE_PLAYING, player.currentState);
        Net.until(() -> requests("/app-wgb/doclib/share/detail").size() == 1);
        assertEquals("2", requests("/app-wgb/doclib/share/detail").get(0).param("id"));
        // Waits until view_num of share 2 reaches 6 in the stored record.
        Net.until(() -> b.find("staff_shares", "id", "2").get("view_num").getAsString().equals("6"));
    }

    @Test
    public void theSecondPageOfVideosPlaysItsOwnClips() {
        // Ten copies of share 2, with ids 101 to 110 and their own titles and clip URLs, give
        // eleven videos. That is one more than the first page of ten shows.
        for (int i = 1; i <= 10; i++) {
            com.google.gson.JsonObject v = b.find("staff_shares", "id", "2").deepCopy();
            v.addProperty("id", String.valueOf(100 + i));
            v.addProperty("title", "演示" + i);
            v.addProperty("video_url", "http://files.example/clip" + i + ".mp4");
            b.records("staff_shares").add(v);
        }
        VideoShareActivity videos = tap(open(DataBankActivity.class), R.id.mly_talent_video);
        me.shihao.library.XRecyclerView rows = videos.findViewById(R.id.xrclv);
        Net.until(() -> count(rows) == 10);
        // The second page adds the eleventh row, at index 10. It must be the tenth copy, carrying
        // its own clip.
        rows.loadMore();
        Net.until(() -> count(rows) == 11);
        // Scrolls position 10 into view before its row is read.
        rows.scrollToPosition(10);
        View last = row(videos, rows, 10);
        assertEquals("演示10", text(last, R.id.tv_experience_title));
        // The player's url field is read by reflection to check which clip is bound to that row.
        assertEquals("http://files.example/clip10.mp4", org.robolectric.util.ReflectionHelpers.getField(last.findViewById(R.id.v_jc), "url"));
    }

    @Test
    public void aFailedNextPageOfVideosIsAskedForAgain() {
        // These are the same eleven records as in the previous test, so the second page holds a
        // single row.
        for (int i = 1; i <= 10; i++) {
            com.google.gson.JsonObject v = b.find("staff_shares", "id", "2").deepCopy();
            v.addProperty("id", String.valueOf(100 + i));
            v.addProperty("title", "演示" + i);
            b.records("staff_shares").add(v);
        }
        VideoShareActivity videos = tap(open(DataBankActivity.class), R.id.mly_talent_video);
        me.shihao.library.XRecyclerView rows = videos.findViewById(R.id.xrclv);
        Net.until(() -> count(rows) == 10);
        // the next page fails once, then the stand-in serves the pages again
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The handler passed to b.route records each pageIndex it is asked for and fails the first
        // call. After that it serves the videos with shareClass 2 and state 3, page by page.
        b.route("/app-wgb/doclib/share/list", r -> {
            asked.add(r.param("pageIndex"));
            if (asked.size() == 1) return Backend.fail("500", "服务器繁忙");
            java.util.List<com.google.gson.JsonObject> list = new java.util.ArrayList<>();
            for (com.google.gson.JsonObject v : b.where("staff_shares", "shareClass", "2")) if (v.get("state").getAsString().equals("3")) list.add(v);
            com.google.gson.JsonObject result = new com.google.gson.JsonObject();
            result.add("list", Backend.page(list, r));
            return Backend.ok(result);
        });
        rows.loadMore();
        // The wait ends on either the error toast or a hidden list, and the asserts below tell
        // which one happened.
        Net.until(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()) || rows.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // After the failed load the list stays visible and keeps its ten rows.
        assertEquals(10, count(rows));
        rows.loadMore();
        Net.until(() -> asked.size() == 2 && Net.answered());
        // Both calls asked for page 2, so the failed load did not move the page counter on.
        assertEquals(java.util.Arrays.asList("2", "2"), asked);
        Net.until(() -> count(rows) == 11);
    }

    /**
     * Path of the recorded clip. publishARecordedVideo sets it and Clips.query returns it. The
     * field is static because Robolectric builds the provider instance, not the test.
     */
    private static String clip;

    /** The camera's video store: the recorded clip's row. */
    public static class Clips extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA});
            cursor.addRow(new Object[]{7, clip});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void publishARecordedVideo() throws Exception {
        VideoShareActivity videos = tap(open(DataBankActivity.class), R.id.mly_talent_video);
        AddVideoShareActivity add = tap(videos, R.id.bt_add);
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        add.findViewById(R.id.iv_video).performClick();
        Intent capture = shadowOf(add).getNextStartedActivity();
        // The video button starts a camera capture intent.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        File video = File.createTempFile("clip", ".mp4");
        // A small file is written so the path the provider returns names a real file.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        Uri uri = Uri.parse("content://media/external/video/media/7");
        clip = video.getPath();
        Robolectric.setupContentProvider(Clips.class, "media");
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(uri));
        add.findViewById(R.id.tv_submit).performClick();
        // A submit without a title is refused with a toast.
        assertEquals("请填写视频标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_add_title)).setText("消防栓检查");
        add.findViewById(R.id.tv_submit).performClick();
        Net.until(add::isFinishing);
        Backend.Request publish = requests("/app-wgb/doclib/share/publish").get(0);
        // Video shares are published with shareClass 2 and a videoUrl under the upload prefix.
        assertEquals("2", publish.param("shareClass"));
        assertTrue(publish.param("videoUrl").startsWith("http://files.example/upload/"));
    }
}
