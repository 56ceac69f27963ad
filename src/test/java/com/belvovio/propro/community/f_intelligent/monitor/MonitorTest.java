/*
 * Tests the camera list, the live player and the playback screen. The first test waits for two
 * camera rows and opens the first camera's live screen by its id. It checks that the video view
 * plays the stream URL the backend returned. The second camera has no stream, so its screen shows
 * a failure dialog and closes after the positive button. The playback test only checks the row
 * count and the length of the date text.
 */
package com.belvovio.propro.community.f_intelligent.monitor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_intelligent.IntelligentTestBase;
import com.belvovio.propro.community.f_intelligent.monitor.camera_live.CameraLiveActivity;
import com.belvovio.propro.community.f_intelligent.monitor.playback.MonitorPlayBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import io.vov.vitamio.widget.VideoView;
import me.shihao.library.XRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I23 (watch the community's cameras) and I24 (the playback screen, a list of ten empty rows with a date). */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest extends IntelligentTestBase {

    @Test
    public void watchACameraAndACameraWithoutAStream() {
        MonitoringControlActivity cameras = open(MonitoringControlActivity.class);
        XRecyclerView list = cameras.findViewById(R.id.rclv);
        // The rows must be bound before any can be clicked, so the test waits for both cameras.
        Net.until(() -> rows(list).size() == 2);
        assertEquals("南门(阳光社区)", texts(rows(list).get(0)));
        rows(list).get(0).findViewById(R.id.cv_item).performClick();
        Intent live = next(cameras);
        // The live screen receives the camera's id as a string extra, "1" for the first row.
        assertEquals("1", live.getStringExtra("id"));
        int mark = b.log.size();
        CameraLiveActivity player = open(live);
        served("/saasiot/api/camera/stream/url", mark);
        VideoView video = player.findViewById(R.id.surface_view);
        // video::isPlaying is polled until playback starts, since the stream URL arrives through a
        // request.
        Net.until(video::isPlaying);
        assertEquals("http://video.example/live/1.flv", video.getVideoPath());

        rows(list).get(1).findViewById(R.id.cv_item).performClick();
        // The mark is taken again so served looks only past the first camera's request.
        mark = b.log.size();
        CameraLiveActivity none = open(next(cameras));
        served("/saasiot/api/camera/stream/url", mark);
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("监控画面获取失败，请重试", shadowOf(failed).getMessage().toString());
        press(failed, DialogInterface.BUTTON_POSITIVE);
        // The dialog's positive button finishes the live screen that has no stream.
        assertTrue(none.isFinishing());
    }

    @Test
    public void playbackShowsTodayAndItsRows() {
        MonitorPlayBackActivity playback = open(MonitorPlayBackActivity.class);
        assertEquals(10, rows((XRecyclerView) playback.findViewById(R.id.rclv)).size());
        // Ten characters is the length of a date written like 2019-05-01.
        assertEquals(10, ((TextView) playback.findViewById(R.id.tv_time_choose)).getText().length());
    }
}
