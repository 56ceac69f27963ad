/*
 * Tests the payment screens, each opened directly by Intent or from the tiles and links of
 * PaymentMainActivity. overview() opens that screen and waits for the house info, and every test
 * but the last starts from it. Paying and prepaying tests check the logged request's fields and,
 * where a reply comes back, the 支付失败 dialog, then check the screen stays open. The history test
 * walks from the records list to one receipt, and the last test opens PayFeeDetailActivity by
 * itself and follows its QR payment, history link and back button.
 */
package com.belvovio.propro.community.f_community_service.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_community_service.ServiceTestBase;
import com.belvovio.propro.community.f_community_service.payment.pay.PayDetailActivity;
import com.belvovio.propro.community.f_community_service.payment.payNew.PayFeeDetailActivity;
import com.belvovio.propro.community.f_community_service.payment.paymentRecords.PaymentRecordDetailActivity;
import com.belvovio.propro.community.f_community_service.payment.paymentRecords.PaymentRecordsActivity;
import com.belvovio.propro.login.login.LoginActivity;
import com.github.mikephil.charting.charts.LineChart;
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

/**
 * The payment overview (its way in is the home tab, so it is started as the home tab starts it), the
 * monthly bill, paying or prepaying (which ends unpaid: no payment app can pay here), the payment history with a
 * receipt, and the new-version fee screen that nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends ServiceTestBase {

    /**
     * Opened by Intent the way the home tab starts it; non-empty house info means the overview
     * reply has been applied.
     */
    private PaymentMainActivity overview() {
        PaymentMainActivity main = open(new Intent(app, PaymentMainActivity.class));
        TextView info = main.findViewById(R.id.tv_house_info);
        Net.until(() -> info.getText().length() > 0);
        return main;
    }

    /**
     * Reads a TextView's text by id under any view; callers pass the window's decor view.
     */
    private static String shown(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void ownerSeesTheHouseAndSpendingOverview() {
        PaymentMainActivity main = overview();
        assertEquals("张居民", shown(main.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("建筑面积:89.5㎡   车位数:1个", shown(main.getWindow().getDecorView(), R.id.tv_house_info));
        LineChart chart = main.findViewById(R.id.lc_chart);
        // The chart holds three data sets, the first with 12 entries.
        assertEquals(3, chart.getData().getDataSetCount());
        assertEquals(12, chart.getData().getDataSetByIndex(0).getEntryCount());
        main.findViewById(R.id.llay_fee_car).performClick();
        // The car fee tile answers locally with a not-open toast.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());

        // With this token a freshly opened overview finishes and starts LoginActivity.
        login("1", "tok-gone");
        PaymentMainActivity expired = open(new Intent(app, PaymentMainActivity.class));
        Net.until(expired::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownerViewsAMonthlyBill() {
        PaymentMainActivity main = overview();
        main.findViewById(R.id.tv_notice).performClick();
        MonthlyStatementActivity bill = open(shadowOf(main).getNextStartedActivity());
        TextView tip = bill.findViewById(R.id.tv_tip);
        // The month shown first has no bill, so only the tip becomes visible.
        Net.until(() -> tip.getVisibility() == View.VISIBLE);
        assertEquals("该月未查询到账单", tip.getText().toString());

        bill.findViewById(R.id.tv_month_choose).performClick();
        android.app.Dialog months = ShadowDialog.getLatestDialog();
        ((MonthPicker) months.findViewById(R.id.monthPicker)).select(2024, 4);
        months.findViewById(R.id.tv_confirm).performClick();
        assertEquals("2024年04月账单", shown(bill.getWindow().getDecorView(), R.id.tv_month_payment));
        Net.until(() -> bill.findViewById(R.id.llay_conent).getVisibility() == View.VISIBLE);
        assertEquals("¥356.8", shown(bill.getWindow().getDecorView(), R.id.tv_sum));
        RecyclerView lines = bill.findViewById(R.id.rclv);
        // Three bill lines, the first at 268.5, summing to the 356.8 shown.
        assertEquals(3, lines.getAdapter().getItemCount());
        assertEquals("¥268.5", text(row(bill, lines, 0), R.id.tv_money));
    }

    @Test
    public void payingAFeeOrPrepayingEndsUnpaid() {
        PaymentMainActivity main = overview();
        main.findViewById(R.id.llay_fee_property).performClick();
        PayDetailActivity fee = open(shadowOf(main).getNextStartedActivity());
        TextView payable = fee.findViewById(R.id.tv_payable_sum);
        Net.until(() -> payable.getText().length() > 0);
        assertEquals("物业费", shown(fee.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("¥268.5", payable.getText().toString());
        // The property fee submit sends payWay 1 and type 2, and the reply ends in the failure
        // dialog.
        fee.findViewById(R.id.tv_pay_submit).performClick();
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付失败", shadowOf(result).getMessage().toString());
        Backend.Request paid = last("/api/wuyePayment/pay");
        assertEquals("1", paid.param("payWay"));
        assertEquals("2", paid.param("type"));
        press(result, DialogInterface.BUTTON_POSITIVE);
        // Dismissing the failure dialog leaves the fee screen open.
        assertFalse(fee.isFinishing());

        main.findViewById(R.id.llay_fee_water).performClick();
        PayDetailActivity water = open(shadowOf(main).getNextStartedActivity());
        // No water fee is due, so the prepay section is shown instead of a bill.
        Net.until(() -> water.findViewById(R.id.llay_prepay).getVisibility() == View.VISIBLE);
        assertEquals("暂无待缴水费，可预存", shown(water.getWindow().getDecorView(), R.id.tv_prepay_msg));
        water.findViewById(R.id.tv_prepay).performClick();
        // The 50 preset sets the sum; choosing WeChat then makes payWay 2.
        water.findViewById(R.id.tv_prepay_50).performClick();
        assertEquals("50", shown(water.getWindow().getDecorView(), R.id.tv_sum));
        water.findViewById(R.id.rb_wechat).performClick();
        // Log size before submit, so served() waits only for the new recharge request.
        int before = b.log.size();
        water.findViewById(R.id.tv_pay_submit).performClick();
        Net.until(() -> served("/api/wuyePayment/hydropowerRecharge", before));
        Backend.Request prepaid = last("/api/wuyePayment/hydropowerRecharge");
        assertEquals("50", prepaid.param("money"));
        assertEquals("2", prepaid.param("payWay"));
        Net.until(() -> true);
        assertFalse(water.isFinishing());
    }

    @Test
    public void feeLinesStayListedAfterAPaymentEndsUnpaid() {
        PaymentMainActivity main = overview();
        main.findViewById(R.id.llay_fee_property).performClick();
        PayDetailActivity fee = open(shadowOf(main).getNextStartedActivity());
        TextView payable = fee.findViewById(R.id.tv_payable_sum);
        Net.until(() -> payable.getText().length() > 0);
        RecyclerView lines = fee.findViewById(R.id.rclv);
        // The property fee screen lists one line for the month's fee.
        assertEquals("2024年5月物业费", text(row(fee, lines, 0), R.id.tv_name));
        fee.findViewById(R.id.tv_pay_submit).performClick();
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // After the failed payment the fee line is still listed, one row as before.
        assertEquals(1, lines.getAdapter().getItemCount());
    }

    @Test
    public void rentIsPrepaidByTheMonth() {
        PaymentMainActivity main = overview();
        main.findViewById(R.id.llay_fee_house).performClick();
        PayDetailActivity rent = open(shadowOf(main).getNextStartedActivity());
        Net.until(() -> rent.findViewById(R.id.llay_prepay).getVisibility() == View.VISIBLE);
        assertEquals("暂无待缴房租，可预存", shown(rent.getWindow().getDecorView(), R.id.tv_prepay_msg));
        rent.findViewById(R.id.tv_prepay).performClick();
        // One tap on add sends month 2 on submit, and the sum shown for those two months is
        // 3000.00.
        rent.findViewById(R.id.tv_add).performClick();
        assertEquals("3000.00", shown(rent.getWindow().getDecorView(), R.id.tv_sum));
        rent.findViewById(R.id.rb_wechat).performClick();
        int before = b.log.size();
        rent.findViewById(R.id.tv_pay_submit).performClick();
        Net.until(() -> served("/api/wuyePayment/housePrepaid", before));
        assertEquals("2", last("/api/wuyePayment/housePrepaid").param("month"));
        Net.until(() -> true);
    }

    @Test
    public void ownerViewsPaymentHistoryAndAReceipt() {
        PaymentMainActivity main = overview();
        main.findViewById(R.id.tv_pay_record).performClick();
        PaymentRecordsActivity records = open(shadowOf(main).getNextStartedActivity());
        RecyclerView list = records.findViewById(R.id.xrclv);
        Net.until(() -> list.getAdapter() != null);
        // The first record is the property fee payment of 268.5; tapping its card opens the
        // receipt.
        View first = row(records, list, 0);
        assertEquals("物业费", text(first, R.id.tv_payment_name));
        assertEquals("¥268.5", text(first, R.id.tv_money));
        first.findViewById(R.id.cv_item).performClick();

        PaymentRecordDetailActivity receipt = open(shadowOf(records).getNextStartedActivity());
        TextView order = receipt.findViewById(R.id.tv_order_no);
        // The receipt loads asynchronously; a non-empty order number marks the reply as applied.
        Net.until(() -> order.getText().length() > 0);
        assertEquals("WY202404100001", order.getText().toString());
        assertEquals("支付宝", shown(receipt.getWindow().getDecorView(), R.id.tv_pay_way));
    }

    @Test
    public void newFeeScreenShowsTheBillAndEndsUnpaid() {
        // Opened with no extras; the bill loads and its sum appears as 537.00 with the QR option
        // shown.
        PayFeeDetailActivity fee = open(new Intent(app, PayFeeDetailActivity.class));
        TextView sum = fee.findViewById(R.id.tv_sum);
        Net.until(() -> sum.getText().length() > 0);
        assertEquals("¥537.00", sum.getText().toString());
        assertEquals(View.VISIBLE, fee.findViewById(R.id.tv_show_qr).getVisibility());

        fee.findViewById(R.id.tv_show_qr).performClick();
        // The Alipay option in the QR dialog pays for house 1 and ends in the failure dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_zhifubao).performClick();
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("1", last("/api/PropertyPayment/appPay").param("houseId"));

        fee.findViewById(R.id.tv_pay_record).performClick();
        Intent history = shadowOf(fee).getNextStartedActivity();
        // The history link passes house 1 on as the houseId extra.
        assertEquals("1", history.getStringExtra("houseId"));

        fee.findViewById(R.id.iv_back).performClick();
        // Back on an unpaid bill asks for confirmation instead of leaving, so the screen is not
        // finishing.
        assertEquals("您的账单尚未支付，是否取消支付？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(fee.isFinishing());
    }
}
