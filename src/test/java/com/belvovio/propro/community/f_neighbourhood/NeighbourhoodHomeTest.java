package com.belvovio.propro.community.f_neighbourhood;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.R;
import com.belvovio.propro.community.f_neighbourhood.higher_ups.HigherUpsActivity;
import com.belvovio.propro.login.login.LoginAgainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** N1 (the tab's header: my numbers and the ranking preview), N13 (leaderboards), N14 (search). */
@RunWith(RobolectricTestRunner.class)
public class NeighbourhoodHomeTest extends NeighbourhoodTestBase {

    @Test
    public void residentSeesHisNumbersAndTheRanking() {
        FragmentActivity tab = tab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llay_top).getVisibility());
        assertEquals("张居民", text(tab.getWindow().getDecorView(), R.id.tv_user_name));
        assertEquals("120", text(tab.getWindow().getDecorView(), R.id.tv_experience));
        assertEquals("1", text(tab.getWindow().getDecorView(), R.id.tv_release_count));
        assertEquals("1", text(tab.getWindow().getDecorView(), R.id.tv_praise_count));
        assertEquals("黄浦区人民大道200号", text(tab.getWindow().getDecorView(), R.id.tv_location));
        RecyclerView ranking = tab.findViewById(R.id.rclv_ranking);
        assertEquals(4, count(ranking));
        assertEquals("赵阿姨", text(row(tab, ranking, 0), R.id.tv_name));
        assertEquals(View.VISIBLE, row(tab, ranking, 3).findViewById(R.id.tv_name_other).getVisibility());

        click(tab.findViewById(R.id.rlay_higher_ups));
        assertEquals(HigherUpsActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestIsAskedToLogIn() {
        login("0", "");
        FragmentActivity tab = tab();
        assertEquals(View.GONE, tab.findViewById(R.id.llay_top).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.llay_login).getVisibility());
        assertEquals(null, last("/api/around/base_info"));
        click(tab.findViewById(R.id.bt_to_login));
        assertEquals(LoginAgainActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }
}
