/*
 * Checks how the neighbourhood tab lists and opens its five kinds of posts, using helpers from
 * NeighbourhoodTestBase. Page indices select the kind: 0 talk, 1 carpool, 2 exchange, 3 activities
 * and 4 tribe categories. Each test builds the tab with tab(), reads rows from a page's list and
 * taps a row's card to open its detail screen. Detail screens fill in after the tap, so every
 * detail check first waits for one field to reach its loaded value. Per-test backend replies are
 * set with b.route before the action that calls them.
 */
package com.belvovio.propro.community.f_neighbourhood;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_neighbourhood.activities.ActivitiesDetailActivity;
import com.belvovio.propro.community.f_neighbourhood.activities.ApplyActivitiesActivity;
import com.belvovio.propro.community.f_neighbourhood.exchange.ExchangeDetailActivity;
import com.belvovio.propro.community.f_neighbourhood.tribe.TribeDetailActivity;
import com.belvovio.propro.community.f_neighbourhood.tribe.TribeListActivity;
import com.belvovio.propro.community.pldroid_player.JCVideoPlayActivity;

import java.util.concurrent.atomic.AtomicInteger;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** N2–N5 and N11: the five kinds of posts, listed in the tab's pages and opened. */
@RunWith(RobolectricTestRunner.class)
public class PostsTest extends NeighbourhoodTestBase {

