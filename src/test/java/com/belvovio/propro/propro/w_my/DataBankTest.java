/*
 * Robolectric tests for the data bank screens: laws by category with their text, suppliers per
 * project behind an access check, and the talent pool with a detail view. Each test opens
 * DataBankActivity, taps through list and detail activities with the helpers from
 * StaffTabsTestBase, and waits on Net.until while screens load. The refresh test compares request
 * counts with the rows shown, and the access test changes the user record in b before the screen
 * opens.
 */
package com.belvovio.propro.propro.w_my;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.propro.view.FlowViewGroup;
import com.belvovio.propro.propro.w_my.data_bank.DataBankActivity;
import com.belvovio.propro.propro.w_my.data_bank.law.LawDetailActivity;
import com.belvovio.propro.propro.w_my.data_bank.law.LawListActivity;
import com.belvovio.propro.propro.w_my.data_bank.supplier.SupplierDetailActivity;
import com.belvovio.propro.propro.w_my.data_bank.supplier.SupplierLibActivity;
import com.belvovio.propro.propro.w_my.data_bank.supplier.SupplierProjectActivity;
import com.belvovio.propro.propro.w_my.data_bank.talent_pool.TalentPoolDetailActivity;
import com.belvovio.propro.propro.w_my.data_bank.talent_pool.TalentPoolListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import me.shihao.library.XRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Laws and regulations, suppliers and the talent pool: from the data bank. */
@RunWith(RobolectricTestRunner.class)
public class DataBankTest extends StaffTabsTestBase {

    @Test
    public void lawsByClassOpenTheirText() {
        DataBankActivity bank = open(DataBankActivity.class);
        LawListActivity laws = tap(bank, R.id.mly_laws);
        ViewPager pager = laws.findViewById(R.id.tab_viewpager);
        // The pager's adapter exists only after the categories load; two pages are expected, and
        // the second has the asserted title.
        Net.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("安全规范", pager.getAdapter().getPageTitle(1).toString());
        RecyclerView list = laws.findViewById(R.id.xrclv);
        // The list shows the first category, which holds one law.
        Net.until(() -> count(list) == 1);
        LawDetailActivity detail = tap(laws, row(laws, list, 0).findViewById(R.id.cv_item));
        // The detail loads after the activity starts, so the test waits on the title before
        // reading the date.
        Net.until(() -> text(detail, R.id.tv_title).equals("物业管理条例"));
        assertEquals("2020-05-01", text(detail, R.id.tv_time));
    }

    @Test
    public void twoRefreshesAtOnceListEachLawOnce() {
        DataBankActivity bank = open(DataBankActivity.class);
        LawListActivity laws = tap(bank, R.id.mly_laws);
        ViewPager pager = laws.findViewById(R.id.tab_viewpager);
        Net.until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        XRecyclerView list = laws.findViewById(R.id.xrclv);
        // The request count is taken after the first load is answered, so exactly two more are
        // expected from the two refreshes.
        Net.until(() -> count(list) == 1 && Net.answered());
        int asked = requests("/app-wgb/doclib/law/list").size();
        list.refresh();
        list.refresh();
        Net.until(() -> requests("/app-wgb/doclib/law/list").size() == asked + 2 && Net.answered());
        // One row after both answers means overlapping loads replace the list instead of appending
        // to it.
        assertEquals(1, count(list));
    }

    @Test
    public void aSupplierOfAProjectShowsItsContact() {
        DataBankActivity bank = open(DataBankActivity.class);
        // The access check runs when the data bank opens; waiting for its answer lets it decide
        // whether the tap below starts the supplier screen.
        Net.until(() -> requests("/app-wgb/doclib/supplier/access").size() == 1 && Net.answered());
        SupplierProjectActivity projects = tap(bank, R.id.mly_supplier);
        RecyclerView list = projects.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 1);
        SupplierLibActivity lib = tap(projects, row(projects, list, 0).findViewById(R.id.cv_item));
        RecyclerView suppliers = lib.findViewById(R.id.xrclv);
        Net.until(() -> count(suppliers) == 1);
        // The row adds the unit to the years and brackets around the rank.
        assertEquals("3年", text(row(lib, suppliers, 0), R.id.tv_cooperation_year));
        assertEquals("(A级)", text(row(lib, suppliers, 0), R.id.tv_cooperation_rank));
        SupplierDetailActivity detail = tap(lib, row(lib, suppliers, 0).findViewById(R.id.cv_item));
        Net.until(() -> text(detail, R.id.tv_supplier_name).equals("绿源保洁有限公司"));
        assertEquals("13900000001", text(detail, R.id.tv_supplier_mobile));
    }

    @Test
    public void withoutAccessTheSupplierLibraryIsRefused() {
        // Sets supplierAccess false on the user with this staff token, so the access check
        // refuses.
        b.find("users", "staffToken", "tok-staff").addProperty("supplierAccess", false);
        DataBankActivity bank = open(DataBankActivity.class);
        Net.until(() -> requests("/app-wgb/doclib/supplier/access").size() == 1 && Net.answered());
        bank.findViewById(R.id.mly_supplier).performClick();
        assertEquals("您暂时没有供应商库访问权限", ShadowToast.getTextOfLatestToast());
        // The tap only toasts and starts nothing.
        assertNull(shadowOf(bank).getNextStartedActivity());
    }

    @Test
    public void aTalentShowsAgeAndSkills() {
        DataBankActivity bank = open(DataBankActivity.class);
        TalentPoolListActivity talents = tap(bank, R.id.llay_talent_pool);
        RecyclerView list = talents.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 1);
        // Work years are shown as the number plus a suffix.
        assertEquals("5年工作经验", text(row(talents, list, 0), R.id.tv_talent_worktime));
        TalentPoolDetailActivity detail = tap(talents, row(talents, list, 0).findViewById(R.id.cv_item));
        // Age arrives with the detail; each skill is one child of the FlowViewGroup, two here, and
        // the second must be visible.
        Net.until(() -> text(detail, R.id.tv_talent_age).equals("32岁"));
        FlowViewGroup skills = detail.findViewById(R.id.fl);
        assertEquals(2, skills.getChildCount());
        assertEquals(View.VISIBLE, skills.getChildAt(1).getVisibility());
    }
}
