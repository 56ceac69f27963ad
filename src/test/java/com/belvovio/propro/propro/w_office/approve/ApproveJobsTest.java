package com.belvovio.propro.propro.w_office.approve;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_office.OfficeATestBase;
import com.belvovio.propro.propro.w_office.approve.apply.AddApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApproveJobsTest extends OfficeATestBase {

    /** The approval screen from the office tab's 审批 button, its 申请 page loaded. */
    private ApproveActivity approveScreen() {
        FragmentActivity tab = officeTab();
        tab.findViewById(R.id.bt_approve).performClick();
        int before = b.log.size();
        ApproveActivity a = open(shadowOf(tab).getNextStartedActivity());
        served("/app-wgb/customers/rovalProcess/getList", before);
        later(100);
        return a;
    }

    /** J1: pick a form, the required-field check, then the request goes out with the typed value. */
    @Test
    public void submitRequest() {
        ApproveActivity a = approveScreen();
        cardWithText(a.getWindow().getDecorView(), "请假").performClick();
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals("1", form.getStringExtra("id"));
        int before = b.log.size();
        AddApplyActivity add = open(form);
        served("/app-wgb/customers/rovalForm/getFormById", before);
        later(100);
        assertEquals("请假申请", ((android.widget.TextView) add.findViewById(R.id.tv_title)).getText().toString());

        add.findViewById(R.id.tv_apply_submit).performClick();
        assertEquals("带星号为必填项", toast());

        EditText reason = (EditText) text(add.getWindow().getDecorView(), "请假事由").getRootView().findViewById(R.id.et_edit);
        reason.setText("家里有事");
        before = b.log.size();
        add.findViewById(R.id.tv_apply_submit).performClick();
        later(1600);
        served("/app-wgb/customers/rovalProcess/add", before);
        assertTrue(last("/app-wgb/customers/rovalProcess/add").param("tableSchema").contains("家里有事"));
        assertEquals("1", last("/app-wgb/customers/rovalProcess/add").param("fromId"));
        assertTrue(add.isFinishing());
    }
}
