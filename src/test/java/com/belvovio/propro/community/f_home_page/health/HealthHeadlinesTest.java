/*
 * Checks the health articles screen: its four category tabs, each tab's list fragment, the article
 * detail, hiding an article as a member or a guest, and browsing by category and subcategory. The
 * open helper waits for the tabs before any test touches a list. The list helper picks a tab's
 * list by fragment position, so tests rely on the fragment manager holding fragments in tab order.
 * Tests wait on Net.until for replies and call layout so nested view holders exist before they are
 * clicked. One test hosts a lone fragment to check a refresh that races the first load.
 */
package com.belvovio.propro.community.f_home_page.health;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_home_page.HomeTestBase;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthHeadlinesListFragment;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthRegimenListActivity;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthRegimentDetailActivity;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthheadlinesActivity;
import com.belvovio.propro.login.login.LoginAgainActivity;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Browse and read health articles by category, and hide one. */
@RunWith(RobolectricTestRunner.class)
public class HealthHeadlinesTest extends HomeTestBase {

    /**
     * Opens the screen from the home tip or directly, then waits for four tabs and checks the
     * first and third titles, so later tab indices point at the expected categories.
     */
    private HealthheadlinesActivity open(boolean fromHome) {
        HealthheadlinesActivity a = fromHome ? fromHome(R.id.tv_health_tips) : open(new Intent(app, HealthheadlinesActivity.class));
        TabLayout tabs = a.findViewById(R.id.tablayout);
        Net.until(() -> tabs.getTabCount() == 4);
        assertEquals("推荐", tabs.getTabAt(0).getText().toString());
        assertEquals("养生保健", tabs.getTabAt(2).getText().toString());
        return a;
    }

    /** The list of the tab at this position. */
    private static RecyclerView list(HealthheadlinesActivity a, int tab) {
        // Takes the fragment at the tab's index in the fragment manager's list; this holds only
        // while fragments are added in tab order and that tab's fragment has already been created.
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(R.id.xrclv);
    }

