/*
 * Starts the contact picker directly with type 1 and work order id 3, picks a colleague and
 * confirms the transfer. The first test registers a notify listener under the picker's key and
 * checks that it hears success exactly once. It also checks that the work order's taker becomes
 * 102 and that the transfer request names staff 102. The second test checks that the picker still
 * closes with the success toast when the test registers no listener.
 */
package com.belvovio.propro.propro.w_my;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.util.chooseContactsUtil.SingleSelectContactsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Transfer a work order to a colleague (the picker's own start: nothing in the app opens type "1"). */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends StaffTabsTestBase {

    @Test
    public void pickAColleagueAndTransfer() {
        final List<String> told = new ArrayList<>();
        AppConstants.setNotifyListener("SingleSelectContactsActivity", (type, data) -> told.add(type));
        Intent start = new Intent(app, SingleSelectContactsActivity.class).putExtra("type", "1").putExtra("id", "3");
        SingleSelectContactsActivity pick = Robolectric.buildActivity(SingleSelectContactsActivity.class, start).setup().get();
        ExpandableListView list = pick.findViewById(R.id.expandablelistview);
        // Waits until the adapter is set and the first group is expanded, so that the group's
        // children have flat positions.
        Net.until(() -> list.getExpandableListAdapter() != null && list.isGroupExpanded(0));
        pick.findViewById(R.id.tv_sure).performClick();
        // Confirming before anyone is chosen is refused with a toast.
        assertEquals("请先选择转让人", ShadowToast.getTextOfLatestToast());
        // Laying out the picker gives the list its child views, so getChildAt(2) returns a view.
        layout(pick);
        // With group 0 expanded and its header at flat position 0, position 2 is that group's
        // second child. The asserts below tie that child to staff 102.
        list.performItemClick(list.getChildAt(2), 2, 0);
        pick.findViewById(R.id.tv_sure).performClick();
        Net.until(pick::isFinishing);
        assertEquals("转让成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[success]", told.toString());
        assertEquals("102", b.find("staff_workorders", "id", "3").get("taker_id").getAsString());
        assertTrue(requests("/app-wgb/workOrder/transfer").get(0).param("staffId").equals("102"));
    }

    @Test
    public void theTransferClosesWithNoWorkOrderListOpen() {
        Intent start = new Intent(app, SingleSelectContactsActivity.class).putExtra("type", "1").putExtra("id", "3");
        SingleSelectContactsActivity pick = Robolectric.buildActivity(SingleSelectContactsActivity.class, start).setup().get();
        ExpandableListView list = pick.findViewById(R.id.expandablelistview);
        Net.until(() -> list.getExpandableListAdapter() != null && list.isGroupExpanded(0));
        layout(pick);
        list.performItemClick(list.getChildAt(2), 2, 0);
        pick.findViewById(R.id.tv_sure).performClick();
        Net.until(pick::isFinishing);
        assertEquals("转让成功", ShadowToast.getTextOfLatestToast());
    }
}
