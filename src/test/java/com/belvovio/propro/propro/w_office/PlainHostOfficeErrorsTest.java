/*
 * Checks two failure paths of the office tab when it sits in a plain FragmentActivity: a token the
 * backend rejects, and an empty list followed by a stopped backend. Each step taps a view, starts
 * the screen from the intent the tap produced, then waits with Net.until for the reply's visible
 * effect.
 */
package com.belvovio.propro.propro.w_office;

import android.content.Context;
import android.content.Intent;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.login.login.LoginActivity;
import com.belvovio.propro.propro.w_office.job_record.JobRecordActivity;
import com.belvovio.propro.propro.w_office.job_record.JobRecordReadActivity;
import com.belvovio.propro.propro.w_office.job_record.JobRecordWriteActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.WorkFollowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The office screens' error paths: an expired login, an empty list, an unreachable server. */
@RunWith(RobolectricTestRunner.class)
public class PlainHostOfficeErrorsTest extends PlainHostOfficeTestBase {

    @Test
    public void expiredLoginLeadsBackToTheLoginScreen() {
        // Only the token is replaced; the rest of the staff login from startBackend stays, so the
        // rejection of "tok-old" is what leads to the logout.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userToken", "tok-old").commit();
        WorkFollowActivity follow = tap(tab(new MainOfficeFragment()), "工单跟进");
        toasted("登录已过期，请重新登录");
        // The login screen is started by the follow-up screen itself, so its shadow is asked
        // rather than the host's.
        Intent next = shadowOf(follow).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyListAndUnreachableServerShowTheirStates() {
        JobRecordActivity logs = tap(tab(new MainOfficeFragment()), R.id.bt_job_record);
        JobRecordReadActivity copied = tap(logs, R.id.bt_job_record_tome);
        Net.until(() -> shows(copied, app.getString(R.string.loading_layout_empty)));

        // The backend stops only after the copied list has loaded, so the write screen's load is
        // the first request to fail and show the network message.
        b.stop();
        logs.findViewById(R.id.tv_add_job_record).performClick();
        // The tap goes to a view of the dialog, but the started intent is read from logs, the
        // activity that owns the dialog.
        JobRecordWriteActivity write = tap(logs, dialog().findViewById(R.id.bt_record_date));
        Net.until(() -> shows(write, "请检查网络连接"));
    }
}
