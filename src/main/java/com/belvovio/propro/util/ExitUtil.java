/*
 * Logs the user out: resets the "user" preferences, empties several other preference files and
 * restarts the app at the login screen.
 */
package com.belvovio.propro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belvovio.propro.login.login.LoginActivity;

/**
 * 退出登录（或登录失效）：清除登录信息，回到登录界面
 */
public class ExitUtil {

    public static void exit(Context context, Activity activity) {
        // If either argument is null, the call does nothing.
        if (context == null || activity == null) {
            return;
        }
        SharedPreferences user = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String mobile = user.getString("mobile", "");
        String password = user.getString("password", "");
        String onlyCode = user.getString("onlyCode", "");
        boolean isPrivacy = user.getBoolean("isPrivacy", false);
        // Clears everything, then writes back onlyCode, isPrivacy and, only when a password was
        // saved, mobile and password; isLogin becomes false.
        SharedPreferences.Editor editor = user.edit().clear();
        editor.putBoolean("isLogin", false);
        editor.putString("onlyCode", onlyCode);
        editor.putBoolean("isPrivacy", isPrivacy);
        if (!password.equals("")) {
            editor.putString("mobile", mobile);
            editor.putString("password", password);
        }
        editor.apply();
        for (String name : new String[]{"door", "ladder", "gate", "location", "JCVD_PROGRESS"}) {
            context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops the existing back stack, so Back cannot return to a
        // logged-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        activity.finish();
    }
}
