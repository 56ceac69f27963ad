package com.belvovio.propro.propro.w_office;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.login.login.LoginActivity;
import com.belvovio.propro.propro.w_office.cruise.consult.ConsultActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_pool.UpkeepTaskPoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The states the office screens share: an expired login, an empty list, no network. */
@RunWith(RobolectricTestRunner.class)
public class OfficeTabErrorsTest extends OfficeTabTestBase {

    /** A rejected token (403) shows the message, logs out and returns to the login screen. */
    @Test
    public void expiredLoginLogsOut() {
        login("tok-expired", "1");
        int before = b.log.size();
        UpkeepTaskPoolActivity a = Robolectric.buildActivity(UpkeepTaskPoolActivity.class).setup().get();
        served("/app-wgb/maintain/task/poolList", before);
        assertEquals("登录已过期，请重新登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userToken", ""));
        assertTrue(a.isFinishing());
    }

    /** A pool with nothing in it shows the empty state. */
    @Test
    public void emptyPool() {
        b.records("upkeep_tasks").remove(0);
        int before = b.log.size();
        UpkeepTaskPoolActivity a = Robolectric.buildActivity(UpkeepTaskPoolActivity.class).setup().get();
        served("/app-wgb/maintain/task/poolList", before);
        assertEquals(View.VISIBLE, a.findViewById(R.id.loading_layout_empty).getVisibility());
    }

    /** Without the backend the list says to check the network. */
    @Test
    public void noNetwork() {
        b.stop();
        ConsultActivity a = Robolectric.buildActivity(ConsultActivity.class).setup().get();
        TextView state = a.findViewById(R.id.loading_layout_state);
        for (int i = 0; i < 250 && state.getVisibility() != View.VISIBLE; i++) pause();
        assertEquals("请检查网络连接", state.getText().toString());
    }
}
