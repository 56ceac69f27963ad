/*
 * Tests the lift screens: the user's QR pass and unit choice, the visitor pass and its WeChat
 * share, the visitor password, remote lift calls and the staff pass. Before each test, the
 * "ladder" preferences are filled with the backend's unit and lift records as JSON text. Passes
 * are checked by decoding the shown bitmap with ZXing in qr and matching the text against a regex
 * such as MY_PASS. myPass opens the pass screen, waits for the lift-control request and a drawn
 * code, and is the starting point for tests that go on to other lift screens.
 */
package com.belvovio.propro.community.f_intelligent.ladder;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_intelligent.IntelligentTestBase;
import com.belvovio.propro.community.f_intelligent.ladder.long_range.LongRangeActivity;
import com.belvovio.propro.community.f_intelligent.ladder.property_control.PropertyControlActivity;
import com.belvovio.propro.community.f_intelligent.ladder.visitor.SetPasswordActivity;
import com.belvovio.propro.community.f_intelligent.ladder.visitor.VisitorActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import me.shihao.library.XRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lift jobs I18–I22: my QR pass, a visitor's pass and sharing it, the visitor password, calling a lift, the staff pass. */
@RunWith(RobolectricTestRunner.class)
public class LadderTest extends IntelligentTestBase {

    /**
     * The pipes are escaped because a bare | means alternation in a regex. The fourth field is
     * matched as any run of digits, so the test does not rest on its value.
     */
    private static final String MY_PASS = "ZSH\\|1\\|1\\|\\d+\\|30\\|1\\|LIFT01:8,4";

    /** What the home tab stores from the lift cloud before this screen opens. */
    @Before
    public void liftsOfTheHomeTab() {
        // Unit and lift records go in as JSON array text; commit writes them before the test opens
        // any screen.
        app.getSharedPreferences("ladder", Context.MODE_PRIVATE).edit()
                .putString("userControlList", b.records("ladder_units").toString()).putString("lift", b.records("ladder_lifts").toString()).commit();
    }

    /** The text of the QR code the view shows, read as a pure code: the finder search misreads about 1 pass in 25 (it depends on the time in it). */
    static String qr(ImageView view) throws Exception {
        // The cast fails if the view holds anything but a BitmapDrawable.
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // getPixels with stride w fills one int per pixel, row after row, which is the layout
        // RGBLuminanceSource takes.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells the reader the image holds only the code, so it skips the finder
        // search. decode throws when no code is found, which fails the calling test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private LadderControlActivity myPass() throws Exception {
        int mark = b.log.size();
        LadderControlActivity pass = open(LadderControlActivity.class);
        served("/api/app/v1/privilege/user_ladder_control", mark);
        ImageView code = pass.findViewById(R.id.iv_qr);
        Net.until(() -> code.getDrawable() != null);
        // Returns only after the drawn code decodes to a pass matching MY_PASS.
        assertTrue(qr(code).matches(MY_PASS));
        return pass;
    }

    @Test
    public void myLiftPassFollowsTheChosenUnit() throws Exception {
        LadderControlActivity pass = myPass();
        // Opening the pass has stored ladder-1 as the lift token in the ladder preferences.
        assertEquals("ladder-1", app.getSharedPreferences("ladder", Context.MODE_PRIVATE).getString("token", ""));
        assertEquals("1栋1单元", ((TextView) pass.findViewById(R.id.tv_room_name)).getText().toString());
        pass.findViewById(R.id.tv_room_name).performClick();
        // The unit picker is the latest popup window, and its ListView lv lists the units.
        ListView rooms = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        // Index 1 is the second unit; performItemClick gets a freshly built row view with position
        // 1 and id 1.
        rooms.performItemClick(rooms.getAdapter().getView(1, null, rooms), 1, 1);
        assertEquals("2栋1单元", ((TextView) pass.findViewById(R.id.tv_room_name)).getText().toString());
        // This unit has no lift rights, so the code is hidden, the tip is shown, and the visitor
        // button only toasts.
        assertEquals(View.GONE, pass.findViewById(R.id.iv_qr).getVisibility());
        assertEquals(View.VISIBLE, pass.findViewById(R.id.tv_tip).getVisibility());
        pass.findViewById(R.id.tv_visitor).performClick();
        assertEquals("暂未获取电梯控制权限", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the unit popup and clicks the item at index unit, as the test above does by hand.
     */
    private void choose(LadderControlActivity pass, int unit) {
        pass.findViewById(R.id.tv_room_name).performClick();
        ListView rooms = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv);
        rooms.performItemClick(rooms.getAdapter().getView(unit, null, rooms), unit, unit);
    }

    @Test
    public void aUnitWithoutLiftRightsShowsTheTipInsteadOfThePass() throws Exception {
        // Drops the second lift record from the backend table before the pass screen opens.
        b.records("ladder_lifts").remove(1);
        // the home tab has stored no lift rights yet: the tip shows until the lift cloud answers
        app.getSharedPreferences("ladder", Context.MODE_PRIVATE).edit().putString("lift", "[]").commit();
        LadderControlActivity pass = myPass();
        View code = pass.findViewById(R.id.iv_qr);
        View tip = pass.findViewById(R.id.tv_tip);
        // Once the cloud has answered, the first unit has rights and the tip is hidden, even
        // though the stored lift list was empty.
        assertEquals(View.GONE, tip.getVisibility());
        choose(pass, 1);
        assertEquals(View.GONE, code.getVisibility());
        assertEquals(View.VISIBLE, tip.getVisibility());
        pass.findViewById(R.id.tv_visitor).performClick();
        assertEquals("暂未获取电梯控制权限", ShadowToast.getTextOfLatestToast());
        // Choosing unit 0 again brings the code back, so the screen follows each choice in both
        // directions.
        choose(pass, 0);
        assertEquals(View.VISIBLE, code.getVisibility());
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void withoutUnitsThePassScreenCloses() {
        login("3", "tok-leader", "13800000003");
        int mark = b.log.size();
        LadderControlActivity pass = open(LadderControlActivity.class);
        served("/api/app/v1/privilege/user_control_list", mark);
        AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("暂无可控制的电梯", shadowOf(none).getMessage().toString());
        press(none, DialogInterface.BUTTON_POSITIVE);
        // The positive button of the no-lift dialog finishes the pass screen.
        assertTrue(pass.isFinishing());
    }

    @Test
    public void aVisitorPassIsSharedToWeChat() throws Exception {
        LadderControlActivity pass = myPass();
        pass.findViewById(R.id.tv_visitor).performClick();
        VisitorActivity visitor = open(next(pass));
        ImageView code = visitor.findViewById(R.id.iv_qr_share);
        Net.until(() -> code.getDrawable() != null);
        // The visitor code is matched against the same pattern as the user's own pass.
        assertTrue(qr(code).matches(MY_PASS));
        assertEquals("1栋1单元", ((TextView) visitor.findViewById(R.id.tv_room_name)).getText().toString());
        // A long press on the code opens the share dialog.
        code.performLongClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.tv_share_to_wechat).performClick();
        toast("分享成功");
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.getLastShared().getPlatform());
        visitor.findViewById(R.id.tv_set_pwd).performClick();
        Intent pwd = next(visitor);
        // U1 is the unit chosen on the pass screen, handed on as the unitId extra.
        assertEquals(SetPasswordActivity.class.getName() + "|U1", pwd.getComponent().getClassName() + "|" + pwd.getStringExtra("unitId"));
    }

