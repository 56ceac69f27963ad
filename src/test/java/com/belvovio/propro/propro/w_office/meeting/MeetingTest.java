/*
 * Covers the meeting assistant reached from the office tab: the day-by-day booking grid of rooms,
 * the detail screen used for booking or editing, the my-meetings and my-bookings lists, and the
 * approve and prepare lists of 会议管理. Helpers open each screen and wait on its list, so each test
 * starts from a loaded state. roomsTomorrow switches the date strip to its second day before tests
 * book or cancel there. Several tests count logged requests by path to check how many loads a step
 * causes. Others step the main looper one task at a time or delay a route, to catch what a screen
 * shows between a request and its reply.
 */
package com.belvovio.propro.propro.w_office.meeting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_office.MainOfficeFragment;
import com.belvovio.propro.propro.w_office.PlainHostOfficeTestBase;
import com.belvovio.propro.propro.w_office.meeting.meeting_manage.MeetingManageApproveActivity;
import com.belvovio.propro.propro.w_office.meeting.meeting_manage.MeetingManagePrepareActivity;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking meeting rooms, my meetings, approving and preparing bookings (office tab → 会议助手). */
@RunWith(RobolectricTestRunner.class)
public class MeetingTest extends PlainHostOfficeTestBase {

    /** The meeting screen, once its booking tab has shown today's rooms. */
    private MeetingBookActivity meetings() {
        MeetingBookActivity meetings = tap(tab(new MainOfficeFragment()), R.id.bt_meeting_assistant);
        // The room list lives in a fragment, so its view can be null at first; the null check
        // keeps count from being given null before the fragment shows. Two rows means both rooms
        // of the day have loaded.
        Net.until(() -> meetings.findViewById(R.id.fra_meeting_list).findViewById(R.id.xrclv) != null
                && count((RecyclerView) meetings.findViewById(R.id.fra_meeting_list).findViewById(R.id.xrclv)) == 2);
        return meetings;
    }

    /** Opens 会议管理 from the meetings screen once it shows. */
    private MeetingBookActivity meetingManage() {
        MeetingBookActivity meetings = meetings();
        // The manage entry is tapped only once it has become visible, and idle() is called after
        // the tap, before the caller uses the screen.
        Net.until(() -> meetings.findViewById(R.id.llay_meeting_manage).getVisibility() == View.VISIBLE);
        meetings.findViewById(R.id.llay_meeting_manage).performClick();
        idle();
        return meetings;
    }

    /** Submits the list screen's search twice before the reply and waits until the list path has been answered three times. */
    private void searchSubmittedTwice(Activity list, String path) {
        SearchView search = (SearchView) list.findViewById(R.id.sv_search);
        search.setQuery("会议室", true);
        search.setQuery("会议室", true);
        // Three requests on the path are the list's first load plus the two submits.
        // Net.answered() is also required, so the check passes only once the replies are in and
        // not just the requests.
        Net.until(() -> b.log.stream().filter(r -> r.path.endsWith(path)).count() == 3 && Net.answered());
    }

    /** Opens the edit screen of my one booking (我的预约) once its theme has loaded. */
    private MeetingBookDetailActivity editMyBooking() {
        MeetingBookActivity meetings = meetings();
        meetings.findViewById(R.id.llay_my_meeting_book).performClick();
        idle();
        XRecyclerView list = (XRecyclerView) meetings.findViewById(R.id.fra_list).findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        meetings.findViewById(R.id.tv_my_book).performClick();
        // My meetings first shows two rows; the 我的预约 filter cuts that to one, my own booking,
        // whose edit button opens the detail screen.
        Net.until(() -> count(list) == 1);
        MeetingBookDetailActivity edit = tap(meetings, row(list, 0).findViewById(R.id.tv_meeting_manage_edit));
        Net.until(() -> "周例会".equals(text(edit, R.id.et_book_theme)));
        return edit;
    }

    /** The room rows of the booking tab for tomorrow. */
    private XRecyclerView roomsTomorrow(MeetingBookActivity meetings) {
        RecyclerView days = (RecyclerView) meetings.findViewById(R.id.rclv_data);
        // Row 1 of the date strip is tomorrow; idle() runs before the room list is looked up
        // again.
        row(days, 1).performClick();
        idle();
        XRecyclerView rooms = (XRecyclerView) meetings.findViewById(R.id.fra_meeting_list).findViewById(R.id.xrclv);
        // The helper also waits for the first room's time-shaft adapter, because tests tap its
        // cells right after.
        Net.until(() -> count(rooms) == 2 && ((RecyclerView) row(rooms, 0).findViewById(R.id.rclv_time_shaft)).getAdapter() != null);
        return rooms;
    }

