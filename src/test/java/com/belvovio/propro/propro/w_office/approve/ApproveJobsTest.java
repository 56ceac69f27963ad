package com.belvovio.propro.propro.w_office.approve;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.GridView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_office.OfficeATestBase;
import com.belvovio.propro.propro.w_office.approve.apply.AddApplyActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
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
        assertEquals("人事申请", ((android.widget.TextView) add.findViewById(R.id.tv_title)).getText().toString());

        add.findViewById(R.id.tv_apply_submit).performClick();
        assertEquals("带星号为必填项", toast());

        EditText reason = (EditText) cardWithText(add.getWindow().getDecorView(), "请假事由").findViewById(R.id.et_edit);
        reason.setText("家里有事");
        before = b.log.size();
        add.findViewById(R.id.tv_apply_submit).performClick();
        later(1600);
        served("/app-wgb/customers/rovalProcess/add", before);
        assertTrue(last("/app-wgb/customers/rovalProcess/add").param("tableSchema").contains("家里有事"));
        assertEquals("1", last("/app-wgb/customers/rovalProcess/add").param("fromId"));
        assertTrue(add.isFinishing());
    }

    /** J1: a form whose picture is required: refused without one, then the gallery's picture is uploaded first. */
    @Test
    public void requiredPictureIsUploadedFirst() {
        ApproveActivity a = approveScreen();
        cardWithText(a.getWindow().getDecorView(), "报销").performClick();
        int before = b.log.size();
        AddApplyActivity add = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/customers/rovalForm/getFormById", before);
        later(100);
        ((EditText) cardWithText(add.getWindow().getDecorView(), "报销金额").findViewById(R.id.et_edit)).setText("320");
        add.findViewById(R.id.tv_apply_submit).performClick();
        assertEquals("图片为必填", toast());

        shadowOf(add.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = (GridView) cardWithText(add.getWindow().getDecorView(), "票据").findViewById(R.id.gridView);
        grid.performItemClick(grid, 0, 0);
        dialog().findViewById(R.id.choosePhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        Activity gallery = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).create().get();
        shadowOf(add).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        before = b.log.size();
        add.findViewById(R.id.tv_apply_submit).performClick();
        later(1600);
        served("/app-wgb/customers/rovalProcess/add", before);
        assertEquals(1, count("/app-wgb/upload/form/multiple", before));
        String schema = last("/app-wgb/customers/rovalProcess/add").param("tableSchema");
        assertTrue(schema, schema.contains("http://files.example/upload/1.png") && schema.contains("320"));
    }
}
