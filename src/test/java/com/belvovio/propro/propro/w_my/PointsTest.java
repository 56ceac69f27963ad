/*
 * Covers the points shop, exchange records, the monthly points detail and the points ranking.
 * shop() opens the shop from the My tab and pins its starting numbers: two goods, a balance of 120
 * and rank 2. From those numbers each exchange test can trace the balance, since the first item
 * costs 50 and leaves 70. confirm() presses a button on the latest alert dialog, then idles the
 * main looper so the button's follow-up runs before the test goes on.
 */
package com.belvovio.propro.propro.w_my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.propro.w_my.integral.ExchangeRecordActivity;
import com.belvovio.propro.propro.w_my.integral.IntegralDetailActivity;
import com.belvovio.propro.propro.w_my.integral.IntegralShopActivity;
import com.belvovio.propro.propro.w_my.integral_rank.IntegralRankActivity;
import com.belvovio.propro.util.TimeNowUtil;
import com.google.gson.JsonElement;
import com.sinfeeloo.monthpicker.MonthPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Points: the shop, exchange records and this month's detail; the points ranking. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends StaffTabsTestBase {

    private IntegralShopActivity shop() {
        FragmentActivity tab = host(new MainMyFragment());
        IntegralShopActivity shop = tap(tab, R.id.rlay_my_integral);
        RecyclerView goods = shop.findViewById(R.id.rclv);
        Net.until(() -> count(goods) == 2);
        assertEquals("120", text(shop, R.id.tv_integral_num));
        assertEquals("2", text(shop, R.id.tv_integral_rank));
        return shop;
    }

    /**
     * Reads the newest alert dialog, so it must be called right after the dialog it is meant to
     * answer has been shown.
     */
    private static void confirm(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void exchangePointsForAnItemThenSeeTheRecord() {
        IntegralShopActivity shop = shop();
        RecyclerView goods = shop.findViewById(R.id.rclv);
        row(shop, goods, 0).performClick();
        assertEquals("确认要兑换保温杯吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        confirm(DialogInterface.BUTTON_POSITIVE);
        // 120 minus the item's price of 50 gives the 70 waited for here.
        Net.until(() -> text(shop, R.id.tv_integral_num).equals("70"));
        assertEquals("恭喜获得保温杯，您可以在兑换记录中查看已兑换的物品", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The negative button on the success dialog opens the exchange records screen, which is
        // read next.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        ExchangeRecordActivity records = open(shadowOf(shop).getNextStartedActivity());
        RecyclerView rows = records.findViewById(R.id.xrclv);
        Net.until(() -> count(rows) == 2);
        // The second row holds the new exchange, shown as minus 50 points.
        assertEquals("-50积分", text(row(records, rows, 1), R.id.tv_integral));
        // the server refuses an item dearer than what is left
        b.find("users", "staffToken", "tok-staff").addProperty("integralBalance", "10");
        row(shop, goods, 0).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        Net.until(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A login expired before an exchange: the shop is left with its loading dialog closed. */
    @Test
    public void anExchangeWithAnExpiredLoginClosesTheLoadingDialog() {
        IntegralShopActivity shop = shop();
        // Replacing the stored token with one the server does not know makes the exchange request
        // fail as an expired login.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userToken", "tok-gone").commit();
        row(shop, shop.findViewById(R.id.rclv), 0).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The loading dialog is captured right after confirming, while the request is in flight,
        // so it can be checked once the shop has finished.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        Net.until(shop::isFinishing);
        assertFalse(loading.isShowing());
    }

    @Test
    public void thisMonthsPointsDetail() {
        // The seeded records are moved into the current year and month so that the detail's
        // default month, labelled this month, lists them.
        for (JsonElement e : b.records("staff_integral_records")) {
            e.getAsJsonObject().addProperty("yearly", String.valueOf(TimeNowUtil.getYear()));
            e.getAsJsonObject().addProperty("monthly", String.valueOf(TimeNowUtil.getMonth()));
        }
        IntegralDetailActivity detail = tap(shop(), R.id.llay_integral_detail);
        RecyclerView rows = detail.findViewById(R.id.rclv);
        Net.until(() -> count(rows) == 2);
        assertEquals("本月", text(detail, R.id.tv_month));
        // Across the two records, the points gained add up to 20 and the points used to 30.
        assertEquals("20", text(detail, R.id.tv_integral_get));
        assertEquals("使用：30", text(detail, R.id.tv_integral_use));
    }

    @Test
    public void anExchangeIsSpentInThisMonthsDetail() {
        IntegralShopActivity shop = shop();
        row(shop, shop.findViewById(R.id.rclv), 0).performClick();
        confirm(DialogInterface.BUTTON_POSITIVE);
        Net.until(() -> text(shop, R.id.tv_integral_num).equals("70"));
        IntegralDetailActivity detail = tap(shop, R.id.llay_integral_detail);
        RecyclerView rows = detail.findViewById(R.id.rclv);
        // Only the exchange row is expected, because in this test the seeded records are not dated
        // in the current month.
        Net.until(() -> count(rows) == 1);
        assertEquals("兑换保温杯", text(row(detail, rows, 0), R.id.tv_title));
        // The 50 points spent on the item appear as this month's use.
        assertEquals("使用：50", text(detail, R.id.tv_integral_use));
    }

    /** Another month picked (the picker sends "06") shows that month's points. */
    @Test
    public void anotherMonthsPointsDetail() {
        IntegralDetailActivity detail = tap(shop(), R.id.llay_integral_detail);
        RecyclerView rows = detail.findViewById(R.id.rclv);
        // Before a month is picked, the default month shows no rows.
        Net.until(() -> count(rows) == 0);
        detail.findViewById(R.id.tv_month).performClick();
        android.app.Dialog months = ShadowDialog.getLatestDialog();
        ((MonthPicker) months.findViewById(R.id.monthPicker)).select(2020, 6);
        months.findViewById(R.id.tv_confirm).performClick();
        // The label shows the year and a two-digit month, so June 2020 reads 2020-06.
        assertEquals("2020-06", text(detail, R.id.tv_month));
        Net.until(() -> count(rows) == 2);
        assertEquals("20", text(detail, R.id.tv_integral_get));
    }

    @Test
    public void rankingInTotalAndThisMonth() {
        FragmentActivity tab = host(new MainMyFragment());
        IntegralRankActivity rank = tap(tab, R.id.rlay_integral_rank);
        RecyclerView rows = rank.findViewById(R.id.rclv);
        // The test waits for both the three-row list and the rank label 2, since they can arrive
        // separately.
        Net.until(() -> count(rows) == 3 && text(rank, R.id.tv_integral).equals("2"));
        assertEquals("王经理", text(row(rank, rows, 0), R.id.tv_name));
        // At rank 2, the staff member's total of 120 sits in the second row.
        assertEquals("120", text(row(rank, rows, 1), R.id.tv_num));
        rank.findViewById(R.id.llay_integral_month).performClick();
        // The monthly view ranks the staff member first with 60 points. The row count guard keeps
        // row 0 from being read while the list is still empty.
        Net.until(() -> text(rank, R.id.tv_integral).equals("1") && count(rows) > 0 && text(row(rank, rows, 0), R.id.tv_name).equals("李员工"));
        assertEquals("60", text(row(rank, rows, 0), R.id.tv_num));
    }

    @Test
    public void switchingToThisMonthBeforeTheRankingArrivesShowsOneRanking() {
        // the total ranking comes back late, after the monthly tab was picked
        b.route("/app-wgb/integral/rank/list", r -> {
            // The 500 ms delay makes the total ranking answer after the monthly tab has been
            // picked.
            Thread.sleep(500);
            return com.belvovio.propro.backend.Backend.ok(b.records("staff_integral_rank"));
        });
        FragmentActivity tab = host(new MainMyFragment());
        IntegralRankActivity rank = tap(tab, R.id.rlay_integral_rank);
        rank.findViewById(R.id.llay_integral_month).performClick();
        Net.until(Net::answered);
        // Three rows means a single ranking is shown, not both answers added to the list together.
        assertEquals(3, count(rank.findViewById(R.id.rclv)));
    }
}
