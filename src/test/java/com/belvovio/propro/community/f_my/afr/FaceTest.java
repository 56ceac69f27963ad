/*
 * Tests face registration reached from the my tab: the owner check, the face list, and taking and
 * submitting a photo with a member name. It also tests deleting a face and a failed upload. Noting
 * the log size before each action scopes the later calls to await and served. b.route swaps the
 * handler of the add path so that the request fails.
 */
package com.belvovio.propro.community.f_my.afr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_my.MyTestBase;

import org.devio.takephoto.model.TImage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job M7: register faces (owners only), with the member-name check, and delete one. */
@RunWith(RobolectricTestRunner.class)
public class FaceTest extends MyTestBase {

    @Test
    public void anOwnerAddsAndDeletesFaces() {
        FragmentActivity tab = myTab();
        // the owner check reads the answer of the previous request: the first tap only asks
        tab.findViewById(R.id.rlcy_face).performClick();
        // The first tap gets the not-owner toast, because no answer to the owner question has
        // arrived yet.
        assertEquals("对不起，您还不是业主", ShadowToast.getTextOfLatestToast());
        // Once the owner answer has been served, the second tap, made through open, must start the
        // face screen.
        await("/api/user/house/api/is/owner", 0);
        int before = b.log.size();
        AFRActivity a = open(tab, R.id.rlcy_face);
        await("/saasiot/api/face/list", before);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.xrclv);
        // The first row shows the name from the seeded face list.
        assertEquals("张居民", text(row(a, list, 0), R.id.tv_name));

        a.findViewById(R.id.tv_add_photo).performClick();
        // Add photo first shows a tip panel, and the photo is only started from the panel's next
        // button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlay_tip).getVisibility());
        a.findViewById(R.id.bt_take_photo_next).performClick();
        // The photo screen starts asynchronously; peek waits for it without taking it, and
        // getNextStartedActivity then takes it.
        Net.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent preview = shadowOf(a).getNextStartedActivity();
        CheckPhotoActivity check = open(preview);
        check.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写成员姓名", ShadowToast.getTextOfLatestToast());
        // Counting from 0 covers the whole test, so the rejected submit must not have sent any add
        // request.
        assertFalse(served("/saasiot/api/face/add", 0));
        type(check, R.id.et_family_name, "张小花");
        before = b.log.size();
        check.findViewById(R.id.bt_submit).performClick();
        Backend.Request add = await("/saasiot/api/face/add", before);
        assertEquals("张小花", add.param("name"));
        // A non-empty base64 parameter shows that the photo was encoded into the request.
        assertFalse(add.param("base64").isEmpty());
        assertTrue(check.isFinishing());
        // The list screen refreshes to two faces after the add.
        Net.until(() -> list.getAdapter().getItemCount() == 2);

        before = b.log.size();
        row(a, list, 0).findViewById(R.id.tv_del).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Deletion asks first, and only the positive button sends the request; idle runs the work
        // that the click posted.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1", await("/saasiot/api/face/delete", before).param("id"));
        // The request names face 1, and the backend record with that id is then gone.
        assertNull(b.find("my_faces", "id", "1"));
    }

    @Test
    public void aFailedUploadEndsTheWaitAndKeepsThePhoto() throws Exception {
        // Every add request now fails on the server side.
        b.route("/saasiot/api/face/add", r -> {
            throw new IllegalStateException("服务器繁忙");
        });
        open(new Intent(app, AFRActivity.class));
        // A real 40 by 40 PNG is written to the cache dir and handed to the check screen under the
        // "images" extra, so no camera is involved.
        File photo = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<TImage> images = new ArrayList<>();
        images.add(new TImage(photo.getPath(), photo.getPath()));
        CheckPhotoActivity check = open(new Intent(app, CheckPhotoActivity.class).putExtra("images", images));
        type(check, R.id.et_family_name, "张小花");
        check.findViewById(R.id.bt_submit).performClick();
        // The latest dialog right after submit is the waiting dialog, which must close once the
        // upload fails.
        Dialog waiting = ShadowDialog.getLatestDialog();
        Net.until(() -> !waiting.isShowing());
        assertEquals("提交失败，请重试", ShadowToast.getTextOfLatestToast());
        // The error toast shows and the check screen stays open, so the name and photo can be sent
        // again.
        assertFalse(check.isFinishing());
    }
}
