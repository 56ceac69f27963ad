/*
 * Starts the property-fee bill list and the device repair history directly with
 * Robolectric.buildActivity, then follows a row into its detail screen. The bill test checks the
 * bill's items and total and walks the payment-QR dialogs. It then confirms that the stored
 * payment row still has status "0". The search test starts watching only after the first load, so
 * Net.answered tracks just the search traffic.
 */
package com.belvovio.propro.propro.w_home_page.more;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_home_page.StaffHomeTestBase;
import com.belvovio.propro.propro.w_home_page.equipment.HistoryActivity;
import com.belvovio.propro.propro.w_home_page.more.proPaymentManage.PayFeeDetailActivity;
import com.belvovio.propro.propro.w_home_page.more.proPaymentManage.PaymentManageListActivity;
import com.belvovio.propro.propro.w_home_page.qr.MaintenanceRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Property-fee payments and a payment QR, and device repair history (nothing opens either screen). */
@RunWith(RobolectricTestRunner.class)
public class PaymentAndRepairHistoryTest extends StaffHomeTestBase {

    @Test
    public void anUnpaidBillShowsItsItemsAndAPaymentQr() {
        PaymentManageListActivity bills = Robolectric.buildActivity(PaymentManageListActivity.class).setup().get();
        RecyclerView list = bills.findViewById(R.id.xrclv);
        // The first load lists two bills.
        Net.until(() -> count(list) == 2);
        assertEquals("住户：张居民", text(row(bills, list, 0), R.id.tv_name));
        PayFeeDetailActivity bill = tap(bills, row(bills, list, 0).findViewById(R.id.cv_item));
        Net.until(() -> count(bill.findViewById(R.id.rclv)) == 2);
        // The total shown is the sum of the bill's two item rows.
        assertEquals("¥365.50", text(bill, R.id.tv_sum));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.tv_show_qr).getVisibility());
        bill.findViewById(R.id.tv_show_qr).performClick();
        // The first dialog offers the payment ways; choosing rlay_zhifubao replaces it with a
        // second dialog.
        Dialog way = ShadowDialog.getLatestDialog();
        way.findViewById(R.id.rlay_zhifubao).performClick();
        // The wait needs a different dialog whose iv_img already holds a drawable, the QR image.
        Net.until(() -> ShadowDialog.getLatestDialog() != way && ShadowDialog.getLatestDialog().findViewById(R.id.iv_img) != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_img)).getDrawable() != null);
        // paying is the payment service's business: the bill stays unpaid here
        assertEquals("0", b.find("staff_payments", "id", "1").get("status").getAsString());
    }

    @Test
    public void aSearchListsEachBillOnce() {
        PaymentManageListActivity bills = Robolectric.buildActivity(PaymentManageListActivity.class).setup().get();
        RecyclerView list = bills.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        // Watching begins after the first load, so only the search requests count toward
        // Net.answered.
        Net.watch(app);
        // the typed text and the submit each ask for the list
        ((SearchView) bills.findViewById(R.id.search_view)).setQuery("3栋", true);
        Net.until(Net::answered);
        // Even with two requests, the list is replaced rather than appended to: one matching bill
        // remains.
        assertEquals(1, count(list));
        assertEquals("住户：张居民", text(row(bills, list, 0), R.id.tv_name));
    }

    @Test
    public void theRepairHistoryOpensTheDeviceRecord() {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.xrclv);
        // The history lists one repair record; its row opens the device's maintenance record.
        Net.until(() -> count(list) == 1);
        assertEquals("维修人：李员工", text(row(history, list, 0), R.id.tv_taker_name));
        MaintenanceRecordActivity device = tap(history, row(history, list, 0).findViewById(R.id.cv_item));
        // bt_do2 shows until the checkOrder reply, which has no other mark on the screen, hides it
        Net.until(() -> text(device, R.id.tv_address).equals("阳光社区1号水泵房") && device.findViewById(R.id.bt_do2).getVisibility() != View.VISIBLE);
        assertTrue(device.findViewById(R.id.bt_do2).getVisibility() != View.VISIBLE);
    }
}
