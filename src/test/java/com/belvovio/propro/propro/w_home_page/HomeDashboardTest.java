/*
 * Covers the staff home dashboard and company notices against the local backend the base class
 * starts for each test, with a signed-in staff user. Each test hosts the home fragment through
 * home(), sometimes after changing the backend's records or routes, and waits with Net.until for
 * the asynchronous answers before asserting. A route set with b.route replaces that path's answers
 * for the rest of the test. Records added through b.records change what later list requests
 * return. The paging tests show two rules: a failed next page is retried at the same page index,
 * and a refresh started during a next-page load leaves only the first page.
 */
package com.belvovio.propro.propro.w_home_page;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.login.login.LoginActivity;
import com.belvovio.propro.propro.view.AutoVerticalViewView;
import com.belvovio.propro.propro.w_home_page.notice.NoticeDetailActivity;
import com.belvovio.propro.propro.w_home_page.notice.NoticeListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home dashboard and company notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest extends StaffHomeTestBase {

    @Test
    public void dashboardShowsBannerTickerCountersAndBadges() {
        FragmentActivity home = home();
        // The counters, the two banner dots in layout_point and the ticker's two entries each come
        // from their own request, so the wait requires all three together.
        Net.until(() -> text(home, R.id.tv_order_num).equals("2项")
                && ((ViewGroup) home.findViewById(R.id.layout_point)).getChildCount() == 2
                && ((ViewGroup) home.findViewById(R.id.tb)).getChildCount() == 2);
        assertEquals("2项", text(home, R.id.tv_task_num));
        assertEquals("1个即将到期", text(home, R.id.tv_contract_management));
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlay_cruise).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cu_banner).getVisibility());
        // badges: shown when their flag is set, capped at 99
        assertEquals(View.VISIBLE, home.findViewById(R.id.rlay_work_order_point).getVisibility());
        assertEquals("2", text(home, R.id.tv_work_order_point));
        assertEquals("99", text(home, R.id.tv_work_report_point));
        assertEquals(View.GONE, home.findViewById(R.id.rlay_daily_record_point).getVisibility());
        AutoVerticalViewView ticker = home.findViewById(R.id.tb);
        // Each ticker entry shows its category in brackets ahead of the notice title.
        assertEquals("【通知】 五月安全生产检查安排", ((TextView) ticker.getChildAt(0)).getText().toString());
    }

    @Test
    public void tickerOpensTheNoticeListAndANoticeShowsItsDetail() {
        FragmentActivity home = home();
        AutoVerticalViewView ticker = home.findViewById(R.id.tb);
        Net.until(() -> ticker.getChildCount() == 2);
        // Tapping a ticker entry opens the notice list.
        NoticeListActivity list = tap(home, ticker.getChildAt(1));
        android.support.v7.widget.RecyclerView rclv = list.findViewById(R.id.rclv_notice);
        Net.until(() -> count(rclv) == 2);
        assertEquals("端午节值班表", text(row(list, rclv, 1), R.id.tv_notice_title));
        NoticeDetailActivity detail = tap(list, row(list, rclv, 0).findViewById(R.id.cv_item));
        Net.until(() -> text(detail, R.id.tv_title).equals("五月安全生产检查安排"));
        assertEquals("阅读次数:13", text(detail, R.id.tv_num));
    }

    @Test
    public void aFailedNextPageOfNoticesKeepsTheNoticesShown() {
        FragmentActivity home = home();
        AutoVerticalViewView ticker = home.findViewById(R.id.tb);
        Net.until(() -> ticker.getChildCount() == 2);
        // nine more notices, so the list has a full first page of ten and a second page of one
        for (int i = 3; i <= 11; i++) {
            com.google.gson.JsonObject n = new com.google.gson.JsonObject();
            n.addProperty("id", String.valueOf(i));
            // Id 11 is the only notice beyond the first ten, so its distinct title marks the
            // second page.
            n.addProperty("title", i == 11 ? "第二页的公告" : "公告" + i);
            n.addProperty("category_name", "通知");
            n.addProperty("create_time", "2024-05-01 08:00:00");
            n.addProperty("outer_text", "");
            b.records("staff_notices").add(n);
        }
        NoticeListActivity list = tap(home, ticker.getChildAt(1));
        me.shihao.library.XRecyclerView rclv = list.findViewById(R.id.rclv_notice);
        // With 11 notices in all, the first page fills exactly ten rows and one notice is left for
        // page two.
        Net.until(() -> count(rclv) == 10);
        // the next page fails once, then the stand-in serves the pages again
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // This replaces the notice list route. It records each requested pageIndex and fails the
        // first call with code "500". Every later call pages the staff_notices rows through
        // Backend.page.
        b.route("/app-wgb/notice/list", r -> {
            asked.add(r.param("pageIndex"));
            if (asked.size() == 1) return com.belvovio.propro.backend.Backend.fail("500", "服务器繁忙");
            java.util.List<com.google.gson.JsonObject> rows = b.where("staff_notices", "id", null);
            com.google.gson.JsonObject result = new com.google.gson.JsonObject();
            result.add("list", com.belvovio.propro.backend.Backend.page(rows, r));
            return com.belvovio.propro.backend.Backend.ok(result);
        });
        rclv.loadMore();
        // The wait accepts either outcome, a hidden list or the failure toast. The asserts then
        // require the list to stay visible with the first page intact.
        Net.until(() -> rclv.getVisibility() != View.VISIBLE || "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, rclv.getVisibility());
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals("端午节值班表", text(row(list, rclv, 1), R.id.tv_notice_title));
        // the next scroll asks for the failed page again, and its notice shows
        rclv.loadMore();
        // Both requests asked for page "2", so the failed page is retried, not skipped.
        Net.until(() -> asked.size() == 2 && Net.answered());
        assertEquals(java.util.Arrays.asList("2", "2"), asked);
        Net.until(() -> count(rclv) == 11);
        // Scrolling brings row 10 into the laid-out range so that row() can find its view holder.
        rclv.scrollToPosition(10);
        assertEquals("第二页的公告", text(row(list, rclv, 10), R.id.tv_notice_title));
    }

    /** A pull-to-refresh while the second page of notices is on its way: the list shows the first page alone. */
    @Test
    public void aRefreshOvertakingTheNextPageOfNoticesShowsTheFirstPageOnly() {
        FragmentActivity home = home();
        AutoVerticalViewView ticker = home.findViewById(R.id.tb);
        Net.until(() -> ticker.getChildCount() == 2);
        for (int i = 3; i <= 11; i++) {
            com.google.gson.JsonObject n = new com.google.gson.JsonObject();
            n.addProperty("id", String.valueOf(i));
            n.addProperty("title", "公告" + i);
            n.addProperty("category_name", "通知");
            n.addProperty("create_time", "2024-05-01 08:00:00");
            n.addProperty("outer_text", "");
            b.records("staff_notices").add(n);
        }
        NoticeListActivity list = tap(home, ticker.getChildAt(1));
        me.shihao.library.XRecyclerView rclv = list.findViewById(R.id.rclv_notice);
        Net.until(() -> count(rclv) == 10);
        // Both requests go out before either answer arrives. Waiting for every answer and then
        // seeing ten rows shows the second page was not appended to the refreshed first page.
        rclv.loadMore();
        rclv.refresh();
        Net.until(() -> Net.answered() && count(rclv) > 0);
        assertEquals(10, count(rclv));
        assertEquals(10, rclv.getAdapter().getItemCount());
    }

    @Test
    public void noBannersShowTheStaticPictureAndAFailureShowsZero() {
        // Index 1 is removed before index 0 so that the second removal still hits an existing
        // element. With no banners, the static picture shows instead of the carousel.
        b.records("staff_banners").remove(1);
        b.records("staff_banners").remove(0);
        // The counters route fails, and the order counter then falls back to "0项".
        b.route("/app-wgb/index/work/num", r -> com.belvovio.propro.backend.Backend.fail("500", "服务器繁忙"));
        FragmentActivity home = home();
        Net.until(() -> home.findViewById(R.id.iv_banner).getVisibility() == View.VISIBLE && text(home, R.id.tv_order_num).equals("0项"));
        assertEquals(View.GONE, home.findViewById(R.id.cu_banner).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.rlay_cruise).getVisibility());
    }

    @Test
    public void aFailedBannerRequestShowsTheStaticPicture() {
        b.route("/app-wgb/banner/list", r -> {
            // Throwing from the route makes the banner request fail outright, while the counters
            // still load and show "2项".
            throw new java.io.IOException("down");
        });
        FragmentActivity home = home();
        Net.until(() -> text(home, R.id.tv_order_num).equals("2项") && home.findViewById(R.id.iv_banner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.cu_banner).getVisibility());
    }

    @Test
    public void anExpiredLoginReturnsToTheLoginScreen() {
        // This replaces the token the base class stored. The screen is expected to toast the
        // expired-login message, finish, start LoginActivity, and clear the stored token.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userToken", "tok-gone").commit();
        FragmentActivity home = home();
        Net.until(home::isFinishing);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userToken", "").isEmpty());
    }
}
