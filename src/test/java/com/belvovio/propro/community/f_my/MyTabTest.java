/*
 * Tests the "my" tab against the local backend that MyTestBase starts, with user 1 logged in. Each
 * test builds the tab, or the full community main screen, and waits with Net.until or await until
 * the needed replies have arrived. It then checks view text, visibility and the screen each tap
 * starts. Before an action, a test notes the size of the backend request log, so that await only
 * matches requests made after that point.
 */
package com.belvovio.propro.community.f_my;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_my.about_us.AboutCompanyActivity;
import com.belvovio.propro.community.f_my.about_us.AboutUsActivity;
import com.belvovio.propro.login.login.LoginAgainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs M1 (profile header and counters), M2 (daily sign-in), M15 (switch to the staff app), M16 (about us). */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends MyTestBase {

    @Test
    public void headerShowsTheProfileAndCounters() {
        // myTab returns only once the experience and streak texts have loaded, so the header can
        // be read right away.
        FragmentActivity tab = myTab();
        assertEquals("张居民", text(tab, R.id.tv_user_name));
        assertEquals("总经验值：20", text(tab, R.id.tv_experience));
        assertEquals("2", text(tab, R.id.tv_topic_num));
        assertEquals("1", text(tab, R.id.tv_share_num));
        assertEquals("1", text(tab, R.id.tv_activities_num));
        // Login already happened in setup, so the login button is hidden. The staff entry stays
        // hidden because login clears the preferences and is_staff is never set here.
        assertEquals(View.GONE, tab.findViewById(R.id.bt_to_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rlay_to_propro).getVisibility());
        // The tab writes the loaded name into the "user" preferences, where other screens can read
        // it.
        assertEquals("张居民", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userName", ""));
    }

    @Test
    public void signingInExtendsTheStreakAndHidesTheButton() {
        FragmentActivity tab = myTab();
        // signed yesterday, not today: the streak counts and the button shows
        assertEquals("3天", text(tab, R.id.tv_continuous_sign));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_sign).getVisibility());
        // The log size is taken after the tab has loaded, so the requests that built the header do
        // not satisfy the waits below.
        int before = b.log.size();
        tab.findViewById(R.id.tv_sign).performClick();
        // One tap must lead to the sign request and then to fresh sign data and base info; each
        // wait checks only that its path was served since the tap, not the order of the three.
        await("/api/experience/sign", before);
        await("/api/experience/sign/data", before);
        await("/api/my/base_info", before);
        assertEquals("1", last("/api/experience/sign").param("userId"));
        // The streak goes from 3 to 4 days and the experience from 20 to 25, so one sign-in here
        // is worth 5 points.
        assertEquals("4天", text(tab, R.id.tv_continuous_sign));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_sign).getVisibility());
        assertEquals("总经验值：25", text(tab, R.id.tv_experience));
    }

    @Test
    public void aStreakThatBrokeShowsZero() {
        // Clearing yesterdaySign on user 1's record before the tab loads makes the streak show 0
        // instead of 3.
        b.find("users", "id", "1").addProperty("yesterdaySign", false);
        assertEquals("0天", text(myTab(), R.id.tv_continuous_sign));
    }

    @Test
    public void loggedOutOnlyOffersLogin() {
        // User id "0" stores isLogin as false, and myTab then skips its wait for loaded texts.
        login("0", "");
        FragmentActivity tab = myTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.bt_to_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.llay_user_info).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.rlay_sign).getVisibility());
        // While logged out, the tab sends no request at all.
        assertTrue(b.log.isEmpty());
        tab.findViewById(R.id.tv_my_car).performClick();
        // Entries that need an account, such as my car, start nothing when tapped.
        assertNull(shadowOf(tab).getNextStartedActivity());
        tab.findViewById(R.id.bt_to_login).performClick();
        assertEquals(LoginAgainActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void staffSwitchesToThePropertyApp() {
        // This must come after login, because login clears the whole "user" preferences file.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("is_staff", true).commit();
        com.belvovio.propro.community.activity.MainActivity main =
                Robolectric.buildActivity(com.belvovio.propro.community.activity.MainActivity.class).setup().get();
        // The staff entry is checked inside the real main screen, reached through its my tab
        // button, not in the plain host that myTab uses.
        main.findViewById(R.id.rb_tab_my).performClick();
        Net.until(() -> served("/api/my/base_info", 0));
        Net.until(() -> true);
        View toPropro = main.findViewById(R.id.rlay_to_propro);
        assertEquals(View.VISIBLE, toPropro.getVisibility());
        toPropro.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(com.belvovio.propro.propro.activity.MainActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested as a bit mask, because the intent may carry other flags as well; the
        // community main screen must also finish.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutUsShowsTheCompanyAndTheLegalPages() {
        FragmentActivity tab = myTab();
        // open taps the row and builds the screen it started, as the system would.
        AboutUsActivity about = open(tab, R.id.rlay_about_us);
        int before = b.log.size();
        AboutCompanyActivity company = open(about, R.id.rlay_about_company);
        await("/api/aboutus/detail", before);
        // The company page asks for the about-us detail with type 2.
        assertEquals("2", last("/api/aboutus/detail").param("type"));
        about.findViewById(R.id.rlay_about_privacy).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(com.belvovio.propro.propro.w_my.about_us.AboutUsDetailActivity.class.getName(), page.getComponent().getClassName());
        // The extra's key is not fixed here, so only the string form of the extras is searched for
        // the page name.
        assertTrue(page.getExtras().toString().contains("regagreement.html"));
    }
}
