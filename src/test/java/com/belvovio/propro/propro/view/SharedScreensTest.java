/*
 * Drives four shared screens and components through Robolectric, building each activity or view
 * in-process from the application context and asserting what the user would see. The info page and
 * image preview are started with intent extras. The nine-grid layout is fed eleven URLs and
 * tapped. The gate screen is built twice, before and after a guid is written to the "gate"
 * preferences. The voice-note dialog is hosted in a bare FragmentActivity, clicked twice around a
 * 7400 ms clock jump, then checked through its stored preferences and a registered notify
 * listener.
 */
package com.belvovio.propro.propro.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.util.soundRecorder.RecordAudioDialogFragment;
import com.belvovio.propro.community.f_intelligent.gate.open_gate.OpenGateActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.ImagePreviewActivity;
import com.belvovio.propro.propro.view.nine_grid_layout.NineGridTestLayout;
import com.belvovio.propro.propro.w_my.about_us.AboutUsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SharedScreensTest {

    /**
     * The application context is shared by every step of a test, so preferences written through it
     * are seen by any screen built later in that same test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void infoPageShowsItsTitleAndLoadsItsUrl() {
        // The title and url travel as extras named "title" and "url". The assertions compare the
        // title TextView and the WebView shadow's last loaded URL against the same literals.
        Intent intent = new Intent(context, AboutUsDetailActivity.class)
                .putExtra("title", "隐私条款").putExtra("url", "http://web.example:8083/app/privacy.html");
        AboutUsDetailActivity activity = Robolectric.buildActivity(AboutUsDetailActivity.class, intent).setup().get();
        assertEquals("隐私条款", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://web.example:8083/app/privacy.html", shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void nineGridTapOpensThePreviewAtThatPicture() {
        NineGridTestLayout grid = new NineGridTestLayout(context);
        // The listener's five arguments are captured here so that one assertEquals can compare
        // them. Slot 3 keeps the image view's transition name rather than the view itself.
        final Object[] tap = new Object[4];
        grid.setListener((itemPosition, imagePosition, url, urlList, imageView) -> {
            tap[0] = itemPosition;
            tap[1] = imagePosition;
            tap[2] = url;
            tap[3] = imageView.getTransitionName();
        });
        // Item position 7 comes back as the first listener argument and also inside the transition
        // name "transitionName_7_2".
        grid.setItemPosition(7);
        grid.setIsShowAll(false);
        grid.setSpacing(5);
        List<String> urls = new ArrayList<>();
        // Eleven URLs are set with show-all off, and the grid builds only nine children, as
        // asserted below. The preview still receives the whole list of eleven.
        for (int i = 0; i < 11; i++) {
            urls.add("http://files.example/" + i + ".png");
        }
        grid.setUrlList(urls);
        assertEquals(9, grid.getChildCount());
        // Clicking child 2 reports image position 2 and the URL ending in "2.png".
        grid.getChildAt(2).performClick();
        assertEquals(Arrays.asList(7, 2, "http://files.example/2.png", "transitionName_7_2"), Arrays.asList(tap));

        // The preview gets the full list plus both positions. The pager starts on index 2, and the
        // indicator reads "3/11": the zero-based index plus one, over the list size of 11.
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra("imageList", new ArrayList<>(urls))
                .putExtra("start_item_position", 7).putExtra("start_item_image_position", 2);
        ImagePreviewActivity preview = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) preview.findViewById(R.id.vp_image_preview)).getCurrentItem());
        assertEquals("3/11", ((TextView) preview.findViewById(R.id.tv_indicator)).getText().toString());
    }

    @Test
    public void gateScreenShowsThePassCodeOnlyWithAGateGuid() {
        // This activity is built with no intent and with no "guid" stored yet, so the hint text is
        // expected instead of a pass code.
        OpenGateActivity without = Robolectric.buildActivity(OpenGateActivity.class).setup().get();
        assertEquals("未获取到通行信息，请返回重试", ((TextView) without.findViewById(R.id.tv_hint)).getText().toString());

        // commit() writes synchronously, so the activity set up next already finds the guid.
        context.getSharedPreferences("gate", Context.MODE_PRIVATE).edit().putString("guid", "guid-1").commit();
        OpenGateActivity with = Robolectric.buildActivity(OpenGateActivity.class).setup().get();
        // Once a guid is stored, the QR ImageView is expected to hold a BitmapDrawable.
        assertTrue(((ImageView) with.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void voiceNoteIsStoredAndTheRepairScreenTold() {
        final List<String> told = new ArrayList<>();
        // The listener is registered under the key "ReparisInternalActivity" and records only the
        // type argument. The final assertion therefore expects exactly one "recordSuccess" event.
        AppConstants.setNotifyListener("ReparisInternalActivity", (type, data) -> told.add(type));
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance("1");
        fragment.show(host.getSupportFragmentManager(), "record");
        // Running the pending transactions completes show() at once, so getView() on the next line
        // is not null.
        host.getSupportFragmentManager().executePendingTransactions();
        TextView record = (TextView) fragment.getView().findViewById(R.id.tv_record_audio);
        // The first click starts recording. Advancing the shadow clock by 7400 ms before the
        // second click makes the stored elapsed value exactly 7400.
        record.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMillis(7400));
        record.performClick();

        // The dialog persists the recording under "sp_name_audio": the path ends in ".mp4", and
        // the duration sits under the key spelled "elpased".
        android.content.SharedPreferences sp = context.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE);
        assertTrue(sp.getString("audio_path", "").endsWith(".mp4"));
        assertEquals(7400, sp.getLong("elpased", 0));
        assertEquals("[recordSuccess]", told.toString());
    }
}
