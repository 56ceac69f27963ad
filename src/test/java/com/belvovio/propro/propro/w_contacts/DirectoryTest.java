/*
 * Walks the staff contacts tab down to a colleague's detail screen, then checks calling,
 * messaging, and the recent-contact and department-chat lists. colleague() is the shared path. It
 * hosts the contacts fragment and opens the organization screen, then opens the first of two
 * departments once they load. It waits for that department's two people, lays the screen out so
 * rows exist, taps one, and returns the detail once its name is loaded. The call tests go through
 * Robolectric's permission and started-activity shadows. Net.until waits for the asynchronous
 * answers before each assertion.
 */
package com.belvovio.propro.propro.w_contacts;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.propro.w_im.ChatMessageActivity;
import com.belvovio.propro.propro.w_im.group_chat.GroupChatMessageActivity;
import com.belvovio.propro.propro.w_my.address_book.AddressBookDetailActivity;
import com.belvovio.propro.propro.w_my.contacts.ContactsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Browse the company directory, then call or message a colleague. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest extends StaffTabsTestBase {

    /**
     * The last hosted contacts tab, set by colleague() and by the recent-contacts test.
     */
    private FragmentActivity tab;

    /**
     * position indexes the engineering department's people. Per the tests below, 0 is the
     * signed-in user's own entry and 1 is a colleague.
     */
    private AddressBookDetailActivity colleague(int position) {
        tab = host(new MainContactsNewFragment());
        ContactsActivity top = tap(tab, R.id.llay_organization);
        RecyclerView depts = top.findViewById(R.id.rv_depart_list);
        Net.until(() -> count(depts) == 2);
        ContactsActivity engineering = tap(top, row(top, depts, 0));
        assertEquals("工程部", text(engineering, R.id.tv_2));
        ListView people = engineering.findViewById(R.id.listView2);
        Net.until(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        // ListView rows exist only after measure and layout. Without this call,
        // getChildAt(position) would return null.
        layout(engineering);
        people.performItemClick(people.getChildAt(position), position, position);
        AddressBookDetailActivity detail = open(shadowOf(engineering).getNextStartedActivity());
        // The wait skips both an empty name and the placeholder text "name", so callers always see
        // loaded data.
        Net.until(() -> !text(detail, R.id.tv_name).isEmpty() && !text(detail, R.id.tv_name).equals("name"));
        return detail;
    }

    @Test
    public void callOrMessageAColleague() {
        AddressBookDetailActivity detail = colleague(1);
        assertEquals("王经理", text(detail, R.id.tv_name));
        assertEquals("阳光社区项目/工程部", text(detail, R.id.tv_depart));

        // The permission is granted before the tap, so confirming places the call straight away
        // instead of requesting it first.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.tv_telephone).performClick();
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the one that places the call here. Idling the main looper lets
        // queued work run before the started activity is read.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000012", call.getDataString());

        // The message button starts the one-to-one chat. The start may arrive asynchronously, so
        // the code waits on a peek before taking it.
        detail.findViewById(R.id.bt_add_chat).performClick();
        Net.until(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ChatMessageActivity chat = open(shadowOf(detail).getNextStartedActivity());
        RecyclerView messages = chat.findViewById(R.id.rv_chat_list);
        Net.until(() -> count(messages) == 2);
        assertEquals("王经理", text(chat, R.id.tv_contact));
    }

    @Test
    public void aCallConfirmedBeforeThePermissionIsPlacedOnceGranted() {
        AddressBookDetailActivity detail = colleague(1);
        // No permission is granted in this test, so confirming requests CALL_PHONE instead of
        // calling.
        detail.findViewById(R.id.tv_telephone).performClick();
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // This consumes the started activity that the permission request leaves behind, so the
        // next getNextStartedActivity returns the call.
        shadowOf(detail).getNextStartedActivity(); // the system's permission screen

        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // Delivering a granted result with the recorded request code places the call that was
        // confirmed earlier.
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000012", call.getDataString());
    }

    @Test
    public void myOwnEntryOffersNoMessage() {
        AddressBookDetailActivity me = colleague(0);
        assertEquals("李员工", text(me, R.id.tv_name));
        // On the signed-in user's own entry, the message button is hidden.
        assertEquals(View.GONE, me.findViewById(R.id.bt_add_chat).getVisibility());
    }

    @Test
    public void recentContactsAndDepartmentChats() {
        tab = host(new MainContactsNewFragment());
        RecyclerView recent = tab.findViewById(R.id.rclv_name);
        RecyclerView orgs = tab.findViewById(R.id.rclv_organization);
        // The two lists load separately, so the wait requires both counts together.
        Net.until(() -> count(recent) == 1 && count(orgs) == 2);
        assertEquals("王经理", text(row(tab, recent, 0), R.id.tv_name));
        ChatMessageActivity chat = tap(tab, row(tab, recent, 0).findViewById(R.id.cv_item));
        // The recent-contact row opens a chat whose "targetId" extra is the contact's id.
        assertEquals("u102", chat.getIntent().getStringExtra("targetId"));

        // The first organization's department chat opens a group chat with objectId "g1". The
        // second has no conversation, so it only toasts "该会话不存在" and starts nothing, which the
        // assertNull confirms.
        row(tab, orgs, 0).findViewById(R.id.tv_depart_chat).performClick();
        Net.until(() -> shadowOf(tab).peekNextStartedActivity() != null);
        GroupChatMessageActivity group = open(shadowOf(tab).getNextStartedActivity());
        assertEquals("g1", group.getIntent().getStringExtra("objectId"));
        row(tab, orgs, 1).findViewById(R.id.tv_depart_chat).performClick();
        Net.until(() -> "该会话不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(tab).getNextStartedActivity());
    }
}