    @Test
    public void readAndHideRecommendedArticles() {
        HealthheadlinesActivity a = open(true);
        RecyclerView recommended = list(a, 0);
        // The recommended tab starts with three articles; hiding one later must bring it to two.
        Net.until(() -> count(recommended) == 3);
        View first = row(a, recommended, 0);
        assertEquals("春季养肝正当时", text(first, R.id.tv_title));
        assertEquals("120阅读", text(first, R.id.tv_read_num));

        HealthRegimentDetailActivity detail = tap(a, first.findViewById(R.id.cv_item));
        Net.until(() -> !((TextView) detail.findViewById(R.id.tv_health_regimemt_title)).getText().toString().isEmpty());
        assertEquals("来源：健康时报", ((TextView) detail.findViewById(R.id.tv_health_regimemt_source)).getText().toString());
        assertEquals("阅读数：120", ((TextView) detail.findViewById(R.id.tv_health_regimemt_readNum)).getText().toString());

        // The delete icon asks for confirmation first, and only its positive button sends the
        // shield request and removes the row.
        first.findViewById(R.id.iv_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("不想看这条了", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.until(() -> count(recommended) == 2);
        // The hidden row was the first one, whose id is expected to be 1.
        assertEquals("1", last("/api/health/care/shield").param("id"));
    }

    @Test
    public void browseByCategory() {
        HealthheadlinesActivity a = open(false);
        RecyclerView kinds = list(a, 1);
        Net.until(() -> count(kinds) == 2);
        // Each category row holds its own nested list of subcategories.
        RecyclerView children = row(a, kinds, 0).findViewById(R.id.rclv_health_headline_child);
        // Laying out the window binds the nested list's view holders; without it
        // findViewHolderForAdapterPosition could return null.
        layout(a.getWindow().getDecorView());
        // Tapping the second subcategory opens its own list screen, titled with that subcategory's
        // name.
        HealthRegimenListActivity sub = tap(a, children.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_item));
        assertEquals("饮食调理", ((TextView) sub.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView articles = sub.findViewById(R.id.xrclv_health_regiment);
        Net.until(() -> count(articles) == 1);
        assertEquals("清淡饮食的五个好处", text(row(sub, articles, 0), R.id.tv_title));
    }

    /** The 分类 tab pulled down before its first reply: each category is listed once. */
    @Test
    public void categoriesPulledBeforeTheyArriveAreListedOnce() {
        // A bare host activity holds only the fragment, so nothing else loads requests.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HealthHeadlinesListFragment kinds = new HealthHeadlinesListFragment();
        Bundle args = new Bundle();
        // An id of -1 selects the category listing, as the test's comment describes for the
        // category tab.
        args.putString("id", "-1");
        kinds.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, kinds).commitNow();
        XRecyclerView list = kinds.getView().findViewById(R.id.xrclv);
        // Refreshing right after the fragment is added starts a second load before the first
        // reply; after settling, the two categories must appear once each rather than twice.
        list.refresh();
        settle();
        assertEquals(2, count(list));
    }

    @Test
    public void hidingAnArticleAsksAGuestToLogIn() {
        // Storing a user id of 0 makes the app treat the user as a guest.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userId_community", "0").commit();
        HealthheadlinesActivity a = open(false);
        RecyclerView recommended = list(a, 0);
        Net.until(() -> count(recommended) == 3);
        row(a, recommended, 0).findViewById(R.id.iv_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前未登录", shadowOf(ask).getTitle().toString());
        // The positive button of the not-logged-in prompt is expected to start the login again
        // screen.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginAgainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anotherSubcategoryStartsAtItsFirstPage() {
        // twelve articles in 四季养生, so it has a second page
        for (int i = 0; i < 11; i++) {
            // Eleven extra articles with secondId 11 are added to the served records, making
            // twelve with the existing one, so a first page of ten leaves two for a second page.
            JsonObject o = new JsonObject();
            o.addProperty("id", "s" + i);
            o.addProperty("secondId", "11");
            o.addProperty("title", "四季养生 " + i);
            o.addProperty("read_num", "1");
            o.addProperty("head_img", "http://api.example:8083/img/a1.png");
            b.records("home_health_articles").add(o);
        }
        HealthheadlinesActivity a = open(false);
        ((ViewPager) a.findViewById(R.id.tab_viewpager)).setCurrentItem(2);
        // Lets the page switch create the third tab's fragment before it is searched for.
        Net.until(() -> true);
        View page = null;
        // The fragment for category 1 is found by its id argument rather than by position.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && "1".equals(f.getArguments().getString("id"))) page = f.getView();
        }
        XRecyclerView articles = page.findViewById(R.id.xrclv);
        RecyclerView children = page.findViewById(R.id.rclv_health_type);
        Net.until(() -> count(articles) == 10);
        // Loading more brings the list to twelve rows and moves its page counter past the first
        // page.
        articles.loadMore();
        Net.until(() -> count(articles) == 12);

        layout(a.getWindow().getDecorView());
        // Picking the second subcategory replaces the list with that subcategory's single article.
        click(children.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_item));
        layout(a.getWindow().getDecorView());
        Net.until(() -> count(articles) == 1);
        // Loading more in the new subcategory must ask for page 2 of secondId 12, which shows that
        // the page counter restarted when the subcategory changed; a counter kept from the
        // previous subcategory would ask for page 3.
        articles.loadMore();
        // Waits past any request still asking for page 1, so that the assertion reads the
        // load-more request.
        Net.until(() -> "12".equals(last("/api/health/care/category/second/list").param("secondId"))
                && !"1".equals(last("/api/health/care/category/second/list").param("pageIndex")));
        assertEquals("2", last("/api/health/care/category/second/list").param("pageIndex"));
    }
}
