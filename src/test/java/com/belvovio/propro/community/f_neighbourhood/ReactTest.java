/*
 * Exercises reactions to talk posts, both in ExchangeDetailActivity and on page 0's list rows.
 * myPost opens row 2, the resident's own post, and returns only once its like count has loaded at
 * zero, so later taps start from a known state. Each action is checked on screen and then in the
 * request that last() finds, or in the backend table through b.find.
 */
package com.belvovio.propro.community.f_neighbourhood;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_neighbourhood.add_comment.AddCommentActivity;
import com.belvovio.propro.community.f_neighbourhood.comment_all.CommentAllActivity;
import com.belvovio.propro.community.f_neighbourhood.exchange.ExchangeDetailActivity;
import com.belvovio.propro.community.f_neighbourhood.report.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** N12: like, comment, read all comments, share, report, delete or hide a post. */
@RunWith(RobolectricTestRunner.class)
public class ReactTest extends NeighbourhoodTestBase {

    private ExchangeDetailActivity myPost(FragmentActivity tab) {
        RecyclerView list = page(tab, 0);
        ExchangeDetailActivity detail = tap(tab, row(tab, list, 2).findViewById(R.id.cv_item));
        Net.until(() -> text(detail.getWindow().getDecorView(), R.id.tv_detail_like_num).equals("0次赞"));
        return detail;
    }

    private static String shown(ExchangeDetailActivity d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    @Test
    public void likeCommentReadAllAndShareInADetail() {
        ExchangeDetailActivity detail = myPost(tab());
        // The like area toggles: the first tap likes as user 1, and the second brings the count
        // back to zero.
        click(detail.findViewById(R.id.rlay_detail_like));
        Net.until(() -> shown(detail, R.id.tv_detail_like_num).equals("1次赞"));
        assertEquals("1", last("/api/around/praise").param("praiseUser"));
        click(detail.findViewById(R.id.rlay_detail_like));
        Net.until(() -> shown(detail, R.id.tv_detail_like_num).equals("0次赞"));

        AddCommentActivity add = tap(detail, detail.findViewById(R.id.rlay_add_comment));
        // An empty comment is refused at once.
        click(add.findViewById(R.id.tv_submit));
        assertEquals("内容不能为空", toast());
        ((EditText) add.findViewById(R.id.et_content)).setText("同感");
        click(add.findViewById(R.id.tv_submit));
        Net.until(add::isFinishing);
        // Once the comment screen finishes, the detail's comment list grows from one row to two
        // and its header follows.
        Net.until(() -> count(detail.findViewById(R.id.rlv_detail_comment)) == 2);
        assertEquals("共2条评论", shown(detail, R.id.tv_detail_comment_num));

        // Tapping the comment count opens the full list, where the new comment comes second, after
        // the one already there.
        CommentAllActivity all = tap(detail, detail.findViewById(R.id.tv_detail_comment_num));
        Net.until(() -> count(all.findViewById(R.id.rclv_comment_all)) == 2);
        assertEquals("2条评论", text(all.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("同感", text(row(all, all.findViewById(R.id.rclv_comment_all), 1), R.id.tv_content));

        click(detail.findViewById(R.id.rlay_detail_share));
        click(inDialog("微信好友"));
        // Share offers targets in a dialog, but picking one only shows a not-yet-available toast.
        assertEquals("暂未开发分享功能", toast());
    }

    @Test
    public void reportAPost() {
        ExchangeDetailActivity detail = myPost(tab());
        ReportActivity report = tap(detail, detail.findViewById(R.id.tv_report));
        RecyclerView types = report.findViewById(R.id.rclv);
        Net.until(() -> count(types) == 4);
        click(report.findViewById(R.id.bt_submit));
        // Submitting with no type chosen is refused. Picking row 0 raises a confirm dialog that
        // names the type.
        assertEquals("请选择投诉类型", toast());
        click(row(report, types, 0).findViewById(R.id.llay_item));
        click(report.findViewById(R.id.bt_submit));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("垃圾广告", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Net.until(report::isFinishing);
        Backend.Request sent = last("/api/around/report");
        assertEquals("1", sent.param("reportType"));
        assertEquals("1", sent.param("postType"));
        // Report row 0 maps to reportType 1, and postType and postId identify this talk post.
        assertEquals("1", sent.param("postId"));
    }

    @Test
    public void listLikeDeleteOwnAndHideOthers() {
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 0);
        View mine = row(tab, list, 2);
        click(mine.findViewById(R.id.llay_like));
        Net.until(() -> text(mine, R.id.tv_like_num).equals("1"));

        // On the resident's own post, the delete icon asks to delete it and removes record 1 from
        // around_posts.
        click(mine.findViewById(R.id.iv_delete));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除自己发布的吗？", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Net.until(() -> count(list) == 2);
        assertNull(b.find("around_posts", "id", "1"));

        // On someone else's post, the same icon offers to hide it. The list drops to one row, and
        // the last delete call carries id 2.
        click(row(tab, list, 1).findViewById(R.id.iv_delete));
        AlertDialog hide = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("不想看这条", shadowOf(hide).getMessage().toString());
        click(hide.getButton(DialogInterface.BUTTON_POSITIVE));
        Net.until(() -> count(list) == 1);
        assertEquals("2", last("/api/around/talk/delete").param("id"));
    }

    @Test
    public void aPostMovingUpAfterADeleteKeepsItsOwnLike() {
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 0);
        // Hiding row 1 moves the resident's own post up from row 2 to row 1.
        click(row(tab, list, 1).findViewById(R.id.iv_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Net.until(() -> count(list) == 2);
        View mine = row(tab, list, 1);
        click(mine.findViewById(R.id.llay_like));
        Net.until(() -> text(mine, R.id.tv_like_num).equals("1"));
        // Liking the moved row must send a like for post 1 with no cancel, so the like state
        // follows the post and not the row position.
        assertEquals("1", last("/api/around/praise").param("postId"));
        assertNull(last("/api/around/praise/cancel"));
    }

    @Test
    public void guestMustLogInToLike() {
        // login("0", "") leaves a guest session, so a like raises the not-logged-in dialog and
        // sends nothing.
        login("0", "");
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 0);
        click(row(tab, list, 0).findViewById(R.id.llay_like));
        assertEquals("当前未登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(last("/api/around/praise"));
    }
}
