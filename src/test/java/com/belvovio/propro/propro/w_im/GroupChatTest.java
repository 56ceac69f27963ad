/*
 * Robolectric tests for group chat: sending with @mentions, recall, receiving pushed messages,
 * leaving or dissolving, creating a group from the department directory and adding or removing
 * members. group() is the shared entry point: it opens the second IM session and waits for its
 * single message. more() drives the chat's overflow dialog. Several tests change records in b
 * before opening screens, such as making u101 the owner, so the same screens take another branch.
 * ListView pickers are clicked only after layout() creates their children, and results are checked
 * on screen and in the stored group, message and request records.
 */
package com.belvovio.propro.propro.w_im;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.backend.StaffStandIns;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.propro.w_im.group_chat.ContactsChatActivity;
import com.belvovio.propro.propro.w_im.group_chat.GroupChatMessageActivity;
import com.belvovio.propro.propro.w_im.group_chat.GroupMemberActivity;
import com.belvovio.propro.util.TimeIntervalUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat in a group (send, @mention, recall, leave or dissolve), create a group chat, manage its members. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest extends StaffTabsTestBase {

    /**
     * Holds the activity hosting the IM fragment, set anew by every test that opens the tab.
     */
    private FragmentActivity tab;

    /** The group 工程部 opened from the IM tab. */
    private GroupChatMessageActivity group() {
        tab = host(new MainIMFragment());
        RecyclerView list = tab.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        // Row 1 is the group session; row 0 is the one-to-one session used in ChatTest.
        GroupChatMessageActivity chat = tap(tab, row(tab, list, 1).findViewById(R.id.cv_item));
        RecyclerView messages = chat.findViewById(R.id.rv_chat_list);
        // Waiting for the one existing message means a later count of 2 signals exactly one new
        // message.
        Net.until(() -> count(messages) == 1);
        return chat;
    }

    /**
     * Reads the latest dialog, so it must run right after the iv_more click, with no other dialog
     * opened in between.
     */
    private static void more(GroupChatMessageActivity chat, int entry) {
        chat.findViewById(R.id.iv_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(entry).performClick();
    }

    @Test
    public void mentionSendAndRecallInTheGroup() {
        GroupChatMessageActivity chat = group();
        RecyclerView messages = chat.findViewById(R.id.rv_chat_list);
        EditText input = chat.findViewById(R.id.et_content);
        // a long press on a colleague's picture mentions him
        row(chat, messages, 0).findViewById(R.id.chat_item_header).performLongClick();
        // The long press inserts the sender's name as an @mention followed by a space.
        assertEquals("@王经理 ", input.getText().toString());
        // typing "@" picks a member from the list
        input.setText("@王经理 和@");
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals("@", pick.getStringExtra("type"));
        // open() builds the picker from the captured intent, so it receives the same extras.
        GroupMemberActivity members = open(pick);
        RecyclerView rows = members.findViewById(R.id.xrclv);
        Net.until(() -> count(rows) == 2);
        row(members, rows, 0).findViewById(R.id.cv_item).performClick();
        assertTrue(members.isFinishing());
        // The picked name is inserted after the typed @ with a trailing space, and the picker
        // finishes.
        assertEquals("@王经理 和@李员工 ", input.getText().toString());

        chat.findViewById(R.id.btn_send).performClick();
        Net.until(() -> count(messages) == 2);
        // The record found by messageId 4 must hold the text exactly as composed, trailing space
        // included.
        assertEquals("@王经理 和@李员工 ", b.find("staff_im_messages", "messageId", "4").get("text").getAsString());
        row(chat, messages, 1).findViewById(R.id.chat_item_content_text).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Same recall path as the one-to-one chat: item 0 of the latest popup is clicked through
        // its shadow.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Net.until(() -> text(row(chat, messages, 1), R.id.chat_item_content_text).equals("该条消息已撤回"));
    }

    @Test
    public void aColleaguesMessageArrivesInTheOpenGroup() throws Exception {
        // Started here rather than in @Before, and stopped in finally so it is stopped even when
        // an assertion fails.
        StaffStandIns st = StaffStandIns.start(b);
        try {
            GroupChatMessageActivity chat = group();
            RecyclerView messages = chat.findViewById(R.id.rv_chat_list);
            Net.until(() -> st.chatConnected("im-101"));
            // Session s2 is the group opened by group().
            ChatTest.send("im-102", "s2", "十点开会");
            Net.until(() -> count(messages) == 2);
            // The header is the sender name, two spaces and the interval TimeIntervalUtil computes
            // from the stored createTime, so the expectation follows the clock, not a fixed
            // string.
            assertEquals("王经理  " + TimeIntervalUtil.getTimeInterval(b.find("staff_im_messages", "text", "十点开会").get("createTime").getAsString()),
                    text(row(chat, messages, 1), R.id.tv_chat_group_name));
        } finally {
            st.stop();
        }
    }

    @Test
    public void aMemberLeavesAndTheOwnerDissolves() {
        GroupChatMessageActivity chat = group();
        // With the default owner, tv_dissolve acts as leaving: u101 is dropped from members, one
        // quit request is sent and the chat closes.
        more(chat, R.id.tv_dissolve);
        Net.until(chat::isFinishing);
        assertEquals("[\"u102\"]", b.find("staff_im_groups", "objectId", "g1").get("members").toString());
        assertEquals(1, requests("/api/im/chat/group/quit").size());

        // Adding u101 back and making it the owner switches the same entry to dissolving, which
        // deletes the group record, so find returns null.
        b.find("staff_im_groups", "objectId", "g1").getAsJsonArray("members").add("u101");
        b.find("staff_im_groups", "objectId", "g1").addProperty("ownerId", "u101");
        GroupChatMessageActivity again = group();
        more(again, R.id.tv_dissolve);
        Net.until(again::isFinishing);
        assertNull(b.find("staff_im_groups", "objectId", "g1"));
    }

    @Test
    public void createAGroupChatFromTheDirectory() {
        tab = host(new MainIMFragment());
        // The add button opens ContactsChatActivity at department level; tapping a department
        // opens another instance that lists its people.
        ContactsChatActivity top = tap(tab, R.id.tv_add_group_chat);
        RecyclerView depts = top.findViewById(R.id.rv_depart_list);
        Net.until(() -> count(depts) == 2);
        ContactsChatActivity engineering = tap(top, row(top, depts, 0));
        ListView people = engineering.findViewById(R.id.listView2);
        // The adapter wait comes first because people load asynchronously; layout() then creates
        // the rows that getChildAt reads.
        Net.until(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        layout(engineering);
        people.getChildAt(1).findViewById(R.id.llay_item).performClick();
        engineering.findViewById(R.id.tv_next).performClick();
        // With only one person picked, next is refused with a toast and nothing starts; the second
        // pick below lets it proceed.
        assertEquals("群聊人员必须大于两人", ShadowToast.getTextOfLatestToast());
        layout(engineering);
        people.getChildAt(0).findViewById(R.id.llay_item).performClick();
        engineering.findViewById(R.id.tv_next).performClick();
        // Creation waits on a server answer, so the test polls with peek before taking the intent
        // with getNextStartedActivity.
        Net.until(() -> shadowOf(engineering).peekNextStartedActivity() != null);
        Intent opened = shadowOf(engineering).getNextStartedActivity();
        assertEquals(GroupChatMessageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("王经理", opened.getStringExtra("contact"));
        // The new group's id arrives as the intent's targetId, and its stored members are the two
        // picked ids in this order.
        assertEquals("[\"u101\",\"u102\"]", b.find("staff_im_groups", "objectId", opened.getStringExtra("targetId")).get("members").toString());
        // Both directory levels finish once the group is made.
        assertTrue(engineering.isFinishing() && top.isFinishing());
        // the new group shows its members
        GroupChatMessageActivity chat = open(opened);
        more(chat, R.id.tv_member);
        GroupMemberActivity members = open(shadowOf(chat).getNextStartedActivity());
        RecyclerView rows = members.findViewById(R.id.xrclv);
        Net.until(() -> count(rows) == 2);
    }

    @Test
    public void theOwnerRemovesAndAddsMembers() {
        // Sets ownerId to u101 before the group opens, the same change that turned leaving into
        // dissolving above.
        b.find("staff_im_groups", "objectId", "g1").addProperty("ownerId", "u101");
        GroupChatMessageActivity chat = group();
        more(chat, R.id.tv_member);
        GroupMemberActivity members = open(shadowOf(chat).getNextStartedActivity());
        RecyclerView rows = members.findViewById(R.id.xrclv);
        Net.until(() -> count(rows) == 2);
        // A long press on row 1 asks for confirmation; the positive button removes u102 and the
        // list drops to one row.
        row(members, rows, 1).findViewById(R.id.cv_item).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("移除群成员", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.until(() -> count(rows) == 1);
        assertFalse(b.find("staff_im_groups", "objectId", "g1").get("members").toString().contains("u102"));

        // The add button reuses the directory picker; department 1 lists a single person, and next
        // adds that person to the group.
        ContactsChatActivity pick = tap(members, R.id.iv_add);
        RecyclerView depts = pick.findViewById(R.id.rv_depart_list);
        Net.until(() -> count(depts) == 2);
        ContactsChatActivity security = tap(pick, row(pick, depts, 1));
        ListView people = security.findViewById(R.id.listView2);
        Net.until(() -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        layout(security);
        people.getChildAt(0).findViewById(R.id.llay_item).performClick();
        security.findViewById(R.id.tv_next).performClick();
        // The member list reloads after the add without being reopened, and the stored members
        // become u101 and u103.
        Net.until(() -> count(rows) == 2);
        assertEquals("[\"u101\",\"u103\"]", b.find("staff_im_groups", "objectId", "g1").get("members").toString());
    }

    /** A colleague picked on an earlier visit of his department shows checked there, and a tap unpicks him. */
    @Test
    public void aColleaguePickedOnAnEarlierVisitCanBeUnpicked() {
        tab = host(new MainIMFragment());
        ContactsChatActivity top = tap(tab, R.id.tv_add_group_chat);
        RecyclerView depts = top.findViewById(R.id.rv_depart_list);
        Net.until(() -> count(depts) == 2);
        ContactsChatActivity first = tap(top, row(top, depts, 0));
        ListView people = first.findViewById(R.id.listView2);
        Net.until(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        layout(first);
        people.getChildAt(1).findViewById(R.id.llay_item).performClick();
        // Leaving with iv_back keeps the pick, which the second visit of the same department must
        // show as checked.
        first.findViewById(R.id.iv_back).performClick();

        ContactsChatActivity again = tap(top, row(top, depts, 0));
        ListView rows = again.findViewById(R.id.listView2);
        Net.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        layout(again);
        assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.cb)).isChecked());
        rows.getChildAt(1).findViewById(R.id.llay_item).performClick();
        // layout() runs after the click so the checkbox is read from freshly bound rows.
        layout(again);
        assertFalse(((CheckBox) rows.getChildAt(1).findViewById(R.id.cb)).isChecked());
        rows.getChildAt(0).findViewById(R.id.llay_item).performClick();
        again.findViewById(R.id.tv_next).performClick();
        // With the earlier pick undone, only one person is picked, so next is refused as in the
        // create test.
        assertEquals("群聊人员必须大于两人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureStillUploadingWhenATextGoesOutIsSentAsAPicture() {
        GroupChatMessageActivity chat = group();
        // The count taken first lets the test require exactly two new messages, whatever was
        // stored before.
        int before = b.records("staff_im_messages").size();
        chat.findViewById(R.id.rlPhoto).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after a frame
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        Activity gallery = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).create().get();
        // The gallery activity is only created from the captured intent; its result code and
        // intent are then fed back to the chat with receiveResult, as a real pick would be.
        shadowOf(chat).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        ((EditText) chat.findViewById(R.id.et_content)).setText("图在上面");
        chat.findViewById(R.id.btn_send).performClick();
        // Text sent while the picture is still uploading must still yield two records, the picture
        // and the text.
        Net.until(() -> b.records("staff_im_messages").size() == before + 2);
        JsonObject picture = null;
        for (JsonElement m : b.records("staff_im_messages")) {
            // The last record with a non-empty mediaUrl is taken as the picture; it must have
            // messageType 3, while the text keeps 1.
            if (!m.getAsJsonObject().get("mediaUrl").getAsString().isEmpty()) picture = m.getAsJsonObject();
        }
        assertNotNull(picture);
        assertEquals("3", picture.get("messageType").getAsString());
        assertEquals("1", b.find("staff_im_messages", "text", "图在上面").get("messageType").getAsString());
    }

    @Test
    public void aGroupAskedForAgainAfterAFailedCreateHasEachColleagueOnce() {
        // Every create request fails with a 500 code and this message, so the toast shows it and
        // the picker stays open for a retry.
        b.route("/api/im/chat/group/create", r -> Backend.fail("500", "创建失败"));
        tab = host(new MainIMFragment());
        ContactsChatActivity top = tap(tab, R.id.tv_add_group_chat);
        RecyclerView depts = top.findViewById(R.id.rv_depart_list);
        Net.until(() -> count(depts) == 2);
        ContactsChatActivity engineering = tap(top, row(top, depts, 0));
        ListView people = engineering.findViewById(R.id.listView2);
        Net.until(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        layout(engineering);
        people.getChildAt(1).findViewById(R.id.llay_item).performClick();
        // Picks one person in each department, leaving the first with iv_back, so the selection
        // spans two visits.
        engineering.findViewById(R.id.iv_back).performClick();
        ContactsChatActivity security = tap(top, row(top, depts, 1));
        ListView guards = security.findViewById(R.id.listView2);
        Net.until(() -> guards.getAdapter() != null && guards.getAdapter().getCount() == 1);
        layout(security);
        guards.getChildAt(0).findViewById(R.id.llay_item).performClick();
        security.findViewById(R.id.tv_next).performClick();
        Net.until(() -> "创建失败".equals(ShadowToast.getTextOfLatestToast()));
        // Clears the toast so the second wait cannot pass on the first failure's toast.
        ShadowToast.reset();
        security.findViewById(R.id.tv_next).performClick();
        Net.until(() -> "创建失败".equals(ShadowToast.getTextOfLatestToast()));
        Backend.Request first = requests("/api/im/chat/group/create").get(0);
        Backend.Request again = requests("/api/im/chat/group/create").get(1);
        // The retry must send the same ids and name as the first try, with just two
        // comma-separated ids, so a failed create does not add the picks again.
        assertEquals(first.param("objectIds"), again.param("objectIds"));
        assertEquals(first.param("objectName"), again.param("objectName"));
        assertEquals(2, again.param("objectIds").split(",").length);
    }
}