    @Test
    public void setTheLiftVisitorPassword() {
        int mark = b.log.size();
        // The password screen is opened straight from an intent carrying unitId U1, without going
        // through the visitor screen.
        SetPasswordActivity pwd = open(new Intent(app, SetPasswordActivity.class).putExtra("unitId", "U1"));
        served("/api/fkjiot/getZshPwd", mark);
        assertEquals("1栋1单元", ((TextView) pwd.findViewById(R.id.tv_title)).getText().toString());
        EditText number = pwd.findViewById(R.id.et_pwd_num);
        // The field is prefilled from the password the backend holds for U1.
        assertEquals("246810", number.getText().toString());
        number.setText("123");
        pwd.findViewById(R.id.bt_save).performClick();
        // A three-digit value is rejected by the six-digit rule with a toast.
        assertEquals("访客密码必须为6位数字", ShadowToast.getTextOfLatestToast());
        number.setText("112233");
        pwd.findViewById(R.id.bt_save).performClick();
        toast("访客密码设置成功");
        // A valid six-digit value ends up in the zsh_pwd field of unit U1 in the backend.
        assertEquals("112233", b.find("ladder_units", "unit_id", "U1").get("zsh_pwd").getAsString());
    }

    @Test
    public void callTheLiftsRemotely() throws Exception {
        LadderControlActivity pass = myPass();
        pass.findViewById(R.id.tv_long_range).performClick();
        LongRangeActivity lifts = open(next(pass));
        XRecyclerView list = lifts.findViewById(R.id.xrclv);
        assertEquals("1号电梯(5层1层)|在线", texts(rows(list).get(0)));
        lifts.findViewById(R.id.bt_long_open).performClick();
        toast("授权成功");
        // The request body is decoded as UTF-8 JSON, and its "obj" member holds the lifts and the
        // userId.
        JsonObject body = JsonParser.parseString(new String(last("/api/app/v1/privilege/open_lift").body, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("obj");
        JsonArray floors = body.getAsJsonArray("lifts").get(0).getAsJsonObject().getAsJsonArray("floors");
        // The lift sn LIFT01 and floors 8 and 4 are the same values that end MY_PASS, and 1 is the
        // logged-in user's id.
        assertEquals("LIFT01|8|4|1", body.getAsJsonArray("lifts").get(0).getAsJsonObject().get("sn").getAsString() + "|"
                + floors.get(0).getAsJsonObject().get("floor").getAsString() + "|" + floors.get(1).getAsJsonObject().get("floor").getAsString()
                + "|" + body.get("userId").getAsString());
        // The call carries the lift token stored when the pass opened, as a Bearer header.
        assertEquals("Bearer ladder-1", last("/api/app/v1/privilege/open_lift").header("Authorization"));

        // Clearing the active network info makes the next tap hit the no-network check and show
        // its toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        rows(list).get(0).findViewById(R.id.cv_item).performClick();
        assertEquals("未检查到网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staffSeeTheStaffPass() throws Exception {
        // is_staff set to true makes the staff button usable at first; the server's answer later
        // hides it.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("is_staff", true).commit();
        int mark = b.log.size();
        LadderControlActivity pass = open(LadderControlActivity.class);
        pass.findViewById(R.id.tv_property_contorl).performClick();
        Activity staff = open(next(pass));
        ImageView code = staff.findViewById(R.id.iv_qa);
        Net.until(() -> code.getDrawable() != null);
        // The staff pass carries 2 in its second field and * in place of the lift list.
        assertTrue(qr(code).matches("ZSH\\|2\\|1\\|\\d+\\|30\\|1\\|\\*"));
        assertEquals(PropertyControlActivity.class, staff.getClass());
        // the server's answer decides: this resident is no staff member
        Net.until(() -> pass.findViewById(R.id.tv_property_contorl).getVisibility() == View.GONE);
        // At least one request followed the open; its answer is what hid the staff button.
        assertTrue(b.log.size() > mark);
    }
}
