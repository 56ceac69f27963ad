/*
 * Tests the notice list and detail screens, and how the list handles an empty reply, an expired
 * login, a failed next page and a refresh that overtakes a load-more. The paging tests first copy
 * notice 2 into ids 3 to 11, so the backend holds 11 notices and the first page fills the list to
 * 10 rows. Paging is driven by calling loadMore() and refresh() on the XRecyclerView directly, and
 * the backend log, or a replaced route, records which pageIndex each request asked for.
 */
package com.belvovio.propro.community.f_community_service.notice;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_community_service.ServiceTestBase;
import com.belvovio.propro.login.login.LoginActivity;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse the property notices and read one; the empty list and an expired login. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends ServiceTestBase {

    @Test
    public void ownerBrowsesNoticesAndReadsOne() {
        NoticeActivity notices = open(tapService(serviceTab(), "公告通知"));
        XRecyclerView list = notices.findViewById(R.id.xrclv_notice);
        Net.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = row(notices, list, 0);
        assertEquals("停水通知", text(first, R.id.tv_notice_title));
        assertEquals("2024-05-18 10:00", text(first, R.id.tv_notice_time));
        // List rows hide the range line; the detail screen fills it with the publisher line.
        assertEquals(View.GONE, first.findViewById(R.id.tv_notice_range).getVisibility());

        first.findViewById(R.id.cv_item).performClick();
        NoticeDetailActivity detail = open(shadowOf(notices).getNextStartedActivity());
        TextView date = detail.findViewById(R.id.tv_naotice_date);
        // The detail loads asynchronously, so a non-empty date marks the reply as applied; the
        // request asks for id 1, the first row's notice.
        Net.until(() -> date.getText().length() > 0);
        assertEquals("1", last("/api/notice/detail").param("id"));
        assertEquals("停水通知", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("发布时间：2024-05-18 10:00", date.getText().toString());
        assertEquals("公告发布：阳光物业服务中心", ((TextView) detail.findViewById(R.id.tv_notice_range)).getText().toString());
    }

    @Test
    public void emptyListShowsTheEmptyStateAndAnExpiredLoginLogsOut() {
        while (b.records("notices").size() > 0) b.records("notices").remove(0);
        NoticeActivity notices = open(tapService(serviceTab(), "公告通知"));
        View empty = notices.findViewById(R.id.loading_layout_empty);
        Net.until(() -> empty.getVisibility() == View.VISIBLE);

        // With this token the reopened screen is expected to toast, finish, start LoginActivity
        // and clear the stored user id.
        login("1", "tok-gone");
        NoticeActivity screen = open(new android.content.Intent(app, NoticeActivity.class));
        Net.until(() -> screen.isFinishing());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userId_community", "").isEmpty());
    }

    @Test
    public void aFailedNextPageOfNoticesKeepsTheListAndIsAskedForAgain() {
        // Nine copies, ids 3 to 11, each titled by its id.
        for (int i = 3; i <= 11; i++) {
            com.google.gson.JsonObject n = b.find("notices", "id", "2").deepCopy();
            n.addProperty("id", String.valueOf(i));
            n.addProperty("title", "通知" + i);
            b.records("notices").add(n);
        }
        NoticeActivity notices = open(tapService(serviceTab(), "公告通知"));
        XRecyclerView list = notices.findViewById(R.id.xrclv_notice);
        // 11 notices in all, so the first page shows 10 and one is left for page 2.
        Net.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // the next page fails once, then the stand-in serves the pages again
        java.util.List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // From here on the first list call fails with 500 and later calls serve pages of all
        // notices through Backend.page; every pageIndex asked for is recorded.
        b.route("/api/notice/list", r -> {
            asked.add(r.param("pageIndex"));
            if (asked.size() == 1) return com.belvovio.propro.backend.Backend.fail("500", "服务器繁忙");
            com.google.gson.JsonObject result = new com.google.gson.JsonObject();
            result.add("list", com.belvovio.propro.backend.Backend.page(b.where("notices", "id", null), r));
            return com.belvovio.propro.backend.Backend.ok(result);
        });
        list.loadMore();
        // Waits for either the error toast or the list going hidden; the assertion then demands
        // the list stay visible after the failure.
        Net.until(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()) || list.getVisibility() != View.VISIBLE);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.loadMore();
        Net.until(() -> asked.size() == 2 && Net.answered());
        // Both asks are for page 2: the failed page is not counted as loaded, so the retry asks
        // for it again.
        assertEquals(java.util.Arrays.asList("2", "2"), asked);
        // The retry appends the one remaining notice: 10 + 1 = 11 rows.
        Net.until(() -> list.getAdapter().getItemCount() == 11);
    }

    /** A pull-to-refresh while page 2 is on its way: the list shows page 1 alone, not page 2's rows as well. */
    @Test
    public void aRefreshOvertakingTheNextPageShowsPageOneOnly() {
        for (int i = 3; i <= 11; i++) {
            com.google.gson.JsonObject n = b.find("notices", "id", "2").deepCopy();
            n.addProperty("id", String.valueOf(i));
            b.records("notices").add(n);
        }
        NoticeActivity notices = open(tapService(serviceTab(), "公告通知"));
        XRecyclerView list = notices.findViewById(R.id.xrclv_notice);
        Net.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Log size before the two calls, so only their requests are read below.
        int mark = b.log.size();
        list.loadMore();
        list.refresh();
        Net.until(() -> b.log.size() >= mark + 2 && Net.answered());
        java.util.Set<String> pages = new java.util.HashSet<>(); // the two requests race: the backend may see either first
        synchronized (b.log) {
            for (int i = mark; i < b.log.size(); i++) pages.add(b.log.get(i).param("pageIndex"));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("1", "2")), pages);
        // 10 rows means page one alone; page two's single row must not have been appended after
        // the refresh.
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
