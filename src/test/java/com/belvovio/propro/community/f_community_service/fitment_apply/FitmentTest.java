/*
 * Covers renovation applications: the list screen reached from the service tab, the add screen it
 * starts, and the house chooser dialog. The main test submits the form three times, first with no
 * house, then with no time or area, checking each local refusal toast before a full submit sends
 * houseId and areaDesc and the list underneath gains the new entry. The second test opens the add
 * screen directly and taps the house field twice before any reply, expecting the chooser to list
 * its single house once.
 */
package com.belvovio.propro.community.f_community_service.fitment_apply;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_community_service.ServiceTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Follow the renovation applications and apply for one (house, time and area required). */
@RunWith(RobolectricTestRunner.class)
public class FitmentTest extends ServiceTestBase {

    @Test
    public void ownerAppliesForRenovationAndSeesItListed() {
        FitmentApplyActivity applies = open(tapService(serviceTab(), "装修申请"));
        RecyclerView list = applies.findViewById(R.id.rclv);
        Net.until(() -> list.getAdapter() != null);
        View first = row(applies, list, 0);
        assertEquals("同意装修中", text(first, R.id.tv_apply_state));
        assertEquals("房号：1栋1单元101", text(first, R.id.tv_apply_address));

        applies.findViewById(R.id.tv_button).performClick();
        AddFitmentActivity add = open(shadowOf(applies).getNextStartedActivity());
        // Nothing chosen yet, so the house check refuses first, before time and area are looked
        // at.
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("请先选择要装修的房屋", ShadowToast.getTextOfLatestToast());

        EditText house = add.findViewById(R.id.et_choose_house);
        house.performClick();
        Net.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.xrclv) != null);
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView houses = choose.findViewById(R.id.xrclv);
        // The dialog's window is laid out by hand so its RecyclerView binds row 0 before that row
        // is clicked.
        layout(choose.getWindow().getDecorView());
        houses.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_item).performClick();
        // Choosing a house fills the field with the community name followed by the building
        // address.
        assertEquals("阳光社区1栋1单元101", house.getText().toString());

        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写要装修的时间和区域", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_fitment_time)).setText("6月1日至6月30日");
        ((EditText) add.findViewById(R.id.et_fitment_area)).setText("卧室");
        add.findViewById(R.id.bt_submit).performClick();
        // Finishing marks the add reply as handled; the request then carries house 1 and the area
        // typed.
        Net.until(() -> add.isFinishing());
        Backend.Request sent = last("/api/decoration/add");
        assertEquals("1", sent.param("houseId"));
        assertEquals("卧室", sent.param("areaDesc"));

        // The list screen is still open underneath and reloads, so the new application shows as a
        // second row in the registering state.
        Net.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("申请登记中", text(row(applies, list, 1), R.id.tv_apply_state));
    }

    /** 选择房屋 tapped twice before the reply lists each house once. */
    @Test
    public void housesListedOnceAfterTwoTaps() {
        Net.watch(app);
        AddFitmentActivity add = open(new Intent(app, AddFitmentActivity.class));
        // Both taps happen before any reply is processed; the chooser must still hold one row, not
        // one per tap.
        add.findViewById(R.id.et_choose_house).performClick();
        add.findViewById(R.id.et_choose_house).performClick();
        Net.until(Net::answered);
        assertEquals(1, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.xrclv)).getAdapter().getItemCount());
    }
}
