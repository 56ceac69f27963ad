/*
 * Checks three shared helpers: phone-number validation with its toasts, the user text for Volley
 * error kinds, and a request carrying a token sent through the app's shared queue to the local
 * backend, whose answer must arrive on the main thread.
 */
package com.belvovio.propro.util;

import android.content.Context;
import android.os.Looper;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.Net;
import com.belvovio.propro.backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void phoneNumbersMustBeElevenDigitMobiles() {
        assertTrue(CheckMobile.isPhone(context, "13800000001"));
        // Rejected in turn: ten digits, a leading 2 instead of 1, and twelve digits.
        assertFalse(CheckMobile.isPhone(context, "1380000000"));
        assertFalse(CheckMobile.isPhone(context, "23800000001"));
        assertFalse(CheckMobile.isPhone(context, "138000000012"));
        assertFalse(CheckMobile.isLoginPhone(context, ""));
        // ShadowToast records the text of the last toast, so each check here also shows which
        // message isLoginPhone chose: empty input asks for a number, a short one reports a bad
        // format.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(CheckMobile.isLoginPhone(context, "12345"));
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorsAreToldApart() {
        assertEquals("网络请求超时，请稍后重试", VolleyErrorUtil.checkError(new TimeoutError(), context));
        assertEquals("网络连接失败，请检查网络", VolleyErrorUtil.checkError(new NoConnectionError(), context));
        assertEquals("服务器异常，请稍后重试", VolleyErrorUtil.checkError(new ServerError(), context));
        // The latest toast shows that checkError also displays the message it returns.
        assertEquals("服务器异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void requestWithTokenReachesBackendAndAnswersOnMainThread() throws Exception {
        Backend backend = Backend.start();
        try {
            final String[] reply = {null};
            final boolean[] onMain = {false};
            StringRequest request = new StringRequest(Request.Method.POST, "http://api.example:8083/app-wgb/wgbiot/eto/wyTicket",
                    response -> {
                        reply[0] = response;
                        // Volley delivers responses through the main looper; comparing loopers
                        // inside the callback proves where it ran.
                        onMain[0] = Looper.myLooper() == Looper.getMainLooper();
                    }, error -> reply[0] = "error " + error) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<>();
                    // The backend reads the caller's identity from this header.
                    headers.put("token", "tok-resident");
                    return headers;
                }
            };
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
            Net.until(() -> reply[0] != null);
            assertTrue(reply[0], reply[0].contains("\"ticket\":\"ticket-1\""));
            assertTrue(onMain[0]);
        } finally {
            // Stopping in finally frees port 8083 even when an assertion fails; otherwise the next
            // start could not bind it.
            backend.stop();
        }
    }
}
