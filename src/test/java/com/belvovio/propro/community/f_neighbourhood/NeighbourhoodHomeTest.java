/*
 * Checks the neighbourhood tab's header for a resident and a guest, the three leaderboards of the
 * higher-ups screen, and search. Screens are built with the helpers of NeighbourhoodTestBase and
 * read only after b's replies have been handled. Two tests hold a reply behind a latch that b's
 * route waits on, so that a user action lands before the answer does.
 */
package com.belvovio.propro.community.f_neighbourhood;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_neighbourhood.higher_ups.HigherUpsActivity;
import com.belvovio.propro.community.f_neighbourhood.higher_ups.HigherUpsNeighbourFragment;
import com.belvovio.propro.community.f_neighbourhood.search.SearchActivity;
import com.belvovio.propro.community.f_neighbourhood.search.SearchDetailActivity;
import com.belvovio.propro.login.login.LoginAgainActivity;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** N1 (the tab's header: my numbers and the ranking preview), N13 (leaderboards), N14 (search). */
@RunWith(RobolectricTestRunner.class)
public class NeighbourhoodHomeTest extends NeighbourhoodTestBase {

    @Test
    public void residentSeesHisNumbersAndTheRanking() {
        // The header shows the resident's name, experience, release and praise counts, and the
        // address without its city prefix. The ranking preview has four rows, and the fourth uses
        // the other-name view.
        FragmentActivity tab = tab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llay_top).getVisibility());
        assertEquals("张居民", text(tab.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals("120", text(tab.getWindow().getDecorView(), R.id.tv_experience));
        assertEquals("1", text(tab.getWindow().getDecorView(), R.id.tv_release_count));
        assertEquals("1", text(tab.getWindow().getDecorView(), R.id.tv_praise_count));
        assertEquals("黄浦区人民大道200号", text(tab.getWindow().getDecorView(), R.id.tv_location));
        RecyclerView ranking = tab.findViewById(R.id.rclv_ranking);
        assertEquals(4, count(ranking));
        assertEquals("赵阿姨", text(row(tab, ranking, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(tab, ranking, 3).findViewById(R.id.tv_name_other).getVisibility());

        click(tab.findViewById(R.id.rlay_higher_ups));
        assertEquals(HigherUpsActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestIsAskedToLogIn() {
        // A guest sees the login panel instead of the header, and no base_info request is made at
        // all.
        login("0", "");
        FragmentActivity tab = tab();
        assertEquals(View.GONE, tab.findViewById(R.id.llay_top).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llay_login).getVisibility());
        assertEquals(null, last("/api/around/base_info"));
        click(tab.findViewById(R.id.bt_to_login));
        assertEquals(LoginAgainActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    /** The view of the leaderboard page (0 neighbours, 1 shares, 2 activities), once its list has loaded. */
    private View board(HigherUpsActivity ups, int index) {
        ((ViewPager) ups.findViewById(R.id.viewpager)).setCurrentItem(index, false);
        // settle lets the switched page load. The fragment at the same index of getFragments() is
        // then taken as that page, which relies on the manager listing pages in pager order.
        settle();
        View page = ups.getSupportFragmentManager().getFragments().get(index).getView();
        // Each board in b's data has four entries, so a board with any other count would never
        // satisfy this wait.
        Net.until(() -> count(page.findViewById(R.id.rclv_higher_ups)) == 4);
        return page;
    }

    @Test
    public void leaderboardsRankNeighboursByExperienceSharesAndActivities() {
        FragmentActivity tab = tab();
        HigherUpsActivity ups = tap(tab, tab.findViewById(R.id.rlay_higher_ups));
        View neighbours = board(ups, 0);
        // The resident's own card shows rank 3 and experience 120. Row 0 shows the ranking icon,
        // while row 3 shows its rank as the text 4.
        assertEquals("第3名", text(neighbours, R.id.tv_num));
        assertEquals("总经验值：120", text(neighbours, R.id.tv_experience));
        RecyclerView list = neighbours.findViewById(R.id.rclv_higher_ups);
        assertEquals("赵阿姨", text(row(ups, list, 0), R.id.tv_name));
        assertEquals("520", text(row(ups, list, 0), R.id.tv_num));
        assertEquals(View.VISIBLE, row(ups, list, 0).findViewById(R.id.iv_ranking).getVisibility());
        assertEquals("4", text(row(ups, list, 3), R.id.tv_ranking));

        // The shares board is led by its top sharer with 30, and the activities board reports one
        // activity for the resident and 6 for the leader.
        View shares = board(ups, 1);
        assertEquals("钱大叔", text(row(ups, shares.findViewById(R.id.rclv_higher_ups), 0), R.id.tv_name));
        assertEquals("30", text(row(ups, shares.findViewById(R.id.rclv_higher_ups), 0), R.id.tv_num));
        View activities = board(ups, 2);
        assertEquals("总活动数：1", text(activities, R.id.tv_experience));
        assertEquals("6", text(row(ups, activities.findViewById(R.id.rclv_higher_ups), 0), R.id.tv_num));
    }

    @Test
    public void leavingTheNeighboursBoardBeforeItsRankingArrivesKeepsTheScreen() throws Exception {
        // The neighbours ranking reply waits on the latch (at most 5 seconds), so the pager can
        // move to page 2 before it arrives.
        CountDownLatch held = new CountDownLatch(1);
        b.route("/api/rank/list/by_experience", r -> {
            held.await(5, TimeUnit.SECONDS);
            return "{\"success\":true,\"result\":{\"userVO\":{\"logo\":\"\",\"nickName\":\"张居民\","
                    + "\"experienceValue\":\"120\",\"number\":\"3\"},\"list\":[]}}";
        });
        HigherUpsActivity ups = Robolectric.buildActivity(HigherUpsActivity.class).setup().get();
        settle();
        ViewPager pager = ups.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false);
        settle();
        // The reply is released while page 2 is showing; back on page 0, the resident's card must
        // still be filled from that late reply.
        held.countDown();
        settle();
        pager.setCurrentItem(0, false);
        settle();
        // The neighbours fragment is found by its type rather than its position in the manager's
        // list.
        Fragment neighbours = ups.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HigherUpsNeighbourFragment).findFirst().get();
        Net.until(() -> text(neighbours.getView(), R.id.tv_num).equals("第3名"));
        assertEquals("总经验值：120", text(neighbours.getView(), R.id.tv_experience));
    }

    @Test
    public void unrankedResidentHasNoPlaceCard() {
        // User 3 has no rank of their own, so the place card is hidden.
        login("3", "tok-leader");
        HigherUpsActivity ups = Robolectric.buildActivity(HigherUpsActivity.class).setup().get();
        View neighbours = board(ups, 0);
        assertEquals(View.GONE, neighbours.findViewById(R.id.rlay_top).getVisibility());
    }

    @Test
    public void searchFindsTalkPosts() {
        FragmentActivity tab = tab();
        SearchActivity search = tap(tab, tab.findViewById(R.id.iv_search));
        ((EditText) search.findViewById(R.id.et_search)).setText("羽毛球");
        SearchDetailActivity found = tap(search, search.findViewById(R.id.tv_search));
        assertEquals("羽毛球", text(found.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = found.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 1);
        assertEquals("周末有人一起打羽毛球吗", text(row(found, list, 0), R.id.tv_content));
        assertEquals(View.GONE, found.findViewById(R.id.tv_empty).getVisibility());

        ((EditText) search.findViewById(R.id.et_search)).setText("不存在的内容");
        SearchDetailActivity none = tap(search, search.findViewById(R.id.tv_search));
        Net.until(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, count(none.findViewById(R.id.xrclv)));
    }

    /** A pull while the search results still load: each post is listed once. */
    @Test
    public void aPullWhileTheResultsLoadListsEachPostOnce() {
        // The search reply is held so the pull below happens while the first load is still open.
        CountDownLatch held = new CountDownLatch(1);
        b.route("/api/around/search", r -> {
            held.await(5, TimeUnit.SECONDS);
            return "{\"success\":true,\"result\":[{\"id\":\"2\",\"title\":\"\",\"content\":\"周末有人一起打羽毛球吗\",\"fileType\":\"0\","
                    + "\"file\":\"\",\"readCount\":\"30\",\"shareCount\":\"1\",\"praiseCount\":\"0\",\"commentCount\":\"0\",\"longitude\":\"121.4737\","
                    + "\"latitude\":\"31.2504\",\"createBy\":\"4\",\"createName\":\"王阿姨\",\"createLogo\":\"\",\"createTime\":\"2024-05-02 18:00:00\",\"praise\":false}]}";
        });
        FragmentActivity tab = tab();
        SearchActivity search = tap(tab, tab.findViewById(R.id.iv_search));
        ((EditText) search.findViewById(R.id.et_search)).setText("羽毛球");
        Net.watch(app);
        SearchDetailActivity found = tap(search, search.findViewById(R.id.tv_search));
        XRecyclerView list = found.findViewById(R.id.xrclv);
        list.refresh();
        held.countDown();
        // Waiting for the answer and any rows, then expecting exactly one, shows the first load
        // and the pull did not each add the post.
        Net.until(() -> Net.answered() && count(list) > 0);
        assertEquals(1, count(list));
    }
}
