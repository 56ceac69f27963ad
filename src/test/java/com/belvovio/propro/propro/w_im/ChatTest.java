/*
 * Robolectric tests for the one-to-one IM screens. Each test hosts the IM fragment or MainActivity
 * through the helpers inherited from StaffTabsTestBase (host, tap, row, text, count) and waits on
 * Net.until for asynchronous loads before asserting. The @Before and @After methods bracket every
 * test with StaffStandIns.start(b) and stop, so a test can wait for a push connection with
 * chatConnected. send posts a message over HTTP as another account's app would, which lets tests
 * check that pushed messages reach the open list or chat. Assertions read both the rendered rows
 * and the records in b, and treat the latest entry of redPoints as the tab's current unread total.
 */
package com.belvovio.propro.propro.w_im;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.StaffStandIns;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.propro.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My conversations, their unread counts and the IM tab's badge; chatting one-to-one. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends StaffTabsTestBase {

    /**
     * Set before each test and stopped after it; tests use it to wait until an account's push
     * channel is connected.
     */
    private StaffStandIns st;

    @Before
    public void startPush() throws Exception {
        st = StaffStandIns.start(b);
    }

    @After
    public void stopPush() throws Exception {
        st.stop();
    }

    /** A colleague (IM token imToken) sends a text in a session, as his own app would. */
    static void send(String imToken, String sessionId, String text) throws Exception {
        // The body is form-encoded rather than JSON. messageType 1 with an empty mediaUrl is the
        // text form, and only the text is URL-encoded, so sessionId must not contain characters
        // such as & or =.
        HttpURLConnection c = (HttpURLConnection) new URL("http://im.example:8083/api/im/chat/message/publish").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("imToken", imToken);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("sessionId=" + sessionId + "&messageType=1&mediaUrl=&text=" + java.net.URLEncoder.encode(text, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode completes the request written above and fails the calling test unless
        // the publish answers HTTP 200.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void conversationsShowTheOtherSideAndUnreadCounts() throws Exception {
        FragmentActivity tab = host(new MainIMFragment());
        RecyclerView list = tab.findViewById(R.id.xrclv);
        // The list fills asynchronously, so both sessions must be present before rows are read by
        // position.
        Net.until(() -> count(list) == 2);
        View first = row(tab, list, 0);
        assertEquals("王经理", text(first, R.id.tv_im_chat_name));
        assertEquals("2", text(first, R.id.tv_message_num));
        assertEquals("工程部", text(row(tab, list, 1), R.id.tv_im_chat_name));
        // With 2 unread on the first row, the tab is expected to report a total of 3.
        assertEquals(3, redPoints.get(redPoints.size() - 1));
        // a colleague's new message is pushed and the list reloads with it
        Net.until(() -> st.chatConnected("im-101"));
        // Sending only after the connection wait means the push reaches this account's listener
        // instead of going out before it is connected.
        send("im-102", "s1", "到了吗");
        // A new message in session s1 raises its row's count from 2 to 3, and the badge total from
        // 3 to 4.
        Net.until(() -> count(list) > 0 && text(row(tab, list, 0), R.id.tv_message_num).equals("3"));
        assertEquals("到了吗", text(row(tab, list, 0), R.id.tv_im_chat_new_message));
        assertEquals(4, redPoints.get(redPoints.size() - 1));
    }

    @Test
    public void theImTabOfTheStaffMainScreenShowsTheUnreadBadge() {
        // setup() drives the full activity lifecycle, so the tabs and their loads start as in the
        // app.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge view is only read once it is visible, because its text is filled after the
        // unread count arrives.
        Net.until(() -> main.findViewById(R.id.tv_im_point).getVisibility() == View.VISIBLE);
        assertEquals("3", text(main, R.id.tv_im_point));
    }

    @Test
    public void rightAfterLoginTheImTabsFirstListShowsTheNames() {
        // Removing imObjectId from the user preferences recreates the state right after login;
        // commit writes it synchronously before the activity starts.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("imObjectId").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for at least six attached fragments, because index 2 below is looked up by
        // position in the fragment manager's list.
        Net.until(() -> main.getSupportFragmentManager().getFragments().size() >= 6);
        main.findViewById(R.id.rb_tab_im).performClick();
        RecyclerView list = main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        assertEquals("王经理", text(row(main, list, 0), R.id.tv_im_chat_name));
    }

    @Test
    public void noConversationsHideTheBadge() {
        // Index 1 is removed before index 0 so the second call still targets the original first
        // record; removing 0 first would shift the other one down.
        b.records("staff_im_sessions").remove(1);
        b.records("staff_im_sessions").remove(0);
        FragmentActivity tab = host(new MainIMFragment());
        Net.until(() -> !redPoints.isEmpty());
        // With no sessions, the first count reported to the badge must be 0.
        assertEquals(0, redPoints.get(0));
    }

    @Test
    public void chatWithAColleagueSendRecallAndReceive() throws Exception {
        FragmentActivity tab = host(new MainIMFragment());
        RecyclerView list = tab.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        ChatMessageActivity chat = tap(tab, row(tab, list, 0).findViewById(R.id.cv_item));
        RecyclerView messages = chat.findViewById(R.id.rv_chat_list);
        // The session opens with its two stored messages, the newer at position 1.
        Net.until(() -> count(messages) == 2);
        assertEquals("王经理", text(chat, R.id.tv_contact));
        assertEquals("明天上午巡检", text(row(chat, messages, 1), R.id.chat_item_content_text));

        ((EditText) chat.findViewById(R.id.et_content)).setText("收到，九点到");
        // Entering text must make the send button visible before it is clicked.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_send).getVisibility());
        chat.findViewById(R.id.btn_send).performClick();
        Net.until(() -> count(messages) == 3);
        assertEquals("收到，九点到", text(row(chat, messages, 2), R.id.chat_item_content_text));
        // Checks the stored record as well as the row, so a message only shown locally would fail.
        assertEquals("u102", b.find("staff_im_messages", "text", "收到，九点到").get("targetId").getAsString());

        row(chat, messages, 2).findViewById(R.id.chat_item_content_text).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric does not display the popup, so the shadow's listener is invoked directly
        // with item 0, the recall entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // Recall replaces the row's text in place, so the list keeps three rows.
        Net.until(() -> text(row(chat, messages, 2), R.id.chat_item_content_text).equals("该条消息已撤回"));

        Net.until(() -> st.chatConnected("im-101"));
        send("im-102", "s1", "好的");
        // The message pushed into the open session is appended as a fourth row.
        Net.until(() -> count(messages) == 4);
        assertEquals("好的", text(row(chat, messages, 3), R.id.chat_item_content_text));
    }
}
