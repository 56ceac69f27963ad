/*
 * Drives face registration from the My tab. Once the profile header has loaded, the test opens the
 * face list, takes a photo and moves to the check screen. The check screen refuses a submit
 * without a member name and accepts one once the name is filled in. The test ends by checking that
 * the list grew from one row to two and that the new face record belongs to user 101.
 */
package com.belvovio.propro.propro.w_my;

import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.StaffStandIns;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.propro.w_my.afr.AFRActivity;
import com.belvovio.propro.propro.w_my.afr.CheckPhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Register a face photo for door access (the face service answers over https). */
@RunWith(RobolectricTestRunner.class)
public class FacesTest extends StaffTabsTestBase {

    @Test
    public void takeNameAndRegisterAFace() throws Exception {
        StaffStandIns st = StaffStandIns.start(b);
        // The finally block runs st.stop even when an assertion or a wait fails partway through
        // the test.
        try {
            FragmentActivity tab = host(new MainMyFragment());
            Net.until(() -> text(tab, R.id.tv_user_name).equals("李员工--101"));
            AFRActivity faces = tap(tab, R.id.rlay_afr);
            RecyclerView list = faces.findViewById(R.id.xrclv);
            // One row, the staff member's own face, is expected before anything is added.
            Net.until(() -> count(list) == 1);
            assertEquals("李员工", text(row(faces, list, 0), R.id.tv_name));

            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            faces.findViewById(R.id.tv_add_photo).performClick();
            faces.findViewById(R.id.bt_take_photo_next).performClick();
            // Idling the main looper lets work posted by the two clicks run before the next
            // started activity is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            CheckPhotoActivity check = open(shadowOf(faces).getNextStartedActivity());
            check.findViewById(R.id.bt_submit).performClick();
            // A submit with the name field empty is refused with a toast asking for the member's
            // name.
            assertEquals("请填写成员姓名", ShadowToast.getTextOfLatestToast());
            ((EditText) check.findViewById(R.id.et_family_name)).setText("李员工家属");
            check.findViewById(R.id.bt_submit).performClick();
            // Both conditions are needed, because the check screen closing does not by itself show
            // that the face list was refreshed.
            Net.until(() -> check.isFinishing() && count(list) == 2);
            assertEquals("101", b.find("staff_faces", "name", "李员工家属").get("userId").getAsString());
        } finally {
            st.stop();
        }
    }
}