    @Test
    public void talkPostsShowDistanceImagesVideoAndOpen() {
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 0);
        // Page 0 has three talk posts: row 0 is a video post, row 1 has images and row 2 is the
        // resident's own post.
        assertEquals(3, count(list));
        View video = row(tab, list, 0);
        // The video row hides its distance label, while rows 1 and 2 show one, in metres or
        // kilometres with no space before the unit.
        assertEquals(View.GONE, video.findViewById(R.id.tv_distance).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.rlay_video).getVisibility());
        View images = row(tab, list, 1);
        assertEquals("距离2.22km", text(images, R.id.tv_distance));
        assertEquals(View.VISIBLE, images.findViewById(R.id.nineTestlayout).getVisibility());
        assertEquals("2", text(images, R.id.tv_like_num));
        View mine = row(tab, list, 2);
        assertEquals("距离288m", text(mine, R.id.tv_distance));
        assertEquals("12次阅读", text(mine, R.id.tv_read_num));

        click(video.findViewById(R.id.iv_play));
        // The play icon starts the player, and the clip's address goes in the "videoUrl" extra of
        // the next started activity.
        assertEquals("http://img.example/cat.mp4", shadowOf(tab).getNextStartedActivity().getStringExtra("videoUrl"));
        ExchangeDetailActivity detail = tap(tab, mine.findViewById(R.id.cv_item));
        // Opening the detail counts a read: the list row showed 12 reads, and the detail waits for
        // 13.
        Net.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_read_num).equals("13次阅读"));
        assertEquals("小区东门的桂花开了，晚上散步很香", text(detail.getWindow().getDecorView(), R.id.tv_detail_content));
        assertEquals("共1条评论", text(detail.getWindow().getDecorView(), R.id.tv_detail_comment_num));
        // The detail writes a space before the distance unit, unlike the list row.
        assertEquals("距离288 m", text(detail.getWindow().getDecorView(), R.id.tv_detail_distance));
        // A post with no images hides the whole image block on its detail.
        assertEquals(View.GONE, detail.findViewById(R.id.rlay_imgs).getVisibility());
    }

    @Test
    public void carpoolAndExchangePostsOpen() {
        FragmentActivity tab = tab();
        RecyclerView carpool = page(tab, 1);
        View ride = row(tab, carpool, 0);
        assertEquals("每天早上8点去陆家嘴", text(ride, R.id.tv_carpooling_title));
        assertEquals("距离288m", text(ride, R.id.tv_carpooling_distance));
        // The carpool detail is checked by its title, and the last logged carpool request must be
        // the find call.
        android.app.Activity detail = tap(tab, ride.findViewById(R.id.cv_item));
        Net.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_detail_title).equals("每天早上8点去陆家嘴"));
        assertEquals("/api/around/carpool/find", last("/api/around/carpool/find").path);

        // Pages 1 and 2 belong to the same tab instance, and exchange rows use their own title id.
        RecyclerView exchange = page(tab, 2);
        View item = row(tab, exchange, 0);
        assertEquals("九成新婴儿车", text(item, R.id.tv_commutation_title));
        android.app.Activity second = tap(tab, item.findViewById(R.id.cv_item));
        Net.until(() -> text(second.getWindow().getDecorView(), R.id.tv_detail_content).equals("换一套儿童绘本"));
        assertEquals(View.GONE, second.findViewById(R.id.rlay_imgs).getVisibility());
    }

    @Test
    public void aCarpoolPageThatFailsToLoadIsAskedForAgain() {
        FragmentActivity tab = tab();
        XRecyclerView list = (XRecyclerView) page(tab, 1);
        AtomicInteger asked = new AtomicInteger();
        // The first list request gets a failure reply and every later one gets an empty page, with
        // asked counting the calls.
        b.route("/api/around/carpool/list", r -> asked.incrementAndGet() == 1
                ? "{\"success\":false,\"message\":\"服务器繁忙\"}" : "{\"success\":true,\"result\":[]}");
        list.loadMore();
        // The failure's message reaches the user as a toast.
        Net.until(() -> "服务器繁忙".equals(toast()));
        list.loadMore();
        // The retry must ask for page 2 again, so a failed load does not move the page index on.
        Net.until(() -> asked.get() == 2 && list.isNoMore());
        assertEquals("2", last("/api/around/carpool/list").param("pageIndex"));
        // The empty second page sets no-more and leaves the one first-page row.
        assertEquals(1, count(list));
    }

    @Test
    public void residentEnrolsInAnActivityWithinItsPlaces() {
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 3);
        View open = row(tab, list, 1);
        // Row 1 is still gathering with 18 joined, while row 0 has ended.
        assertEquals("召集中", text(open, R.id.tv_activities_convene));
        assertEquals("已有18人参加", text(open, R.id.tv_activities_attend_num));
        assertEquals("已结束", text(row(tab, list, 0), R.id.tv_activities_convene));

        ActivitiesDetailActivity detail = tap(tab, open.findViewById(R.id.cv_item));
        // Eighteen of twenty places are taken, which leaves two.
        Net.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_detail_service_people_num).equals("18/20(已参加人数/总人数)"));
        assertEquals("2024-06-10 09:00:00--2024-06-10 11:00:00", text(detail.getWindow().getDecorView(), R.id.tv_detail_service_time));
        ApplyActivitiesActivity apply = tap(detail, detail.findViewById(R.id.bt_apply));
        // The enrolment form comes prefilled with the resident's mobile.
        assertEquals("13800000001", ((EditText) apply.findViewById(R.id.et_linkman_mobile)).getText().toString());
        ((EditText) apply.findViewById(R.id.et_linkman_name)).setText("张居民");
        click(apply.findViewById(R.id.bt_submit));
        // With the head count empty, the form is refused at once with no wait for a reply.
        assertEquals("请检查信息是否填写完整！", toast());
        ((EditText) apply.findViewById(R.id.et_reservation_people_num)).setText("3");
        click(apply.findViewById(R.id.bt_submit));
        // A count of 3 is more than the 2 places left, so it is refused with the over-quota
        // message.
        Net.until(() -> "超出活动剩余名额".equals(toast()));
        ((EditText) apply.findViewById(R.id.et_reservation_people_num)).setText("2");
        click(apply.findViewById(R.id.bt_submit));
        Net.until(apply::isFinishing);
        // A count of 2 fills the activity: the detail then shows 20/20 and hides its apply button.
        assertEquals("2", last("/api/around/activity/enroll").param("peopleNumber"));
        assertEquals("20/20(已参加人数/总人数)", text(detail.getWindow().getDecorView(), R.id.tv_detail_service_people_num));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_apply).getVisibility());
    }

    @Test
    public void endedActivityWithoutLimitCannotBeJoined() {
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 3);
        ActivitiesDetailActivity detail = tap(tab, row(tab, list, 0).findViewById(R.id.cv_item));
        // The ended row shows the no-limit text for its places and still offers no apply button.
        Net.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_detail_service_people_num).equals("不限定人数"));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_apply).getVisibility());
    }

    @Test
    public void tribeNewsByCategory() {
        FragmentActivity tab = tab();
        RecyclerView types = page(tab, 4);
        // There are eleven categories, each with its own article count: row 0 has one and row 10
        // has none.
        assertEquals(11, count(types));
        View hot = row(tab, types, 0);
        assertEquals("热点事件", text(hot, R.id.tv_tribe_list_title));
        assertEquals("1", text(hot, R.id.tv_article_num));
        assertEquals("0", text(row(tab, types, 10), R.id.tv_article_num));

        TribeListActivity articles = tap(tab, hot.findViewById(R.id.llay_item));
        assertEquals("热点事件", text(articles.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView list = articles.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 1);
        // Category row 0 asks for articles of type 1, so types run one above row positions.
        assertEquals("1", last("/api/around/tribe/article/list").param("type"));
        TribeDetailActivity detail = tap(articles, row(articles, list, 0).findViewById(R.id.cv_item));
        Net.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_detail_title).equals("地铁新线开通"));
    }
}
