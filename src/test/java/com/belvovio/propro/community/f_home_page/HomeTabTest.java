/*
 * Robolectric tests of the home tab, each starting from the logged-in resident and test backend
 * that HomeTestBase sets up. Most tests call home(), which hosts MainHomePageFragment in a bare
 * FragmentActivity. It waits for the health list, the notice ticker, the banner request and the
 * owner check before any view is read. The guest test and the MainHomePageFragmentNew tests build
 * their host by hand with waits of their own; the latter reach the fragment's child pages through
 * page. A click is checked either by the next started activity or by the latest toast.
 */
package com.belvovio.propro.community.f_home_page;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_community_service.notice.NoticeDetailActivity;
import com.belvovio.propro.community.f_home_page.buttonList.CenterIntroductionFragment;
import com.belvovio.propro.community.f_home_page.buttonList.ResidentsGuidelinesFragment;
import com.belvovio.propro.community.f_home_page.health.HealthLifeActivity;
import com.belvovio.propro.community.view.AutoVerticalViewView;
import com.belvovio.propro.community.view.observable_scrollview.ObservableScrollView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Glance at the home feed, and the rules of the home tab itself. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest extends HomeTestBase {

    @Test
    public void theFeedShowsBannerNoticesNewsPostsAndActivities() {
        FragmentActivity home = home();
        // The location title shows the community_name stored in the logged-in preferences.
        assertEquals("阳光社区", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cu_banner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.iv_banner).getVisibility());
        // Two indicator dots are expected in layout_point while the banner view is shown and the
        // fallback picture is hidden.
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.layout_point)).getChildCount());

        AutoVerticalViewView ticker = home.findViewById(R.id.tb);
        JsonObject notice = b.records("notices").get(0).getAsJsonObject();
        // The ticker gets one child view per notice record the backend holds, and child 0 shows
        // the first record's title.
        assertEquals(b.records("notices").size(), ticker.getChildCount());
        assertEquals(notice.get("title").getAsString(), ((TextView) ticker.getChildAt(0)).getText().toString());

        RecyclerView news = home.findViewById(R.id.rclv_main_health);
        assertEquals(2, count(news));
        assertEquals("春季养肝正当时", text(row(home, news, 0), R.id.tv_health_headline_title));
        assertEquals("120人已阅读", text(row(home, news, 0), R.id.tv_health_headline_read_num));
        // home() does not wait for posts and activities, so they get their own wait here.
        Net.until(() -> count(home.findViewById(R.id.rclv_main_post)) > 0 && count(home.findViewById(R.id.rclv_main_activities)) > 0);
        // The backend's owner answer ends up as isOwner in the user preferences; false is the
        // default when it was never written.
        assertTrue("the owner check ran", app.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("isOwner", false));

        ticker.getChildAt(0).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The notice id travels as the string extra id.
        assertEquals(notice.get("id").getAsString(), next.getStringExtra("id"));
    }

    @Test
    public void withoutBannersTheBuiltInPictureShows() {
        // Index 1 is removed before index 0 so that the second removal is not shifted onto another
        // record.
        b.records("home_banners").remove(1);
        b.records("home_banners").remove(0);
        FragmentActivity home = home();
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_banner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cu_banner).getVisibility());
    }

    @Test
    public void theTitleBarFadesInWhileScrolling() {
        FragmentActivity home = home();
        // Layout gives the scroll view a size so that scrollTo actually moves it.
        layout(home.getWindow().getDecorView());
        ObservableScrollView sv = home.findViewById(R.id.sv);
        View title = home.findViewById(R.id.rlay_title);
        sv.scrollTo(0, 125);
        // At 125 px the title alpha reads 0.5, within 0.001.
        assertEquals(0.5f, title.getAlpha(), 0.001f);
        sv.scrollTo(0, 0);
        // Back at the top, the title view is fully opaque while its background alpha is 0.
        assertEquals(1f, title.getAlpha(), 0f);
        assertEquals(0, title.getBackground().getAlpha());
    }

    @Test
    public void entriesOpenTheirScreensOrSayTheyAreNotOpen() {
        FragmentActivity home = home();
        // Each tap is followed at once by its check, so each toast read is the one that tap
        // produced.
        home.findViewById(R.id.rlay_health).performClick();
        assertEquals(HealthLifeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tv_to_dongfang_new).performClick();
        assertEquals("暂未开放", toast());
        home.findViewById(R.id.iv_os_door).performClick();
        assertEquals("您暂无权限", toast());
        home.findViewById(R.id.tv_life).performClick();
        assertEquals("暂未开放", toast());
        home.findViewById(R.id.cv_epidemic).performClick();
        assertEquals(EpidemicActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** A guest (随便看看: user "0", no token) gets the public notices and isStaff answers and stays on the home tab. */
    @Test
    public void aGuestStaysOnTheHomeTab() {
        // Clearing the preferences removes the user id and token, which gives the guest state.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear().commit();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainHomePageFragment()).commitNow();
        // home() is not used because it waits for the owner check; the guest run waits instead for
        // the isStaff request and a filled ticker.
        Net.until(() -> last("/api/user/isStaff") != null && ((ViewGroup) home.findViewById(R.id.tb)).getChildCount() > 0);
        settle();
        assertEquals(b.records("notices").size(), ((ViewGroup) home.findViewById(R.id.tb)).getChildCount());
        // The tab must neither finish its host nor start another screen.
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theOtherHomeSharesItsTabStripEvenly() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainHomePageFragmentNew()).commitNow();
        settle();
        // The first child of tabs is taken as the strip that holds the tab views.
        ViewGroup strip = (ViewGroup) ((ViewGroup) host.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(4, strip.getChildCount());
        // Weight 1 on the first tab is the check that the four tabs share the strip evenly.
        assertEquals(1f, ((LinearLayout.LayoutParams) strip.getChildAt(0).getLayoutParams()).weight, 0f);
    }

    /** The list of the other home's page of this kind. */
    private static RecyclerView page(FragmentActivity host, Class<?> kind) {
        // Child fragments of the fragment at android.R.id.content are searched in order, and the
        // first instance of kind supplies its xrclv list; no match fails the test with the page's
        // simple name.
        for (Fragment f : host.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager().getFragments()) {
            if (kind.isInstance(f)) return f.getView().findViewById(R.id.xrclv);
        }
        throw new AssertionError("no page " + kind.getSimpleName());
    }

    @Test
    public void theOtherHomeShowsTheCentreIntroductionAndTheResidentsGuidelines() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainHomePageFragmentNew()).commitNow();
        settle();
        RecyclerView intro = page(host, CenterIntroductionFragment.class);
        // The intro list is waited on until it holds exactly one entry.
        Net.until(() -> count(intro) == 1);
        assertEquals("康养中心简介", text(row(host, intro, 0), R.id.tv_title2));
        ((ViewPager) host.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Settling after the pager moves to position 2 lets the guidelines page load before it is
        // looked up.
        settle();
        RecyclerView guidelines = page(host, ResidentsGuidelinesFragment.class);
        Net.until(() -> count(guidelines) == 1);
        assertEquals("入住须知", text(row(host, guidelines, 0), R.id.tv_title2));
    }
}
