/*
 * Checks the intelligent tab and an incoming video call from a door station. The tab helper hosts
 * the tab fragment alone and waits until its owner check is served; each tile is then tapped and
 * must only show a no-permission toast. The call tests use receiveCall from the call library to
 * make a ringing session whose extra names the device code and user id. They then drive the
 * ringing and in-call screens, checking the open-door parameters, the toasts, and that refusing,
 * hanging up or pressing back ends the call. A mark is taken before each awaited action and passed
 * to served, so the wait is tied to the requests that action triggers.
 */
package com.belvovio.propro.community.f_intelligent;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.activity.MainActivity;
import com.belvovio.propro.community.f_intelligent.door.video_open_door.VideoHangupActivity;
import com.belvovio.propro.community.f_intelligent.door.video_open_door.VideoOpenDoorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I1 (the tab: owner check, closed tiles) and I10 (a door station calls the residents' main screen; answer and open the door). */
@RunWith(RobolectricTestRunner.class)
public class IntelligentTabTest extends IntelligentTestBase {

    /**
     * Every tile of the tab; each one must be refused for this user.
     */
    private static final int[] TILES = {R.id.iv_door_control, R.id.iv_elevator_control, R.id.iv_car_control, R.id.iv_charge, R.id.iv_gate, R.id.iv_monitoring};

    @Before
    public void ringTone() {
        // Gives every media source 1000 ms of length and no preparation delay, so the ringtone can
        // be prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private FragmentActivity tab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The mark is taken before the fragment is added, so served only looks at requests that
        // its creation made.
        int mark = b.log.size();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainIntelligentFragment()).commitNow();
        served("/api/user/house/api/is/owner", mark);
        return host;
    }

    @Test
    public void theTabChecksTheOwnerAndEveryTileIsClosed() {
        FragmentActivity host = tab();
        // After the owner check the stored state says this user is an owner, yet every tile is
        // still refused.
        assertTrue(AppConstants.isOwner(app));
        for (int tile : TILES) {
            host.findViewById(tile).performClick();
            assertNull(next(host));
            assertEquals("您暂无权限", ShadowToast.getTextOfLatestToast());
        }
        // After logging in as another user, a fresh tab's check stores that this user is not an
        // owner.
        login("3", "tok-leader", "13800000003");
        tab();
        assertFalse(AppConstants.isOwner(app));
    }

    @Test
    public void aDoorStationCallsTheMainScreenAndTheDoorIsOpened() {
        int mark = b.log.size();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the token request the main screen makes when it is created, before any call
        // arrives.
        served("/app-wgb/wgbiot/eto/imToken", mark);
        main.findViewById(R.id.rb_tab_intelligent).performClick();
        main.findViewById(R.id.iv_gate).performClick();
        assertEquals("您暂无权限", ShadowToast.getTextOfLatestToast());

        // The extra names the device code and user id, which reach the open-door request as
        // devCode and uId.
        RongCallSession call = RongCallClient.receiveCall("MJ0001878141", RongCallCommon.CallMediaType.VIDEO, "devcode:MJ0001878141;uid:1201");
        // The ringing screen is started asynchronously, so the test waits until one is queued.
        Net.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent ringing = next(main);
        // The ringing screen must be started for this call's id.
        assertEquals(VideoOpenDoorActivity.class.getName() + "|" + call.getCallId(), ringing.getComponent().getClassName() + "|" + ringing.getStringExtra("callId"));
        VideoOpenDoorActivity ring = open(ringing);
        ring.findViewById(R.id.tv_accept).performClick();
        VideoHangupActivity video = open(next(ring));
        // Waits until the in-call screen has put exactly one video view into its container.
        Net.until(() -> ((ViewGroup) video.findViewById(R.id.sf)).getChildCount() == 1);
        mark = b.log.size();
        video.findViewById(R.id.iv_open_door).performClick();
        served("/wyOwner/openDoorRemote.do", mark);
        toast("开门成功");
        // openType 2 is sent together with the device code and user id taken from the call's
        // extra.
        assertEquals("MJ0001878141|1201|2", last("/wyOwner/openDoorRemote.do").param("devCode") + "|"
                + last("/wyOwner/openDoorRemote.do").param("uId") + "|" + last("/wyOwner/openDoorRemote.do").param("openType"));
        video.findViewById(R.id.iv_hang_up).performClick();
        toast("通话结束");
        assertTrue(video.isFinishing());
    }

    @Test
    public void aCallAnsweredWithATicketTheDoorCloudNeverHandedOutOpensNoDoor() {
        // Stores a door ticket the server never issued, so the open-door request is answered with
        // a failure.
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("ticket", "expired").commit();
        RongCallSession call = RongCallClient.receiveCall("MJ0001878141", RongCallCommon.CallMediaType.VIDEO, "devcode:MJ0001878141;uid:1201");
        VideoOpenDoorActivity ring = open(new Intent(app, VideoOpenDoorActivity.class).putExtra("extra", call.getExtra()).putExtra("callId", call.getCallId()));
        ring.findViewById(R.id.tv_accept).performClick();
        VideoHangupActivity video = open(next(ring));
        int mark = b.log.size();
        video.findViewById(R.id.iv_open_door).performClick();
        served("/wyOwner/openDoorRemote.do", mark);
        assertEquals("开门失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedCallIsHungUpAndAMalformedExtraNamesNoDoor() {
        // An extra without the devcode and uid keys yields empty values for both, and the door is
        // not opened.
        RongCallSession call = RongCallClient.receiveCall("MJ0001878141", RongCallCommon.CallMediaType.VIDEO, "MJ01;12");
        Intent ringing = new Intent(app, VideoOpenDoorActivity.class).putExtra("extra", call.getExtra()).putExtra("callId", call.getCallId());
        VideoOpenDoorActivity ring = open(ringing);
        ring.findViewById(R.id.tv_accept).performClick();
        VideoHangupActivity video = open(next(ring));
        int mark = b.log.size();
        video.findViewById(R.id.iv_open_door).performClick();
        served("/wyOwner/openDoorRemote.do", mark);
        // Both parameters are empty, so the joined text is just the separator.
        assertEquals("|", last("/wyOwner/openDoorRemote.do").param("devCode") + "|" + last("/wyOwner/openDoorRemote.do").param("uId"));
        assertEquals("开门失败", ShadowToast.getTextOfLatestToast());

        // This call has an empty extra and the ringing screen gets no extra at all; refusing must
        // still end the call.
        call = RongCallClient.receiveCall("MJ0001878141", RongCallCommon.CallMediaType.VIDEO, "");
        ring = open(new Intent(app, VideoOpenDoorActivity.class).putExtra("callId", call.getCallId()));
        ring.findViewById(R.id.tv_refuse).performClick();
        assertNull(RongCallClient.getInstance().getCallSession());
        assertTrue(ring.isFinishing());
    }

    @Test
    public void aRingingCallLeftByTheBackKeyIsHungUp() {
        RongCallSession call = RongCallClient.receiveCall("MJ0001878141", RongCallCommon.CallMediaType.VIDEO, "devcode:MJ0001878141;uid:1201");
        VideoOpenDoorActivity ring = open(new Intent(app, VideoOpenDoorActivity.class).putExtra("extra", call.getExtra()).putExtra("callId", call.getCallId()));
        // Pressing back on the ringing screen must hang up the call and finish the screen, just as
        // refusing does.
        ring.onBackPressed();
        assertNull(RongCallClient.getInstance().getCallSession());
        assertTrue(ring.isFinishing());
    }
}
