/*
 * Drives the staff app's daily health report and its team statistics under Robolectric. Every test
 * starts from the home screen and goes through the "more" screen to the report form with punch().
 * Form tests check radio buttons, fill text fields and accept pickers, then submit. They then read
 * back the row that the backend object b holds under staff_health_reports for staff 101.
 * Statistics tests open the report screen from the form and read the list of whichever fragment is
 * visible through shown(). Tests that tap twice call Net.watch before tapping, so that
 * Net.answered can be awaited before rows are counted.
 */
package com.belvovio.propro.propro.w_home_page.more;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_home_page.StaffHomeTestBase;
import com.belvovio.propro.propro.w_home_page.more.health_punch.HealthPunchActivity;
import com.belvovio.propro.propro.w_home_page.more.health_punch.HealthPunchDetailActivity;
import com.belvovio.propro.propro.w_home_page.more.health_punch.HealthReportActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The daily health report and the team's health-report statistics. */
@RunWith(RobolectricTestRunner.class)
public class HealthTest extends StaffHomeTestBase {

    /**
     * Opens the form from home and returns only once the user-info line names 李员工, so each test
     * starts with the logged-in staff member's details already on screen.
     */
    private HealthPunchActivity punch() {
        FragmentActivity home = home();
        HomePageMoreActivity more = tap(home, R.id.llay_more);
        HealthPunchActivity punch = tap(more, R.id.llay_health_punch);
        Net.until(() -> text(punch, R.id.tv_user_info).contains("李员工"));
        return punch;
    }

    /**
     * Sets the radio button checked directly instead of clicking it, so any section the form
     * reveals comes from its checked-change handling.
     */
    private static void check(HealthPunchActivity a, int id) {
        ((RadioButton) a.findViewById(id)).setChecked(true);
    }

    @Test
    public void theDailyReportIsSubmittedOnceTheTemperatureIsChosen() {
        HealthPunchActivity punch = punch();
        // Nothing is chosen yet, so the form refuses to send and shows the required-fields toast.
        punch.findViewById(R.id.tv_submit).performClick();
        assertEquals("星号为必填项", ShadowToast.getTextOfLatestToast());
        check(punch, R.id.rb_day_temperature_1);
        check(punch, R.id.rb_health_case_1);
        // Answering 1 to the high-risk-person question opens the extra area section, which is
        // itself required, so the next submit fails the same way.
        check(punch, R.id.rb_14_high_risk_person_1);
        assertEquals(View.VISIBLE, punch.findViewById(R.id.llay_14_high_risk_area).getVisibility());
        punch.findViewById(R.id.tv_submit).performClick();
        assertEquals("星号为必填项", ShadowToast.getTextOfLatestToast());
        // Switching that answer to 2 removes the requirement, and the submit goes on to a
        // confirmation dialog.
        check(punch, R.id.rb_14_high_risk_person_2);
        punch.findViewById(R.id.tv_submit).performClick();
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Only the dialog's positive button sends the report.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The form finishing marks the send as done; the stored row is read only after that.
        Net.until(punch::isFinishing);
        JsonObject h = b.find("staff_health_reports", "staffId", "101");
        // The chosen buttons map to stored values: rb_day_temperature_1 gives "37.3℃以下",
        // rb_health_case_1 gives "1" and rb_14_high_risk_person_2 gives "0".
        assertEquals("37.3℃以下", h.get("temperatureToday").getAsString());
        assertEquals("1", h.get("healthySituation").getAsString());
        assertEquals("0", h.get("isCoPersonnel").getAsString());
    }

    /** Taps a place and takes what the province/city/district picker offers. */
    private static void pickPlace(HealthPunchActivity a, int id) {
        a.findViewById(id).performClick();
        // Accepts the value the picker offers first; idling the main looper then runs the posted
        // work so the chosen text is on screen before the caller reads it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingTheCityThePlacesArePickedAndTheReportIsSent() {
        // The saved location is what the place pickers start from, so accepting their first value
        // yields these three names joined by commas.
        app.getSharedPreferences("location", Context.MODE_PRIVATE).edit().putString("Province", "江苏省").putString("City", "南京市").putString("District", "玄武区").commit();
        HealthPunchActivity punch = punch();
        check(punch, R.id.rb_day_temperature_1);
        // Answering yes to leaving the city opens the destination, current-address, return-date
        // and schedule fields.
        check(punch, R.id.rb_14_less_leave_city_1);
        pickPlace(punch, R.id.tv_health_choose_provinces_destination);
        assertEquals("江苏省,南京市,玄武区", text(punch, R.id.tv_health_choose_provinces_destination));
        pickPlace(punch, R.id.tv_health_choose_provinces_current_address);
        pickPlace(punch, R.id.tv_health_choose_return_date);
        ((EditText) punch.findViewById(R.id.et_health_specific_schedule)).setText("出差三天");
        punch.findViewById(R.id.tv_submit).performClick();
        // This test waits for the stored report to appear rather than for the form to finish.
        Net.until(() -> b.find("staff_health_reports", "staffId", "101") != null);
        JsonObject h = b.find("staff_health_reports", "staffId", "101");
        assertEquals("1", h.get("isLeavingCity").getAsString());
        // The current address was also accepted as offered, so it equals the seeded location.
        assertEquals("江苏省,南京市,玄武区", h.get("currentPlace").getAsString());
    }

