/*
 * Exercises the personal info screen opened from the main activity's my tab. It covers loading the
 * profile, editing nickname, sex and avatar, and saving. It also checks how the headers of the my
 * and neighbourhood tabs follow a saved name. Saves are checked through the requests b logs, with
 * the file upload awaited ahead of the update when a new avatar was chosen. The other two tests
 * cover an expired login and a crop the user cancels.
 */
package com.belvovio.propro.community.f_my.user_info;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.activity.MainActivity;
import com.belvovio.propro.community.f_my.MyTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job M3: edit my personal info and avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest extends MyTestBase {

    @Test
    public void editsTheProfileWithANewAvatarAndTheHeaderFollows() {
        // Camera permission is granted up front for the avatar picker's choices.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = main.getSupportFragmentManager().findFragmentByTag("mFragmentMy").getView();
        View neighbourhood = main.getSupportFragmentManager().findFragmentByTag("mFragmentNeighbourhood").getView();
        // The neighbourhood header is first waited on for the loaded name, giving a baseline the
        // save must later change.
        Net.until(() -> text(neighbourhood, R.id.tv_user_name).equals("张居民"));
        int before = b.log.size();
        UserInfoActivity a = open(main, R.id.llay_user_info);
        await("/api/mydata/getlist", before);
        assertEquals("张居民", text(a, R.id.et_user_nickname));
        assertEquals("阳光社区", text(a, R.id.tv_current_community));
        assertEquals("男", text(a, R.id.tv_user_sexy));
        assertEquals("本科", text(a, R.id.tv_user_education));

        type(a, R.id.et_user_nickname, "小张");
        a.findViewById(R.id.rlay_user_sexy).performClick();
        // The sex dialog's women entry sets the field at once, before any save.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_women).performClick();
        assertEquals("女", text(a, R.id.tv_user_sexy));
        a.findViewById(R.id.rlay_user_face).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        runForResult(a);
        // An empty nickname is refused with a toast, and the loading dialog must be closed again
        // rather than left showing.
        type(a, R.id.et_user_nickname, "");
        a.findViewById(R.id.bt_save).performClick();
        Net.until(() -> "昵称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());
        type(a, R.id.et_user_nickname, "小张");

        before = b.log.size();
        a.findViewById(R.id.bt_save).performClick();
        // The avatar upload is awaited first. The update then sends the new nickname, sex 2 for
        // the choice just made, education 3 for the loaded value, and a logo path beginning with
        // upload/.
        await("/api/upload/file/multiple", before);
        Backend.Request save = await("/api/mydata/update", before);
        assertEquals("小张", save.param("nickName"));
        assertEquals("2", save.param("sex"));
        assertEquals("3", save.param("education"));
        assertTrue(save.param("logo").startsWith("upload/"));
        assertEquals("修改信息成功", ShadowToast.getTextOfLatestToast());
        // the headers of the my and neighbourhood tabs reload on "UserInfoSuccess"
        Net.until(() -> text(tab, R.id.tv_user_name).equals("小张"));
        Net.until(() -> text(neighbourhood, R.id.tv_user_name).equals("小张"));
    }

    @Test
    public void anExpiredLoginLogsOut() {
        // With tok-old, the profile load reports an expired login: the app toasts and resets the
        // community user id to 0.
        login("1", "tok-old");
        UserInfoActivity a = open(new android.content.Intent(app, UserInfoActivity.class));
        await("/api/mydata/getlist", 0);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("0", com.belvovio.propro.base.AppConstants.userId_Community(app));
    }

    @Test
    public void aCancelledCropKeepsTheAvatarAndTheProfileSaves() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int before = b.log.size();
        UserInfoActivity a = open(main, R.id.llay_user_info);
        await("/api/mydata/getlist", before);
        a.findViewById(R.id.rlay_user_face).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // The camera result comes back OK with no data, which leads to a crop request.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // Cancelling the crop keeps the avatar, so the save sends an empty logo and still
        // succeeds.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);

        before = b.log.size();
        a.findViewById(R.id.bt_save).performClick();
        Backend.Request save = await("/api/mydata/update", before);
        assertEquals("", save.param("logo"));
        assertEquals("修改信息成功", ShadowToast.getTextOfLatestToast());
    }
}
