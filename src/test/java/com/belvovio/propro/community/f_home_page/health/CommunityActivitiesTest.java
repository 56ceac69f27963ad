/*
 * Drives the community activities screens end to end under Robolectric: the list reached from the
 * health life screen, one activity's detail, and its sign-up form. It checks what each screen
 * shows and which requests the form sends or holds back. Each step waits on Net.until for the
 * asynchronous replies before asserting, so the order matters: the detail's apply button and price
 * exist only after its reply. Other tests cover the finished tab and switching tabs while a list
 * is still loading.
 */
package com.belvovio.propro.community.f_home_page.health;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_home_page.HomeTestBase;
import com.belvovio.propro.community.f_home_page.health.community_activities.CommunityActivitiesActivity;
import com.belvovio.propro.community.f_home_page.health.community_activities.NearActivitiesApplyActivity;
import com.belvovio.propro.community.f_home_page.health.community_activities.NearActivitiesDetailActivity;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Browse community activities and sign up. */
@RunWith(RobolectricTestRunner.class)
public class CommunityActivitiesTest extends HomeTestBase {

    @Test
    public void browseAndSignUp() {
        // Tapping button bt4 on the health life screen is expected to start the activities list,
        // and tap returns the started screen.
        CommunityActivitiesActivity tabs = tap(open(new Intent(app, HealthLifeActivity.class)), R.id.bt4);
        XRecyclerView near = tabs.findViewById(R.id.xrclv_near_activities);
        // Waits for both served rows before row zero is read, since the list fills from a later
        // reply.
        Net.until(() -> count(near) == 2);
        assertEquals("社区亲子运动会", text(row(tabs, near, 0), R.id.tv_near_title));
        assertEquals("活动地址：社区中心广场", text(row(tabs, near, 0), R.id.tv_near_address));

        NearActivitiesDetailActivity detail = tap(tabs, row(tabs, near, 0).findViewById(R.id.cv_item));
        View apply = detail.findViewById(R.id.bt_apply);
        TextView price = detail.findViewById(R.id.tv_near_detail_price);
        // Visibility and price are awaited together because either may be set after the other, and
        // asserting earlier could read an empty price.
        Net.until(() -> apply.getVisibility() == View.VISIBLE && !price.getText().toString().isEmpty());
        assertEquals("0.00/人", ((TextView) detail.findViewById(R.id.tv_near_detail_price)).getText().toString());

        NearActivitiesApplyActivity form = tap(detail, apply);
        form.findViewById(R.id.bt_submit).performClick();
        // An empty form is rejected by a toast before any request is made.
        assertEquals("请填写完整信息！", toast());
        ((EditText) form.findViewById(R.id.et_apply_name)).setText("张居民");
        ((EditText) form.findViewById(R.id.et_apply_people_num)).setText("2");
        ((EditText) form.findViewById(R.id.et_apply_mobile)).setText("12345");
        form.findViewById(R.id.bt_submit).performClick();
        settle();
        // The name and count are filled but the phone has five digits, so the submit must send
        // nothing; settle runs pending work first, so a request that had been sent would be found
        // by last.
        assertNull("a bad phone number is not sent", last("/api/activity/api/add"));

        ((EditText) form.findViewById(R.id.et_apply_mobile)).setText("13800000001");
        form.findViewById(R.id.bt_submit).performClick();
        Net.until(() -> "报名成功".equals(toast()));
        // The people count typed into the form is what reaches the server as signNum.
        assertEquals("2", last("/api/activity/api/add").param("signNum"));
        assertTrue(form.isFinishing());
        // the detail checks again: signed up, so no more apply button
        Net.until(() -> apply.getVisibility() == View.GONE);
    }

    @Test
    public void finishedActivitiesHaveNoApplyButton() {
        CommunityActivitiesActivity tabs = open(new Intent(app, CommunityActivitiesActivity.class));
        tabs.findViewById(R.id.rlay_activities_finished).performClick();
        // Lets the tab switch start its load before the list view is looked up again.
        Net.until(() -> true);
        XRecyclerView finished = tabs.findViewById(R.id.xrclv_near_activities);
        Net.until(() -> count(finished) == 1);
        NearActivitiesDetailActivity detail = tap(tabs, row(tabs, finished, 0).findViewById(R.id.cv_item));
        // The detail asks whether the user already signed up, and the button is only checked after
        // that request was made and settled.
        Net.until(() -> last("/api/activity/api/is/add") != null);
        settle();
        assertEquals(View.GONE, detail.findViewById(R.id.bt_apply).getVisibility());
    }

    @Test
    public void switchingTabsBeforeAListArrives() {
        CommunityActivitiesActivity tabs = open(new Intent(app, CommunityActivitiesActivity.class));
        XRecyclerView first = tabs.findViewById(R.id.xrclv_near_activities);
        Net.until(() -> count(first) == 2);
        // Switching to the finished tab and straight back without waiting must still leave the
        // near tab with exactly its two rows and the same first title.
        tabs.findViewById(R.id.rlay_activities_finished).performClick();
        tabs.findViewById(R.id.rlay_near_activities).performClick();
        settle();
        XRecyclerView near = tabs.findViewById(R.id.xrclv_near_activities);
        Net.until(() -> count(near) == 2);
        assertEquals("社区亲子运动会", text(row(tabs, near, 0), R.id.tv_near_title));
    }
}
