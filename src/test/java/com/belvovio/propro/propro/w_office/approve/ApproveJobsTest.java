/*
 * Drives the approval screens reached from the office tab's 审批 button against the local backend:
 * applying with a form, adding a copy recipient, a required picture, tracking one's own requests,
 * rejecting and agreeing, and leaving tabs before their replies arrive. Most steps note
 * b.log.size() just before an action, so that served(path, before) waits only for requests made
 * after it. Next, later() advances main-thread time so delayed posts run before rows are searched.
 * Request parameters are read with last(path) only after served has returned, so the request being
 * checked is the newest one.
 */
package com.belvovio.propro.propro.w_office.approve;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.propro.w_im.group_chat.ContactsChatActivity;
import com.belvovio.propro.propro.w_office.OfficeTabTestBase;
import com.belvovio.propro.propro.w_office.approve.apply.AddApplyActivity;
import com.belvovio.propro.propro.w_office.approve.approve.ApproveResultActivity;
import com.belvovio.propro.propro.w_office.approve.approve.ApproveSignatureActivity;

import java.io.File;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds its own office tab, approval screen and backend through the base class's setup,
 * so no screen or reply carries over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ApproveJobsTest extends OfficeTabTestBase {

    /** The approval screen from the office tab's 审批 button, its 申请 page loaded. */
    private ApproveActivity approveScreen() {
        FragmentActivity tab = officeTab();
        office.findViewById(R.id.bt_approve).performClick();
        // Taken after officeTab() has settled, so served below waits for the approval screen's own
        // getList and not an earlier request.
        int before = b.log.size();
        ApproveActivity a = open(shadowOf(tab).getNextStartedActivity());
        served("/app-wgb/customers/rovalProcess/getList", before);
        // Gives main-thread posts made after the reply 100 ms to run, so the form rows exist
        // before card() looks for them.
        later(100);
        return a;
    }

    /** Pick a form, the required-field check, then the request goes out with the typed value. */
    @Test
    public void submitRequest() {
        ApproveActivity a = approveScreen();
        card(a, "请假").performClick();
        Intent form = shadowOf(a).getNextStartedActivity();
        // The 请假 row carries form id "1"; the same value comes back as fromId in the submitted
        // request.
        assertEquals("1", form.getStringExtra("id"));
        int before = b.log.size();
        AddApplyActivity add = open(form);
        served("/app-wgb/customers/rovalForm/getFormById", before);
        later(100);
        assertEquals("人事申请", ((android.widget.TextView) add.findViewById(R.id.tv_title)).getText().toString());

        add.findViewById(R.id.tv_apply_submit).performClick();
        // Checked at once with no wait, so the required-field refusal is shown before any add
        // request is made.
        assertEquals("带星号为必填项", toast());

        EditText reason = (EditText) card(add, "请假事由").findViewById(R.id.et_edit);
        reason.setText("家里有事");
        before = b.log.size();
        add.findViewById(R.id.tv_apply_submit).performClick();
        // Moves main-thread time 1.6 s ahead, so anything the submit posted with a delay of up to
        // that long runs before the wait for the add request.
        later(1600);
        served("/app-wgb/customers/rovalProcess/add", before);
        // The typed reason travels inside tableSchema rather than as its own parameter.
        assertTrue(last("/app-wgb/customers/rovalProcess/add").param("tableSchema").contains("家里有事"));
        assertEquals("1", last("/app-wgb/customers/rovalProcess/add").param("fromId"));
        assertTrue(add.isFinishing());
    }

    /** The 抄送人 step shows its fixed recipient with the add control; a colleague picked there goes out with the request. */
    @Test
    public void addCopyRecipient() {
        ((MyApplication) app).clearList(); // the picked contacts are static: empty, as in a fresh process
        ApproveActivity a = approveScreen();
        card(a, "请假").performClick();
        int before = b.log.size();
        AddApplyActivity add = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/customers/rovalForm/getFormById", before);
        View copy = card(add, "抄送人");
        // 赵员工 is already shown before anything is picked, as the step's fixed recipient.
        assertTrue(text(copy, "赵员工") != null);
        assertEquals(View.VISIBLE, copy.findViewById(R.id.llay_add).getVisibility());
        copy.findViewById(R.id.iv_add).performClick();
        ContactsChatActivity top = open(shadowOf(add).getNextStartedActivity());
        ((View) card(top, "工程部").getParent()).performClick();
        ContactsChatActivity engineering = open(shadowOf(top).getNextStartedActivity());
        assertTrue(showsSoon(engineering, "王经理"));
        View manager = text(engineering.getWindow().getDecorView(), "王经理");
        while (manager.getId() != R.id.llay_item) manager = (View) manager.getParent();
        manager.performClick();
        // tv_next hands the pick back; showsSoon then polls for up to 1 s for the name to appear
        // on the form.
        engineering.findViewById(R.id.tv_next).performClick();
        assertTrue(showsSoon(add, "王经理"));

        ((EditText) card(add, "请假事由").findViewById(R.id.et_edit)).setText("家里有事");
        before = b.log.size();
        add.findViewById(R.id.tv_apply_submit).performClick();
        later(1600);
        served("/app-wgb/customers/rovalProcess/add", before);
        // Only the picked colleague's id, 102, is sent as staffIds; the fixed 赵员工 is not part of
        // it.
        assertEquals("102", last("/app-wgb/customers/rovalProcess/add").param("staffIds"));
    }

    /** A form whose picture is required: refused without one, then the gallery's picture is uploaded first. */
    @Test
    public void requiredPictureIsUploadedFirst() {
        ApproveActivity a = approveScreen();
        card(a, "报销").performClick();
        int before = b.log.size();
        AddApplyActivity add = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/customers/rovalForm/getFormById", before);
        later(100);
        ((EditText) card(add, "报销金额").findViewById(R.id.et_edit)).setText("320");
        add.findViewById(R.id.tv_apply_submit).performClick();
        assertEquals("图片为必填", toast());

        // Camera permission and mounted storage are what the picture grid's chooser needs before
        // it opens the picker.
        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = (GridView) card(add, "票据").findViewById(R.id.gridView);
        // Tapping the grid's first cell opens the dialog whose choosePhoto starts the picker for a
        // result.
        grid.performItemClick(grid, 0, 0);
        dialog().findViewById(R.id.choosePhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The picker is only created, and its result code and intent are then passed back to the
        // form as the picker's answer.
        Activity gallery = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).create().get();
        shadowOf(add).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        before = b.log.size();
        add.findViewById(R.id.tv_apply_submit).performClick();
        later(1600);
        served("/app-wgb/customers/rovalProcess/add", before);
        // The picture goes through exactly one upload to upload/form/multiple before the add
        // request.
        assertEquals(1, count("/app-wgb/upload/form/multiple", before));
        String schema = last("/app-wgb/customers/rovalProcess/add").param("tableSchema");
        // (?s) lets .* match across line breaks; the schema must hold both the uploaded picture's
        // URL and the amount 320.
        assertTrue(schema, schema.matches("(?s).*http://files.example/upload/\\d+\\.png.*") && schema.contains("320"));
    }

    /** 我的申请 shows my requests in progress (with the new-progress count), the ended ones, and opens one read-only. */
    @Test
    public void trackMyRequests() {
        ApproveActivity a = approveScreen();
        // The new-progress dot on 我的申请 is visible before that tab is even opened.
        assertEquals(View.VISIBLE, a.findViewById(R.id.v_approve_my_point).getVisibility());
        int before = b.log.size();
        a.findViewById(R.id.llay_approve_my).performClick();
        served("/app-wgb/customers/rovalProcess/getUsetSelfPage", before);
        served("/app-wgb/customers/rovalProcess/getUsetSelfCount", before);
        later(100);
        assertTrue(shows(a, "审批中(1)") && shows(a, "已结束(1)") && shows(a, "抄送我的(1)"));
        assertTrue(shows(a, "1条审批有新进度"));

        before = b.log.size();
        a.findViewById(R.id.tv_my_approve_end).performClick();
        served("/app-wgb/customers/rovalProcess/getUsetSelfPage", before);
        later(100);
        // Opening the 已结束 list sends status "1".
        assertEquals("1", last("/app-wgb/customers/rovalProcess/getUsetSelfPage").param("status"));
        card(a, "审批通过").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // Type "2" marks a detail opened from one's own requests, whose operation bar stays GONE.
        assertEquals("2", detail.getStringExtra("type"));
        before = b.log.size();
        ApproveDetailActivity d = open(detail);
        served("/app-wgb/customers/rovalProcess/getApproveInfo", before);
        later(100);
        // The ended request in the backend's data has process id 2.
        assertEquals("2", last("/app-wgb/customers/rovalProcess/getApproveInfo").param("processId"));
        assertEquals(View.GONE, d.findViewById(R.id.rlay_approve_operation).getVisibility());
        assertTrue(shows(d, "同意"));
    }

    /** My own request in progress opens read-only: neither 同意 nor 拒绝 is offered. */
    @Test
    public void readOnlyDetailOffersNoVerdict() {
        ApproveActivity a = approveScreen();
        int before = b.log.size();
        a.findViewById(R.id.llay_approve_my).performClick();
        served("/app-wgb/customers/rovalProcess/getUsetSelfPage", before);
        later(100);
        card(a, "审批中").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("type"));
        before = b.log.size();
        ApproveDetailActivity d = open(detail);
        served("/app-wgb/customers/rovalProcess/getApproveInfo", before);
        later(100);
        // isShown is false when the view or any ancestor is not visible, so this holds whether the
        // buttons or their bar are hidden.
        assertFalse(d.findViewById(R.id.tv_approve_agree).isShown());
        assertFalse(d.findViewById(R.id.tv_approve_refuse).isShown());
    }

    /** The detail of a request waiting for me, from 审批 → 待审批. */
    private ApproveDetailActivity pendingDetail(ApproveActivity a) {
        int before = b.log.size();
        a.findViewById(R.id.llay_approve).performClick();
        served("/app-wgb/customers/rovalProcess/getApproveList", before);
        served("/app-wgb/customers/rovalProcess/getApproveCount", before);
        later(100);
        assertTrue(shows(a, "待审批(1)"));
        card(a, "报销").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // A request waiting for me opens with type "1", the only case here that shows the
        // operation bar.
        assertEquals("1", detail.getStringExtra("type"));
        before = b.log.size();
        ApproveDetailActivity d = open(detail);
        served("/app-wgb/customers/rovalProcess/getApproveInfo", before);
        later(100);
        assertEquals(View.VISIBLE, d.findViewById(R.id.rlay_approve_operation).getVisibility());
        return d;
    }

    /** Reject a request waiting for me; the detail hides its buttons and reloads. */
    @Test
    public void rejectRequest() {
        ApproveDetailActivity d = pendingDetail(approveScreen());
        d.findViewById(R.id.tv_approve_refuse).performClick();
        Intent refuse = shadowOf(d).getNextStartedActivity();
        assertEquals("refuse", refuse.getStringExtra("type"));
        ApproveResultActivity r = open(refuse);
        ((EditText) r.findViewById(R.id.et_approve_explain)).setText("票据不全");
        int before = b.log.size();
        r.findViewById(R.id.bt_submit).performClick();
        // The detail's reload of getApproveInfo follows the submit, so once it is answered the
        // submit request is in the log.
        served("/app-wgb/customers/rovalProcess/getApproveInfo", before);
        Backend.Request submit = last("/app-wgb/customers/rovalProcess/submit");
        // A rejection is sent as status "0" with the pending step's id 31 and the typed opinion.
        assertEquals("0", submit.param("status"));
        assertEquals("31", submit.param("stepId"));
        assertEquals("票据不全", submit.param("opinion"));
        assertTrue(r.isFinishing());
        assertEquals(View.GONE, d.findViewById(R.id.rlay_approve_operation).getVisibility());
        assertTrue(shows(d, "已驳回"));
    }

    /** Agreeing needs a signature; the pad's picture is uploaded and sent as the autograph. */
    @Test
    public void agreeWithSignature() {
        // the pad saves its picture to /sdcard/qm.png, as the app names it
        new File("/sdcard").mkdirs();
        ApproveDetailActivity d = pendingDetail(approveScreen());
        d.findViewById(R.id.tv_approve_agree).performClick();
        ApproveResultActivity r = open(shadowOf(d).getNextStartedActivity());
        r.findViewById(R.id.bt_submit).performClick();
        // Submitting an agreement without a signature is refused before any request.
        assertEquals("签名为必填项", toast());

        r.findViewById(R.id.rlay_signature).performClick();
        ApproveSignatureActivity pad = open(shadowOf(r).getNextStartedActivity());
        pad.findViewById(R.id.bt_save).performClick();
        // Saving an untouched pad is refused with its own message.
        assertEquals("签名为空~", toast());
        View lpv = pad.findViewById(R.id.lpv);
        // A down, move and up sequence draws one stroke, which is what lets the next save go
        // through and close the pad.
        lpv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
        lpv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        lpv.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 90, 0));
        pad.findViewById(R.id.bt_save).performClick();
        assertTrue(pad.isFinishing());

        int before = b.log.size();
        r.findViewById(R.id.bt_submit).performClick();
        served("/app-wgb/customers/rovalProcess/submit", before);
        // The signature picture is uploaded once through upload/file, and its returned URL becomes
        // the autograph parameter.
        assertEquals(1, count("/app-wgb/upload/file", before));
        Backend.Request submit = last("/app-wgb/customers/rovalProcess/submit");
        // Agreeing is sent as status "1", against "0" for a rejection.
        assertEquals("1", submit.param("status"));
        assertTrue(submit.param("autograph").startsWith("http://files.example/upload/"));
        assertTrue(r.isFinishing());
    }

    /** Switches the approval screen's tab with this id at once (its fragment's requests go out, replies not yet handled). */
    private void switchTab(ApproveActivity a, int tab) {
        a.findViewById(tab).performClick();
        FragmentManager fm = a.getSupportFragmentManager();
        // Running pending transactions on the activity's manager and then on the list fragment's
        // child manager creates the tab's fragment at once, so its requests go out, while the main
        // looper is not idled and no reply is handled yet.
        fm.executePendingTransactions();
        fm.findFragmentById(R.id.fra_list).getChildFragmentManager().executePendingTransactions();
    }

    /** Leaving 审批 before its counts arrive: the late reply finds the tab's views gone and is let be. */
    @Test
    public void leaveApproveTabBeforeItsCountsArrive() {
        ApproveActivity a = approveScreen();
        int before = b.log.size();
        switchTab(a, R.id.llay_approve);
        // Switching back straight away removes the 审批 tab's views before its count reply can be
        // handled.
        switchTab(a, R.id.llay_approve_apply);
        served("/app-wgb/customers/rovalProcess/getApproveCount", before);
        // Gives the late reply time to arrive and be handled; the screen still shows 申请
        // afterwards.
        settle();
        assertTrue(shows(a, "申请"));
    }

    /** Leaving 我的申请 before its counts and its in-progress list arrive: the late replies are let be. */
    @Test
    public void leaveMyRequestsBeforeTheyArrive() {
        ApproveActivity a = approveScreen();
        int before = b.log.size();
        switchTab(a, R.id.llay_approve_my);
        switchTab(a, R.id.llay_approve_apply);
        served("/app-wgb/customers/rovalProcess/getUsetSelfCount", before);
        // Both the count and the in-progress page must have been answered before settle lets their
        // handlers run.
        served("/app-wgb/customers/rovalProcess/getUsetSelfPage", before);
        settle();
        assertTrue(shows(a, "申请"));
    }
}