    @Test
    public void aCoResidentWithForeignNationalityNeedsTheIdNumber() {
        HealthPunchActivity punch = punch();
        check(punch, R.id.rb_day_temperature_1);
        // Answering yes to an overseas contact opens the relation, area and date fields filled in
        // below.
        check(punch, R.id.rb_14_high_risk_overseas_chum_1);
        ((EditText) punch.findViewById(R.id.et_14_high_risk_overseas_chum_relation)).setText("配偶");
        ((EditText) punch.findViewById(R.id.et_14_high_risk_overseas_chum_area)).setText("新加坡");
        pickPlace(punch, R.id.tv_14_high_risk_overseas_chum_date);
        // Foreign nationality set to yes makes the ID-number field required, so this submit is
        // refused.
        check(punch, R.id.rb_foreign_nationality_1);
        punch.findViewById(R.id.tv_submit).performClick();
        // Idling lets the submit's posted work run before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("星号为必填项", ShadowToast.getTextOfLatestToast());
        ((EditText) punch.findViewById(R.id.et_foreign_nationality_id)).setText("E12345678");
        punch.findViewById(R.id.tv_submit).performClick();
        Net.until(() -> b.find("staff_health_reports", "staffId", "101") != null);
        JsonObject h = b.find("staff_health_reports", "staffId", "101");
        assertEquals("1", h.get("isAbroad").getAsString());
        assertEquals("E12345678", h.get("identityNumber").getAsString());
    }

    /**
     * Returns the root view of the first fragment that reports itself visible, or null when none
     * does.
     */
    private static View shown(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getView();
        return null;
    }

    @Test
    public void switchingTabsBeforeTheListArrivesShowsTheLastTab() {
        // Watching starts before the screen opens, so Net.answered covers the list requests sent
        // by both tab taps.
        Net.watch(app);
        HealthPunchActivity punch = punch();
        HealthReportActivity report = tap(punch, R.id.tv_health_statistics);
        report.findViewById(R.id.tv_health_punch_abnormal).performClick();
        // Two tab switches follow each other with no wait between them. Whichever reply arrives
        // last, the visible list must hold the uncommitted tab's three rows.
        report.findViewById(R.id.tv_uncommitted).performClick();
        Net.until(Net::answered);
        assertEquals(3, count(shown(report).findViewById(R.id.xrclv)));
    }

    /** 健康打卡 statistics: the project row tapped twice before the reply lists each project once. */
    @Test
    public void projectsListedOnceAfterTwoTaps() {
        Net.watch(app);
        HealthReportActivity report = tap(punch(), R.id.tv_health_statistics);
        report.findViewById(R.id.llay_project).performClick();
        report.findViewById(R.id.llay_project).performClick();
        Net.until(Net::answered);
        // The project dialog's adapter holds 2 items even though the row was tapped twice.
        assertEquals(2, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.xrclv)).getAdapter().getItemCount());
    }

    @Test
    public void theStatisticsCountTheTeamAndOpenASubmittedReport() {
        // The date is formatted like the stored reportTime, so report 1 counts as submitted today.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        b.find("staff_health_reports", "id", "1").addProperty("reportTime", today);
        HealthPunchActivity punch = punch();
        HealthReportActivity report = tap(punch, R.id.tv_health_statistics);
        // The label and the list may update at different times, so the wait covers both.
        Net.until(() -> text(report, R.id.tv_health_punch_normal).equals("正常(1)") && count(shown(report).findViewById(R.id.xrclv)) == 1);
        // With one report dated today, one staff member counts as normal and two as uncommitted,
        // giving "未提交(2)".
        assertEquals("未提交(2)", text(report, R.id.tv_uncommitted));
        RecyclerView normal = shown(report).findViewById(R.id.xrclv);
        assertTrue(text(row(report, normal, 0), R.id.tv_name).startsWith("王经理"));
        HealthPunchDetailActivity detail = tap(report, row(report, normal, 0).findViewById(R.id.cv_item));
        // The detail screen shows the stored answers once they load, seen here as rb_health_case_1
        // being checked.
        Net.until(() -> ((RadioButton) detail.findViewById(R.id.rb_health_case_1)).isChecked());

        // a colleague who has not reported cannot be opened
        report.findViewById(R.id.tv_uncommitted).performClick();
        // The uncommitted list holds the two staff who have no report dated today.
        Net.until(() -> count(shown(report).findViewById(R.id.xrclv)) == 2);
        RecyclerView missing = shown(report).findViewById(R.id.xrclv);
        row(report, missing, 0).findViewById(R.id.cv_item).performClick();
        // No started activity is queued, which shows that tapping an uncommitted row opened
        // nothing.
        assertEquals(null, org.robolectric.Shadows.shadowOf(report).getNextStartedActivity());
    }
}
