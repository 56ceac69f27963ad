package com.belvovio.propro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.activity.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README): starts the backend stand-in (with the stand-ins beside it; the JDK's TLS, not
 * Conscrypt's, so that the Qiniu SDK trusts its upload host) and SplashActivity, follows each activity that the
 * program starts and prints its class and the texts it shows. With -Dmobile=… -Dpassword=… it types them into
 * the login screen and presses its login button.
 * Run: mvn -B test -Dtest=StartExample [-Dmobile=13800000001 -Dpassword=123456]
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartExample {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start();
        try {
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            String mobile = System.getProperty("mobile");
            for (int step = 0; activity != null && step < 6; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                print(activity);
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null && mobile != null && activity.getClass().getSimpleName().equals("LoginActivity")) {
                    ((EditText) activity.findViewById(R.id.et_user_phone_num)).setText(mobile);
                    ((EditText) activity.findViewById(R.id.et_user_password)).setText(System.getProperty("password", ""));
                    System.out.println("  typed " + mobile + " and pressed login");
                    activity.findViewById(R.id.bt_login).performClick();
                    final Activity login = activity;
                    Net.until(() -> shadowOf(login).peekNextStartedActivity() != null || login.isFinishing());
                    next = shadowOf(activity).getNextStartedActivity();
                    mobile = null;
                }
                if (next == null || next.getComponent() == null) break;
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            backend.stop();
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getName() + "\n  " + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