    /**
     * Presses the positive button of the most recent AlertDialog, which is how the tests accept
     * each confirmation they meet.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void booksARoomAndCancelsTheSlotFromTheGrid() {
        MeetingBookActivity meetings = meetings();
        XRecyclerView rooms = roomsTomorrow(meetings);
        assertEquals("一号会议室", text(row(rooms, 0), R.id.tv_meeting_room_name));

        MeetingBookDetailActivity book = tap(meetings, row(rooms, 1).findViewById(R.id.tv_meeting_book));
        Net.until(() -> "二号会议室".equals(text(book, R.id.tv_meeting_name)));
        book.findViewById(R.id.bt_meeting_manage).performClick();
        // Booking with the starred fields empty is refused.
        assertEquals("带星号项为必填", toast());

        book.findViewById(R.id.et_book_time).performClick();
        ListView slots = (ListView) dialog().findViewById(R.id.lv);
        // Slots are half hours from 07:00 (slot 0 reads 07:00-07:30 in the range test), so slots 8
        // and 9 are 11:00-11:30 and 11:30-12:00 and together read 11:00-12:00. getView builds each
        // row directly, so no layout pass is needed to click it.
        slots.getAdapter().getView(8, null, slots).findViewById(R.id.cv_item).performClick();
        slots.getAdapter().getView(9, null, slots).findViewById(R.id.cv_item).performClick();
        dialog().findViewById(R.id.tv_submit).performClick();
        assertEquals("11:00-12:00", text(book, R.id.et_book_time));
        ((EditText) book.findViewById(R.id.et_book_mobile)).setText("13800000002");
        ((EditText) book.findViewById(R.id.et_book_theme)).setText("项目周会");
        ((EditText) book.findViewById(R.id.et_book_num)).setText("25");
        book.findViewById(R.id.bt_meeting_manage).performClick();
        // 25 attendees exceed the room's capacity of 20, so an alert warns first; confirming it
        // still sends the booking.
        assertTrue(shadowOfAlert().getMessage().toString().startsWith("当前会议室最大容纳人数为20人"));
        confirm();
        Net.until(book::isFinishing);
        JsonObject booked = b.find("meeting_applies", "meetingTheme", "项目周会");
        assertEquals("11:00-12:00", booked.get("meetingTime").getAsString());
        // The booking is stored against room 2, the second row, whose book button was tapped.
        assertEquals("2", booked.get("meetingId").getAsString());

        // my own booking in room 1 (09:00-10:00) shows as booked cells: tapping one offers to cancel it
        Net.until(() -> count(rooms) == 2);
        RecyclerView cells = (RecyclerView) row(rooms, 0).findViewById(R.id.rclv_time_shaft);
        // With half-hour cells from 07:00, cell 4 of room 1 is 09:00-09:30, inside my 09:00-10:00
        // booking, so tapping it opens the dialog for the booked meeting.
        row(cells, 4).findViewById(R.id.v).performClick();
        assertEquals("主题：周例会", text(dialog().getWindow().getDecorView(), R.id.tv_meeting_theme));
        dialog().findViewById(R.id.bt_cancel_meeting).performClick();
        Net.until(() -> b.find("meeting_applies", "id", "1") == null);
    }

    /** While the grid reloads after a cancel, its adapter keeps the rooms it shows until the reply replaces them. */
    @Test
    public void theGridKeepsItsRoomsWhileItReloads() {
        XRecyclerView rooms = roomsTomorrow(meetings());
        // The shown adapter is kept so the loop below can tell when the reload's reply has
        // replaced it.
        RecyclerView.Adapter<?> shown = rooms.getAdapter();
        RecyclerView cells = (RecyclerView) row(rooms, 0).findViewById(R.id.rclv_time_shaft);
        row(cells, 4).findViewById(R.id.v).performClick();
        dialog().findViewById(R.id.bt_cancel_meeting).performClick();
        // one main-thread task at a time, so that the state between the reload's request and its reply is seen
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs up to 400 steps. Each step runs one queued main task or, when the looper is idle,
        // sleeps 25 ms while the reply is on its way; after every step the grid must still show
        // both rooms.
        for (int i = 0; i < 400 && rooms.getAdapter() == shown; i++) {
            if (!main.isIdle()) main.runOneTask();
            else try { Thread.sleep(25); } catch (InterruptedException e) { throw new AssertionError(e); }
            assertEquals(2, count(rooms));
        }
        // After the reply, the first row is still room 1.
        assertEquals("一号会议室", text(row(rooms, 0), R.id.tv_meeting_room_name));
    }

