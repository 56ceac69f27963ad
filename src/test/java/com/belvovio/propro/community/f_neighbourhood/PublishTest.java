/*
 * Drives the tab's publish button through every form. publisher() taps the floating button, picks
 * an entry in the dialog this raises and opens the screen that entry starts. Each test first
 * submits an empty or partial form and reads the toast at once, with no wait, since those checks
 * answer before any request. It then fills the form, waits for the screen to finish, reads the
 * request the backend logged with last() and waits for that page's list to grow by one with the
 * new post first. Photo tests grant camera permission and mount external storage, then pass the
 * selector screen's result back by hand.
 */
package com.belvovio.propro.community.f_neighbourhood;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.login.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.json.JSONArray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** N6–N10: publishing from the tab's button, each form with its required fields. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends NeighbourhoodTestBase {

    /** The publish screen that this entry of the tab's publish dialog opens. */
    private <T extends Activity> T publisher(FragmentActivity tab, int entry) {
        // The dialog is looked up straight after the click, so the button has to raise it within
        // that click.
        click(tab.findViewById(R.id.fab));
        click(ShadowDialog.getLatestDialog().findViewById(entry));
        return open(shadowOf(tab).getNextStartedActivity());
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads a field back as text, which is needed for values the form writes itself, such as
     * picked dates and types.
     */
    private static String field(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    @Test
    public void talkPostWithAPhoto() throws Exception {
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 0);
        Activity publish = publisher(tab, R.id.rlay_interchange);
        assertEquals("添加邻里交流", text(publish.getWindow().getDecorView(), R.id.tv_title));
        // An empty body is refused at once, before anything is sent.
        click(publish.findViewById(R.id.tv_submit));
        assertEquals("内容不能为空", toast());

        type(publish, R.id.et_add_content, "楼下新开了面包店");
        // Permission and storage state are set before the grid is tapped, so the add-photo path
        // runs with both in place.
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = publish.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        click(inDialog("从相册选择"));
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        // The selector is built from the requested intent, and its result code and data are passed
        // back through receiveResult as the system would.
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        shadowOf(publish).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // One picked photo gives two grid cells, while the file list sent below has one entry.
        assertEquals(2, grid.getAdapter().getCount());

        click(publish.findViewById(R.id.tv_submit));
        Net.until(publish::isFinishing);
        Backend.Request sent = last("/api/around/talk/add");
        assertEquals("tok-resident", sent.header("token"));
        // The photo is uploaded first, and the post then carries fileType 1 and a JSON array of
        // upload paths, along with the token header and the location.
        assertEquals("1", sent.param("fileType"));
        JSONArray files = new JSONArray(sent.param("file"));
        assertEquals(1, files.length());
        assertTrue(files.getString(0).startsWith("upload/"));
        assertEquals("31.2304", sent.param("latitude"));
        // The new post lands at row 0 as the list grows from three to four.
        Net.until(() -> count(list) == 4);
        assertEquals("楼下新开了面包店", text(row(tab, list, 0), R.id.tv_content));
    }

    @Test
    public void aTalkPostWhosePhotoFailsToUploadSaysSoAndStays() {
        // Every upload now fails, so the post request must never go out and the screen must stay
        // open.
        b.route("/api/upload/file/multiple", r -> Backend.fail("500", "图片上传失败"));
        FragmentActivity tab = tab();
        Activity publish = publisher(tab, R.id.rlay_interchange);
        type(publish, R.id.et_add_content, "楼下新开了面包店");
        shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) publish.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        click(inDialog("从相册选择"));
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        shadowOf(publish).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        click(publish.findViewById(R.id.tv_submit));
        Net.until(() -> "图片上传失败".equals(toast()));
        assertFalse(publish.isFinishing());
        // No talk/add request was logged at all, so last() gives null.
        assertNull(last("/api/around/talk/add"));
    }

    @Test
    public void carpoolPost() {
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 1);
        Activity publish = publisher(tab, R.id.rlay_car_sharing);
        type(publish, R.id.et_add_content, "周六去机场");
        click(publish.findViewById(R.id.tv_submit));
        // A body with no title is refused as incomplete.
        assertEquals("请检查信息是否填写完整！", toast());
        type(publish, R.id.et_add_title, "拼车去浦东机场");
        click(publish.findViewById(R.id.tv_submit));
        Net.until(publish::isFinishing);
        // With no photos, the file parameter is sent as an empty string.
        assertEquals("", last("/api/around/carpool/add").param("file"));
        Net.until(() -> count(list) == 2);
        assertEquals("拼车去浦东机场", text(row(tab, list, 0), R.id.tv_carpooling_title));
    }

    @Test
    public void exchangePostAndAnExpiredLogin() {
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 2);
        Activity publish = publisher(tab, R.id.rlay_unused);
        click(publish.findViewById(R.id.tv_submit));
        assertEquals("请检查信息是否填写完整！", toast());
        type(publish, R.id.et_add_title, "闲置书架");
        type(publish, R.id.et_add_content, "换一盆绿植");
        click(publish.findViewById(R.id.tv_submit));
        Net.until(publish::isFinishing);
        Net.until(() -> count(list) == 2);
        assertEquals("闲置书架", text(row(tab, list, 0), R.id.tv_commutation_title));

        // login() swaps in an old token. The publish still finishes, but the expiry toast appears
        // and LoginActivity is started from the closing screen.
        login("1", "tok-old");
        Activity again = publisher(tab, R.id.rlay_unused);
        type(again, R.id.et_add_title, "旧台灯");
        type(again, R.id.et_add_content, "免费送");
        click(again.findViewById(R.id.tv_submit));
        Net.until(again::isFinishing);
        assertEquals("登录已过期，请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void communityActivityWithItsTimes() {
        FragmentActivity tab = tab();
        RecyclerView list = page(tab, 3);
        Activity publish = publisher(tab, R.id.rlay_activities);
        // Picking an end time before any start time is refused.
        click(publish.findViewById(R.id.et_add_end_time));
        assertEquals("请先选择开始时间", toast());
        type(publish, R.id.et_add_activities_title, "亲子读书会");
        type(publish, R.id.et_add_activities_content, "带上喜欢的绘本");
        type(publish, R.id.et_add_address, "社区图书室");
        click(publish.findViewById(R.id.bt_publish));
        // The title, body and address alone are not enough, because both times are required.
        assertEquals("请检查信息是否填写完整", toast());

        click(publish.findViewById(R.id.et_add_start_time));
        click(inDialog("确定"));
        String start = field(publish, R.id.et_add_start_time);
        // Confirming the picker's default fills the start field as year-month-day hours:minutes,
        // with seconds always 00.
        assertTrue(start.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        click(publish.findViewById(R.id.et_add_end_time));
        click(inDialog("确定"));
        // Accepting the end picker unchanged gives the same instant as the start, and that pair is
        // accepted.
        assertEquals(start, field(publish, R.id.et_add_end_time));
        click(publish.findViewById(R.id.bt_publish));
        Net.until(publish::isFinishing);
        Backend.Request sent = last("/api/around/activity/add");
        assertEquals(start, sent.param("startTime"));
        assertEquals(start, sent.param("endTime"));
        // With no limit entered, peopleLimit is sent as 0, the unlimited case that PostsTest shows
        // on an ended activity.
        assertEquals("0", sent.param("peopleLimit"));
        Net.until(() -> count(list) == 3);
        assertEquals("亲子读书会", text(row(tab, list, 0), R.id.tv_activities_title));
    }

    @Test
    public void anActivityPublishedWhileItsPageIsAwayShowsWhenThePageReturns() {
        FragmentActivity tab = tab();
        // The activities page is shown and then left for page 0, so it is off screen while the new
        // activity is published.
        page(tab, 3);
        page(tab, 0);
        Activity publish = publisher(tab, R.id.rlay_activities);
        type(publish, R.id.et_add_activities_title, "亲子读书会");
        type(publish, R.id.et_add_activities_content, "带上喜欢的绘本");
        type(publish, R.id.et_add_address, "社区图书室");
        click(publish.findViewById(R.id.et_add_start_time));
        click(inDialog("确定"));
        click(publish.findViewById(R.id.et_add_end_time));
        click(inDialog("确定"));
        click(publish.findViewById(R.id.bt_publish));
        Net.until(publish::isFinishing);
        // Pending work is settled before page 3 is shown again, and the page must then list the
        // new activity first, with three rows in all.
        settle();
        RecyclerView list = page(tab, 3);
        Net.until(() -> count(list) == 3);
        assertEquals("亲子读书会", text(row(tab, list, 0), R.id.tv_activities_title));
    }

    @Test
    public void tribeNewsInItsCategory() {
        FragmentActivity tab = tab();
        RecyclerView types = page(tab, 4);
        Activity publish = publisher(tab, R.id.rlay_tribe);
        click(publish.findViewById(R.id.tv_submit));
        // The type is checked before any other field.
        assertEquals("请选择发布的资讯类型！", toast());
        click(publish.findViewById(R.id.et_add_type));
        click(inDialog("电影资讯"));
        assertEquals("电影资讯", field(publish, R.id.et_add_type));
        click(publish.findViewById(R.id.tv_submit));
        assertEquals("请检查信息是否填写完整！", toast());
        type(publish, R.id.et_add_title, "本周新片");
        type(publish, R.id.et_add_content, "三部新片上映");
        click(publish.findViewById(R.id.tv_submit));
        Net.until(publish::isFinishing);
        // The chosen category is sent as type 10, and its count shows on category row 9, the same
        // one-above offset as type 1 on row 0.
        assertEquals("10", last("/api/around/tribe/add").param("type"));
        Net.until(() -> "1".equals(text(row(tab, types, 9), R.id.tv_article_num)));
    }
}
