/*
 * Exercises the study feature against backend b. It covers the list of two articles, and opening
 * an article, which records the staff member as having studied it. It also covers speaking the
 * article through text to speech, posting a comment through the popup form, and paging comments
 * with XRecyclerView's refresh and loadMore. Row 0 of an article's list is the article itself, and
 * its comments follow, newest first. firstArticleScrolledToItsSecondPage seeds eleven comments, so
 * page 1 shows the article and ten comments and loadMore adds the eleventh. The paging tests then
 * check that a refresh, a posted comment or overlapping requests neither repeat nor drop comments.
 */
package com.belvovio.propro.propro.w_home_page.study;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.propro.w_home_page.StaffHomeTestBase;
import com.google.gson.JsonObject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Study articles: read, listen, comment. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest extends StaffHomeTestBase {

    @Test
    public void anArticleIsReadListenedToAndCommented() {
        FragmentActivity home = home();
        StudyListActivity studies = tap(home, R.id.llay_study);
        RecyclerView list = studies.findViewById(R.id.xrclv);
        // The seeded data holds two articles.
        Net.until(() -> count(list) == 2);
        assertEquals("安全生产法要点", text(row(studies, list, 0), R.id.tv_title));
        // Before the article is opened, its row shows the not-studied label.
        assertEquals("未学习", text(row(studies, list, 0), R.id.tv_is_study));
        StudyDetailNewActivity detail = tap(studies, row(studies, list, 0));
        RecyclerView article = detail.findViewById(R.id.xrclv);
        // The check uses at least one row because the article row can appear before any comments
        // do.
        Net.until(() -> count(article) >= 1);
        assertEquals("安全生产法要点", text(row(detail, article, 0), R.id.tv_title));
        // reading it marks me as having studied it
        assertEquals(1, b.find("staff_study", "id", "1").getAsJsonArray("studiedStaff").size());

        detail.findViewById(R.id.tv_play).performClick();
        // Tapping tv_play speaks the article's body, and the last text the TextToSpeech shadow
        // recorded must equal it.
        assertEquals("学习安全生产法的主要条款。", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        row(detail, article, 0).findViewById(R.id.tv_add_comment).performClick();
        // The popup is a private field of the detail screen, and it only exists after
        // tv_add_comment has been tapped.
        PopupWindow pop = ReflectionHelpers.getField(detail, "popUpWindow");
        View form = pop.getContentView();
        ((EditText) form.findViewById(R.id.et_remark)).setText("认真学习，落实到岗");
        form.findViewById(R.id.tv_add).performClick();
        // Two rows means the article plus the new comment at row 1.
        Net.until(() -> count(article) == 2);
        assertEquals("认真学习，落实到岗", text(row(detail, article, 1), R.id.tv_comment));
        // The new comment is stored with id 2 and carries the logged-in staff member's name.
        assertEquals("李员工", b.find("staff_study_comments", "id", "2").get("staff_name").getAsString());
        // leaving the article reloads the list, which now shows it as studied
        detail.findViewById(R.id.iv_back).performClick();
        Net.until(() -> count(list) == 2 && text(row(studies, list, 0), R.id.tv_is_study).equals("已学习"));
    }

    @Test
    public void afterARefreshLoadMoreShowsTheSecondPageOfCommentsAgain() {
        StudyDetailNewActivity detail = firstArticleScrolledToItsSecondPage();
        XRecyclerView article = detail.findViewById(R.id.xrclv);
        // A refresh drops the second page. The list goes back to 11 rows: the article and the ten
        // newest comments.
        article.refresh();
        Net.until(() -> count(article) == 11 && !article.isRefreshing());
        article.loadMore();
        // loadMore must ask for page 2 again rather than a later page, so that 评论1 comes back as
        // row 12.
        Net.until(() -> count(article) == 12);
        // The scroll makes row 11 laid out, so row can return its view.
        article.scrollToPosition(11);
        assertEquals("评论1", text(row(detail, article, 11), R.id.tv_comment));
    }

    /** A pull while the first comments are on their way: the article stays on top and its comment is listed once. */
    @Test
    public void aRefreshBeforeTheCommentsArriveListsThemOnce() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        AtomicInteger asked = new AtomicInteger();
        b.route("/app-wgb/partystudy/comment/list", r -> {
            // Only the first comment request blocks, for up to five seconds. That holds the first
            // load's reply back while the refresh sends its own request.
            if (asked.incrementAndGet() == 1) held.await(5, TimeUnit.SECONDS);
            JsonObject result = new JsonObject(); // the stand-in's one comment
            result.add("list", Backend.page(b.where("staff_study_comments", "id", null), r));
            return Backend.ok(result);
        });
        // Watching starts before the requests are sent, so that Net.answered in the final wait can
        // cover them.
        Net.watch(app);
        StudyDetailNewActivity detail = firstArticle();
        XRecyclerView article = detail.findViewById(R.id.xrclv);
        // One row means only the article is shown while its comments are held.
        Net.until(() -> count(article) == 1);
        article.refresh();
        // The held reply is released only after the refresh has been issued, so the two comment
        // requests overlap.
        held.countDown();
        // The wait ends only once two requests were asked, the refresh has stopped, and the
        // replies are in.
        Net.until(() -> asked.get() == 2 && !article.isRefreshing() && Net.answered());
        // Two rows: the article and its single comment, listed once rather than once per reply.
        assertEquals(2, count(article));
        // The article must stay at row 0 whichever reply lands last.
        assertEquals("安全生产法要点", text(row(detail, article, 0), R.id.tv_title));
    }

    /** Scrolled past the first page, posted a comment, scrolled on: the next page shows the comments that follow. */
    @Test
    public void afterAPostedCommentLoadMoreShowsTheNextComments() {
        StudyDetailNewActivity detail = firstArticleScrolledToItsSecondPage();
        XRecyclerView article = detail.findViewById(R.id.xrclv);
        row(detail, article, 0).findViewById(R.id.tv_add_comment).performClick();
        View form = ((PopupWindow) ReflectionHelpers.getField(detail, "popUpWindow")).getContentView();
        ((EditText) form.findViewById(R.id.et_remark)).setText("新评论");
        form.findViewById(R.id.tv_add).performClick();
        // Posting reloads from page 1, so the row count falls from 12 back to 11: the article, the
        // new comment and 评论11 to 评论3.
        Net.until(() -> count(article) == 11);
        // newest first: the new comment, 评论11 to 评论3, then 评论2 and 评论1 on page 2
        article.loadMore();
        // The second page now holds two comments because the new comment pushed 评论2 off page 1.
        // That gives 13 rows.
        Net.until(() -> count(article) == 13);
        article.scrollToPosition(11);
        assertEquals("评论2", text(row(detail, article, 11), R.id.tv_comment));
    }

    /** The first article with eleven more comments, 评论1 to 评论11, scrolled until its second page is in. */
    private StudyDetailNewActivity firstArticleScrolledToItsSecondPage() {
        // Comments get ids 101 to 111 (100 + i) and contents 评论1 to 评论11, all for article 1.
        for (int i = 1; i <= 11; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("id", String.valueOf(100 + i));
            c.addProperty("studyId", "1");
            c.addProperty("content", "评论" + i);
            c.addProperty("create_time", "2024-05-10 10:00:00");
            c.addProperty("logo", "");
            c.addProperty("staff_name", "王经理");
            b.records("staff_study_comments").add(c);
        }
        StudyDetailNewActivity detail = firstArticle();
        XRecyclerView article = detail.findViewById(R.id.xrclv);
        // the article and the newest ten comments, then the eleventh
        Net.until(() -> count(article) == 11);
        // Page 2 holds only 评论1, which brings the list to 12 rows.
        article.loadMore();
        Net.until(() -> count(article) == 12);
        return detail;
    }

    /** The first article of 学习, opened from the home page. */
    private StudyDetailNewActivity firstArticle() {
        StudyListActivity studies = tap(home(), R.id.llay_study);
        RecyclerView list = studies.findViewById(R.id.xrclv);
        // The list waits for both articles before its first row is tapped.
        Net.until(() -> count(list) == 2);
        return tap(studies, row(studies, list, 0));
    }
}