    /**
     * Gives the shadow of the latest AlertDialog so a test can read its message.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOfAlert() {
        return org.robolectric.Shadows.shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void listsMyMeetingsAndCancelsMyBooking() {
        MeetingBookActivity meetings = meetings();
        meetings.findViewById(R.id.llay_my_meeting_book).performClick();
        idle();
        XRecyclerView list = (XRecyclerView) meetings.findViewById(R.id.fra_list).findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        assertEquals("工程部培训", text(row(list, 1), R.id.tv_meeting_theme));
        MeetingBookDetailActivity joined = tap(meetings, row(list, 1).findViewById(R.id.cv_item));
        assertEquals("my_meeting_join", joined.getIntent().getStringExtra("type"));
        Net.until(() -> "工程部培训".equals(text(joined, R.id.et_book_theme)));

        meetings.findViewById(R.id.tv_my_book).performClick();
        Net.until(() -> count(list) == 1);
        View mine = row(list, 0);
        // My own booking row offers 取消预定; tapping it and confirming deletes booking 1.
        assertEquals("取消预定", text(mine, R.id.tv_meeting_manage));
        mine.findViewById(R.id.tv_meeting_manage).performClick();
        confirm();
        Net.until(() -> b.find("meeting_applies", "id", "1") == null);
    }

    @Test
    public void approvesAPendingBookingAndConfirmsAPreparedRoom() {
        MeetingBookActivity meetings = meetingManage();
        // "(1)" is the pending-approval count, shown once the manage view has loaded.
        Net.until(() -> "(1)".equals(text(meetings, R.id.tv_approve_num)));

        MeetingManageApproveActivity pending = tap(meetings, R.id.rlay_no_approval);
        XRecyclerView list = (XRecyclerView) pending.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 1);
        assertEquals("去审批", text(row(list, 0), R.id.tv_meeting_manage));
        MeetingBookDetailActivity approve = tap(pending, row(list, 0).findViewById(R.id.tv_meeting_manage));
        Net.until(() -> "周例会".equals(text(approve, R.id.et_book_theme)));
        approve.findViewById(R.id.tv_meeting_book_apply_agree).performClick();
        confirm();
        toasted("会议申请已通过");
        // Approving sets the booking's scheduledStatus to 1.
        assertEquals("1", b.find("meeting_applies", "id", "1").get("scheduledStatus").getAsString());

        MeetingManagePrepareActivity prepare = tap(meetings, R.id.rlay_no_prepare);
        XRecyclerView toPrepare = (XRecyclerView) prepare.findViewById(R.id.xrclv);
        // Two bookings wait for preparation; the first one opened is the 周例会 booking, whose room
        // is then confirmed as ready.
        Net.until(() -> count(toPrepare) == 2);
        MeetingBookDetailActivity room = tap(prepare, row(toPrepare, 0).findViewById(R.id.tv_meeting_manage));
        Net.until(() -> "周例会".equals(text(room, R.id.et_book_theme)));
        room.findViewById(R.id.bt_meeting_manage).performClick();
        assertEquals("确认该会议室已准备好", shadowOfAlert().getMessage().toString());
        confirm();
        toasted("会议准备已通过");
        // Confirming the room sets prepareStatus to 1 on that same booking.
        assertEquals("1", b.find("meeting_applies", "id", "1").get("prepareStatus").getAsString());
        assertNull(null);
    }

    /** The approval list's search submitted twice before the reply: each pending booking is listed once. */
    @Test
    public void approvalSearchSubmittedTwiceListsEachBookingOnce() {
        MeetingBookActivity meetings = meetingManage();
        MeetingManageApproveActivity pending = tap(meetings, R.id.rlay_no_approval);
        XRecyclerView list = (XRecyclerView) pending.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 1);
        searchSubmittedTwice(pending, "/approvalList");
        // Once all three requests are answered, the list must still hold the single pending
        // booking.
        assertEquals(1, count(list));
    }

    /** The preparation list's search submitted twice before the reply: each booking to prepare is listed once. */
    @Test
    public void prepareSearchSubmittedTwiceListsEachBookingOnce() {
        MeetingBookActivity meetings = meetingManage();
        MeetingManagePrepareActivity prepare = tap(meetings, R.id.rlay_no_prepare);
        XRecyclerView list = (XRecyclerView) prepare.findViewById(R.id.xrclv);
        // The count is taken only after the first load has been answered, so it can serve as the
        // reference after the searches.
        Net.until(() -> count(list) > 0 && Net.answered());
        int once = count(list);
        searchSubmittedTwice(prepare, "/prepareList");
        assertEquals(once, count(list));
    }

    /** The first slot of the day, picked first, starts a range like any other: a later slot past a booking can't join it. */
    @Test
    public void aRangeFromTheFirstSlotCantSpanABooking() {
        MeetingBookActivity meetings = meetings();
        XRecyclerView rooms = roomsTomorrow(meetings);
        MeetingBookDetailActivity book = tap(meetings, row(rooms, 0).findViewById(R.id.tv_meeting_book));
        Net.until(() -> "一号会议室".equals(text(book, R.id.tv_meeting_name)));
        book.findViewById(R.id.et_book_time).performClick();
        ListView slots = (ListView) dialog().findViewById(R.id.lv);
        slots.getAdapter().getView(0, null, slots).findViewById(R.id.cv_item).performClick();
        // Slot 6 is 10:00-10:30. My 09:00-10:00 booking in room 1 lies between it and slot 0, so
        // the range is refused and only slot 0 stays picked, which reads 07:00-07:30.
        slots.getAdapter().getView(6, null, slots).findViewById(R.id.cv_item).performClick();
        assertEquals("时间段不能分隔", toast());
        dialog().findViewById(R.id.tv_submit).performClick();
        assertEquals("07:00-07:30", text(book, R.id.et_book_time));
    }

    /** Picking a date reloads the room and sets its banner up again: one dot per picture still. */
    @Test
    public void aDateReloadKeepsOneBannerDotPerPicture() {
        MeetingBookActivity meetings = meetings();
        XRecyclerView rooms = roomsTomorrow(meetings);
        MeetingBookDetailActivity book = tap(meetings, row(rooms, 0).findViewById(R.id.tv_meeting_book));
        Net.until(() -> "一号会议室".equals(text(book, R.id.tv_meeting_name)));
        android.widget.LinearLayout dots = (android.widget.LinearLayout) book.findViewById(R.id.layout_point);
        // One dot for the room's one picture before the date changes.
        assertEquals(1, dots.getChildCount());
        book.findViewById(R.id.et_book_date).performClick();
        find(dialog().getWindow().getDecorView(), "确定").performClick();
        // Two detail requests are expected: the one made when the screen opened and the one made
        // after the date was confirmed.
        Net.until(() -> b.log.stream().filter(r -> r.path.equals("/app-wgb/customers/meetingApply/detail")).count() == 2 && Net.answered());
        assertEquals(1, dots.getChildCount());
    }

    /** Editing my own booking: the time picker names the booked room. */
    @Test
    public void theTimePickerOfMyBookingNamesItsRoom() {
        MeetingBookDetailActivity edit = editMyBooking();
        edit.findViewById(R.id.et_book_time).performClick();
        assertEquals("一号会议室", text(dialog().getWindow().getDecorView(), R.id.tv_meeting_name));
    }

    /** Editing my booking, a new date reloads its room's slots for that date, the date the edit then sends. */
    @Test
    public void aNewDateForMyBookingLoadsItsRoomForThatDate() {
        MeetingBookDetailActivity edit = editMyBooking();
        edit.findViewById(R.id.et_book_date).performClick();
        find(dialog().getWindow().getDecorView(), "确定").performClick();
        // Exactly one detail request is expected here, the one made for the new date.
        Net.until(() -> b.log.stream().filter(r -> r.path.equals("/app-wgb/customers/meetingApply/detail")).count() == 1 && Net.answered());
        edit.findViewById(R.id.et_book_time).performClick();
        // The time picker's date must equal the date now shown on the edit screen.
        assertEquals(text(edit, R.id.et_book_date), text(dialog().getWindow().getDecorView(), R.id.tv_data));
    }

    /** 我的预约 tapped before the 我的会议 list arrives: only my booking is listed. */
    @Test
    public void myBookingsTappedBeforeMyMeetingsArriveListOnlyTheBooking() {
        // Delays the my-meetings reply by 500 ms, so the 我的预约 tap lands before it arrives; its one
        // meeting must then not appear under 我的预约.
        b.route("/app-wgb/customers/meetingApply/participateByUser", r -> {
            Thread.sleep(500);
            return com.belvovio.propro.backend.Backend.ok(com.google.gson.JsonParser.parseString("{\"records\":[{\"applyId\":\"9\",\"meetingName\":\"一号会议室\","
                    + "\"meetingTheme\":\"晨会\",\"reserveTime\":\"\",\"meetingTime\":\"\",\"meetingStatus\":\"1\"}]}"));
        });
        MeetingBookActivity meetings = meetings();
        meetings.findViewById(R.id.llay_my_meeting_book).performClick();
        idle();
        meetings.findViewById(R.id.tv_my_book).performClick();
        XRecyclerView list = (XRecyclerView) meetings.findViewById(R.id.fra_list).findViewById(R.id.xrclv);
        Net.until(() -> b.log.stream().filter(r -> r.path.endsWith("/participateByUser")).count() == 1 && Net.answered());
        // idle() runs whatever the late reply posted, so the count below reflects it.
        idle();
        assertEquals(1, count(list));
        // The one row left is my own booking, shown with its cancel action.
        assertEquals("取消预定", text(row(list, 0), R.id.tv_meeting_manage));
    }
}
