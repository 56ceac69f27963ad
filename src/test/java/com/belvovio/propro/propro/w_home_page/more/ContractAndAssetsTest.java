/*
 * Covers the contract and rental-house screens reached from the staff home. It lists contracts and
 * filters those about to expire, and opens contract and house details. It registers a check-in and
 * a rent collection, then confirms both in the backend's records. Two tests tap a filter or submit
 * a search twice before the first reply, wait with Net.watch and Net.answered for every reply,
 * then check that no row is duplicated. shown() finds the visible fragment of the asset screen,
 * under which its list and search box live.
 */
package com.belvovio.propro.propro.w_home_page.more;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_home_page.StaffHomeTestBase;
import com.belvovio.propro.propro.w_home_page.assets_management.AssetsManagementActivity;
import com.belvovio.propro.propro.w_home_page.assets_management.AssetsManagementDetailActivity;
import com.belvovio.propro.propro.w_home_page.contract_management.ContractManagementActivity;
import com.belvovio.propro.propro.w_home_page.contract_management.ContractManagementDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Contracts about to expire; rental houses: check-in and collect rent. */
@RunWith(RobolectricTestRunner.class)
public class ContractAndAssetsTest extends StaffHomeTestBase {

    @Test
    public void contractsAboutToExpireAreListedAndShown() {
        FragmentActivity home = home();
        ContractManagementActivity contracts = tap(home, R.id.rlay_contract_management);
        RecyclerView list = contracts.findViewById(R.id.xrclv);
        // Two contracts load first. The about-to-expire filter then narrows them to one, the
        // elevator maintenance contract.
        Net.until(() -> count(list) == 2);
        contracts.findViewById(R.id.rb_do_soon).performClick();
        Net.until(() -> count(list) == 1);
        assertEquals("电梯维保合同", text(row(contracts, list, 0), R.id.tv_title));
        ContractManagementDetailActivity detail = tap(contracts, row(contracts, list, 0).findViewById(R.id.cv_item));
        RecyclerView signatories = detail.findViewById(R.id.rclv_contract_signatory_info);
        Net.until(() -> count(signatories) == 2);
        assertEquals(2, count(detail.findViewById(R.id.rclv_contract_base_info)));
    }

    /** 即将到期 tapped on and off again before the reply: each contract is listed once. */
    @Test
    public void aboutToExpireTappedTwiceListsEachContractOnce() {
        // Contract 2 is marked about to expire as well, so both the filtered and unfiltered lists
        // hold two rows. Any count other than 2 would mean duplicated or lost rows.
        b.find("staff_contracts", "id", "2").addProperty("longDays", "即将到期");
        ContractManagementActivity contracts = tap(home(), R.id.rlay_contract_management);
        RecyclerView list = contracts.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        // Net.watch is called before the taps, and the wait below needs Net.answered as well as a
        // non-empty list.
        Net.watch(app);
        contracts.findViewById(R.id.rb_do_soon).performClick();
        contracts.findViewById(R.id.rb_do_soon).performClick();
        Net.until(() -> Net.answered() && count(list) > 0);
        assertEquals(2, count(list));
    }

    /**
     * Returns the view of the first visible fragment, or null when none is visible. Callers that
     * may hit the gap while fragments switch check for null first.
     */
    private static View shown(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f.isVisible()) return f.getView();
        return null;
    }

    /** 资产管理: a search submitted twice before the reply lists each house once. */
    @Test
    public void aSearchSubmittedTwiceListsEachHouseOnce() {
        HomePageMoreActivity more = tap(home(), R.id.llay_more);
        AssetsManagementActivity assets = tap(more, R.id.llay_assets_management);
        Net.until(() -> count(shown(assets).findViewById(R.id.xrclv)) == 1);
        RecyclerView houses = shown(assets).findViewById(R.id.xrclv);
        SearchView search = shown(assets).findViewById(R.id.sv_search);
        Net.watch(app);
        // The same query is submitted twice. Only one house matches, so two rows would mean the
        // second answer was appended.
        search.setQuery("阳光社区", true);
        search.setQuery("阳光社区", true);
        Net.until(() -> Net.answered() && count(houses) > 0);
        assertEquals(1, count(houses));
    }

    @Test
    public void aHouseIsCheckedInAndItsRentCollected() {
        FragmentActivity home = home();
        HomePageMoreActivity more = tap(home, R.id.llay_more);
        AssetsManagementActivity assets = tap(more, R.id.llay_assets_management);
        // The header counts and the list load separately, so the wait requires both.
        Net.until(() -> text(assets, R.id.tv_rent_not).equals("未出租(1)") && count(shown(assets).findViewById(R.id.xrclv)) == 1);
        assertEquals("未收租(1)", text(assets, R.id.tv_collect_rent_not));
        // Switching to the not-rented tab changes the visible fragment, so the list is looked up
        // again through shown().
        assets.findViewById(R.id.tv_rent_not).performClick();
        Net.until(() -> shown(assets) != null && count(shown(assets).findViewById(R.id.xrclv)) == 1
                && text(row(assets, shown(assets).findViewById(R.id.xrclv), 0), R.id.tv_house_address).equals("阳光社区车库C12"));
        RecyclerView free = shown(assets).findViewById(R.id.xrclv);
        AssetsManagementDetailActivity house = tap(assets, row(assets, free, 0).findViewById(R.id.cv_item));
        Net.until(() -> text(house, R.id.tv_submit).equals("登记入住"));
        house.findViewById(R.id.tv_submit).performClick();
        // Confirming the check-in turns the button into "收租" and sets is_lease to true on house
        // 3's backend record.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.until(() -> text(house, R.id.tv_submit).equals("收租"));
        assertTrue(b.find("staff_assets", "id", "3").get("is_lease").getAsBoolean());

        house.findViewById(R.id.tv_submit).performClick();
        Dialog rent = ShadowDialog.getLatestDialog();
        // Validation runs in order: a missing start time first, then a start after the end
        // ("2024-07" against "2024-06"). With an end of "2024-12", the submission goes through.
        rent.findViewById(R.id.positive).performClick();
        assertEquals("请先选择收租起始时间", ShadowToast.getTextOfLatestToast());
        ((TextView) rent.findViewById(R.id.tv_time_start)).setText("2024-07");
        ((TextView) rent.findViewById(R.id.tv_time_end)).setText("2024-06");
        rent.findViewById(R.id.positive).performClick();
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        ((TextView) rent.findViewById(R.id.tv_time_end)).setText("2024-12");
        rent.findViewById(R.id.positive).performClick();
        // After collection the submit button is hidden. House 3 gains a rent entry whose
        // rent_amount is "0", and the detail lists one rent row.
        Net.until(() -> house.findViewById(R.id.tv_submit).getVisibility() == View.GONE);
        JsonObject paid = b.find("staff_assets", "id", "3").getAsJsonArray("rentList").get(0).getAsJsonObject();
        assertEquals("0", paid.get("rent_amount").getAsString());
        assertEquals(1, count(house.findViewById(R.id.rclv_rent_info)));
    }
}
