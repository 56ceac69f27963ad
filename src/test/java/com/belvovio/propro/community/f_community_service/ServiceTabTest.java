/*
 * Robolectric tests of the community service tab. Each test builds the tab, taps catalogue entries
 * by label, and checks the intent started, a toast or an alert dialog. A null intent from
 * tapService counts as nothing having opened. The guest and non-owner cases switch the signed-in
 * role with login before building the tab. The call test waits with Net.until for the backend's
 * reply before it taps the listed row.
 */
package com.belvovio.propro.community.f_community_service;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_community_service.complain.AddComplainActivity;
import com.belvovio.propro.community.f_community_service.convenience_phone.ConveniencePhoneActivity;
import com.belvovio.propro.community.f_community_service.fitment_apply.FitmentApplyActivity;
import com.belvovio.propro.community.f_community_service.notice.NoticeActivity;
import com.belvovio.propro.community.f_community_service.repair.AddRepairActivity;
import com.belvovio.propro.community.f_home_page.call_property.CallPropertyActivity;
import com.belvovio.propro.community.f_home_page.health.health_headlines.HealthheadlinesActivity;
import com.belvovio.propro.community.x5.WebActivity;
import com.belvovio.propro.login.login.LoginAgainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The catalogue and where its items lead, the login and owner gates, and calling the property office. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest extends ServiceTestBase {

    @Test
    public void ownerBrowsesTheCatalogueAndOpensItsScreens() {
        FragmentActivity tab = serviceTab();
        assertTrue(isOwner());
        // Reads the CREATE statement that SQLite keeps in sqlite_master, so the check covers the
        // column names, their types and their order.
        android.database.Cursor table = app.openOrCreateDatabase("community_service.db", 0, null)
                .rawQuery("SELECT sql FROM sqlite_master WHERE name = 'service'", null);
        assertTrue(table.moveToFirst());
        assertTrue(table.getString(0).contains("imgR INTEGER,name TEXT,url TEXT"));
        int[] grids = {R.id.rclv_convenience_life, R.id.rclv_plot_property, R.id.rclv_prepare_cost, R.id.rclv_city_service,
                R.id.rclv_health, R.id.rclv_intermediary, R.id.rclv_food, R.id.rclv_tool, R.id.rclv_financial};
        // Entry counts matched to the grids by index, for example 10 in convenience life and 2 in
        // financial, 68 in all.
        int[] sizes = {10, 7, 8, 16, 9, 4, 6, 6, 2};
        for (int i = 0; i < grids.length; i++) {
            assertEquals(sizes[i], ((RecyclerView) tab.findViewById(grids[i])).getAdapter().getItemCount());
        }
        assertEquals(NoticeActivity.class.getName(), tapService(tab, "公告通知").getComponent().getClassName());
        assertEquals(AddRepairActivity.class.getName(), tapService(tab, "报事报修").getComponent().getClassName());
        assertEquals(AddComplainActivity.class.getName(), tapService(tab, "投诉建议").getComponent().getClassName());
        assertEquals(ConveniencePhoneActivity.class.getName(), tapService(tab, "便民电话").getComponent().getClassName());
        assertEquals(FitmentApplyActivity.class.getName(), tapService(tab, "装修申请").getComponent().getClassName());
        assertEquals(HealthheadlinesActivity.class.getName(), tapService(tab, "养生食疗").getComponent().getClassName());
        // Web entries open WebActivity and pass the page address as the url extra.
        Intent web = tapService(tab, "天气预报");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.tianqi.com/chinacity.html", web.getStringExtra("url"));
        // An entry that is not open yet starts nothing and only shows a toast.
        assertNull(tapService(tab, "家政保洁"));
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerSearchesTheCatalogue() {
        serviceTab();
        FragmentActivity tab = serviceTab();
        EditText search = tab.findViewById(R.id.et_search);
        RecyclerView found = tab.findViewById(R.id.rclv_search);
        // A matching term swaps the scroll view of grids for the result list; this term matches
        // two entries.
        search.setText("维修");
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.sv).getVisibility());
        assertEquals(2, found.getAdapter().getItemCount());
        // Clearing the box brings the grids back and hides the results.
        search.setText("");
        assertEquals(View.GONE, found.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.sv).getVisibility());
    }

    @Test
    public void guestIsAskedToLogInAndNonOwnerIsTurnedAway() {
        // With role "0" and an empty token, a tap brings up a login prompt instead of opening the
        // screen.
        login("0", "");
        FragmentActivity tab = serviceTab();
        assertNull(tapService(tab, "公告通知"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("当前未登录", shadowOf(ask).getTitle().toString());
        // Accepting the login prompt opens LoginAgainActivity.
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginAgainActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());

        // With role "3" the user is signed in but is not an owner, so both a service entry and a
        // fee entry are refused with the same toast.
        login("3", "tok-leader");
        tab = serviceTab();
        assertFalse(isOwner());
        assertNull(tapService(tab, "报事报修"));
        assertEquals("对不起，您还不是业主", ShadowToast.getTextOfLatestToast());
        assertNull(tapService(tab, "水费"));
        assertEquals("对不起，您还不是业主", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownerCallsThePropertyOffice() {
        // Granted first, so that confirming the dialog starts an ACTION_CALL intent.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        CallPropertyActivity call = open(tapService(serviceTab(), "呼叫物业"));
        RecyclerView list = call.findViewById(R.id.xrclv_call_property);
        // The list fills only after the backend replies; until idles the main looper until the
        // list holds one row.
        Net.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        row(call, list, 0).findViewById(R.id.cv_item).performClick();
        AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打物业电话？", shadowOf(dial).getTitle().toString());
        // In this dialog the negative button is the one that dials.
        press(dial, DialogInterface.BUTTON_NEGATIVE);
        Intent dialled = shadowOf(call).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dialled.getAction());
        // The number is dialled as a tel: URI.
        assertEquals("tel:02588880001", dialled.getData().toString());
    }
}
