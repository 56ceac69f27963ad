/*
 * Drives the gate hub screen against the test backend. The first test opens the hub and waits for
 * the user-guid request. It then checks the token and guid in the "gate" preferences, clicks each
 * child of the round menu in turn and compares every started activity with a fixed list of class
 * names. The second test logs in as user 3, for whom the same request ends in the setup-failure
 * toast.
 */
package com.belvovio.propro.community.f_intelligent.gate;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.community.f_intelligent.IntelligentTestBase;
import com.belvovio.propro.community.view.circle_menu.CircleLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** I12: the gate hub fetches the gate token and the user's gate guid, and its round menu opens the gate screens. */
@RunWith(RobolectricTestRunner.class)
public class GateHubTest extends IntelligentTestBase {

    @Test
    public void hubStoresTokenAndGuidAndOpensEachMenu() {
        // Log length before the screen opens; served gets it as the point from which to look for
        // the guid request this screen makes.
        int mark = b.log.size();
        GateControlActivity hub = open(GateControlActivity.class);
        served("/saasiot/api/uface/userGuid", mark);
        SharedPreferences gate = app.getSharedPreferences("gate", Context.MODE_PRIVATE);
        // Joining both values with a bar reports token and guid in one failed assertion. An empty
        // default shows a missing key as nothing on that side of the bar.
        assertEquals("gate-token|P1", gate.getString("token", "") + "|" + gate.getString("guid", ""));
        CircleLayout menu = hub.findViewById(R.id.main_circle_layout);
        String p = "com.belvovio.propro.community.";
        String[] screens = {p + "f_intelligent.gate.open_gate.OpenGateActivity", p + "f_home_page.call_property.CallPropertyActivity",
                p + "f_intelligent.gate.help.OpenGateHelpActivity", p + "f_my.afr.AFRActivity",
                p + "f_intelligent.gate.open_gate_record.OpenGateRecordActivity", p + "f_intelligent.gate.access_control.AccessGateControlActivity"};
        // Menu child i must start screens[i], so reordering either the menu or the array breaks
        // this pairing.
        for (int i = 0; i < screens.length; i++) {
            menu.getChildAt(i).performClick();
            assertEquals(screens[i], started(hub));
        }
        assertEquals("通行控制", ((TextView) hub.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aResidentWithoutAGatePersonIsNotSetUp() {
        // User 3 gets the same guid request but the hub ends with the failure toast instead of
        // storing a guid.
        login("3", "tok-leader", "13800000003");
        int mark = b.log.size();
        open(GateControlActivity.class);
        served("/saasiot/api/uface/userGuid", mark);
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
    }
}
