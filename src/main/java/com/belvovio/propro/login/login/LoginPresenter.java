/*
 * Runs the same SMS-code and login flow as LoginAgainPresenter, but branches on a string "code" in
 * the reply and sends a device identifier with each login. Codes "200" and "202" both save the
 * account data to the "user" preferences. After that, "200" reports LoginSuccess and sets isLogin
 * to true, while "202" reports LoginSafety and sets isLogin to false. Code "201" asks the view for
 * a forced password change and saves nothing, and any other code becomes an error message. The
 * callbacks run asynchronously against the view and Context held from construction.
 */
package com.belvovio.propro.login.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.belvovio.propro.util.CheckMobile;
import com.belvovio.propro.util.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter {
    private LoginView view;
    /**
     * Set per login call from type, and keeps the last endpoint chosen between calls.
     */
    private String LOGIN_URL = "";
    private Context context;

    public LoginPresenter(LoginView view, Context context) {
        this.view = view;
        this.context = context;
    }


    /**
     * Nothing is sent and the view gets no callback unless CheckMobile.isLoginPhone accepts the
     * number.
     */
    public void sendCode(final String mobile) {
        if (CheckMobile.isLoginPhone(context, mobile)) {
            VolleySingleton.getVolleySingleton(context).getRequestQueue();
            StringRequest request = new StringRequest(Request.Method.POST, "http://api.service.example:8083/api/common/sms",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Needs a boolean "success" and a string "message". If either is
                                // missing, the catch below reports a fixed message.
                                Boolean success = jsonObject.getBoolean("success");
                                if (success) {
                                    Log.d("code", jsonObject.toString());
                                    view.SendCodeSuccess(jsonObject.getString("message"));
                                } else {
                                    view.SendCodeFailed(jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                view.SendCodeFailed("请求失败");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError e) {
                            Log.e("aaa", e.getMessage(), e);
                            view.SendCodeFailed("请求失败，请检查网络");
                        }
                    }
            ) {//使用POST发送请求
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("mobile", mobile);
                    return map;
                }
            };
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
        }
    }


    /**
     * The local checks follow the same order as in LoginAgainPresenter and stop at the first
     * failure. imei is sent as the "device" field for both login types.
     */
    public void login(final String mobile, final String password, String code, final String type, final Boolean isRemember, String imei) {
        if (!CheckMobile.isPhone(context, mobile)) {
            view.CheckMobileError();
        } else if (type.equals("1") && (password.length() < 6 || password.length() > 20)) {
            view.LoginFailed("密码须在6-20位之间！");
        } else if (type.equals("2") && code.isEmpty()) {
            view.CheckVerifyCodeError("验证码不能为空！");
        } else {
            if (type.equals("1"))
                LOGIN_URL = "http://api.service.example:8083/api/user/login/password";
            else if (type.equals("2"))
                LOGIN_URL = "http://api.service.example:8083/api/user/login/verifyCode";

            VolleySingleton.getVolleySingleton(context).getRequestQueue();
            StringRequest request = new StringRequest(Request.Method.POST, LOGIN_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                Log.e("loginssssssss", response);
                                // getString converts a numeric "code" to text, so a JSON 200
                                // matches just as "200" does. A reply with no "code" throws and is
                                // reported as a generic failure.
                                if (jsonObject.getString("code").equals("200")||jsonObject.getString("code").equals("202")) {
                                    JSONObject result = jsonObject.getJSONObject("result");
                                    Boolean isUser = result.getBoolean("isUser");

                                    // Neither role block writes isLogin here. It is set once
                                    // further down, based on the reply code.
                                    if (isUser) {
                                        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                                        editor.putBoolean("is_User", true);
                                        editor.putString("pushId", result.getString("pushId"));
                                        JSONObject user = result.getJSONObject("user");
                                        JSONObject userHouse = user.getJSONObject("userHouse");
                                        // Only a remembered login stores the real password.
                                        // Otherwise an empty string replaces any saved one.
                                        if (isRemember) {
                                            editor.putString("mobile", mobile);
                                            editor.putString("password", password);
                                            editor.putString("userId_community", user.getString("id"));
                                            editor.putString("userName", user.getString("nick_name"));
                                            editor.putString("userFaceImg", user.getString("logo"));
                                            editor.putString("community_name", userHouse.getString("community_name"));
                                            editor.putString("userToken_community", user.getString("token"));
                                            editor.putString("food_authority",user.getString("food_authority"));
                                            editor.apply();
                                        } else {
                                            editor.putString("mobile", mobile);
                                            editor.putString("password", "");
                                            editor.putString("userId_community", user.getString("id"));
                                            editor.putString("userName", user.getString("nick_name"));
                                            editor.putString("userFaceImg", user.getString("logo"));
                                            editor.putString("community_name", userHouse.getString("community_name"));
                                            editor.putString("userToken_community", user.getString("token"));
                                            editor.putString("food_authority",user.getString("food_authority"));
                                            editor.apply();
                                        }
                                    } else {
                                        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                                        editor.putBoolean("is_User", false);
                                        editor.putString("pushId", result.getString("pushId"));
                                        editor.apply();
                                    }
                                    // Runs after the user block and writes the same "mobile",
                                    // "password", "userName" and "userFaceImg" keys, so staff
                                    // values override user values when both flags are true.
                                    // "projectName" is stored only on this path.
                                    Boolean isStaff = result.getBoolean("isStaff");
                                    if (isStaff) {
                                        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                                        editor.putBoolean("is_staff", true);
                                        editor.putString("pushId", result.getString("pushId"));
                                        JSONObject staff = result.getJSONObject("staff");
                                        if (isRemember == true) {
                                            editor.putString("mobile", mobile);
                                            editor.putString("password", password);
                                            editor.putString("userId", staff.getString("staffId"));
                                            editor.putString("userName", staff.getString("staffName"));
                                            editor.putString("userFaceImg", staff.getString("logo"));
                                            editor.putString("userToken", staff.getString("token"));
                                            editor.putString("compId", staff.getString("compId"));
                                            editor.putString("compName", staff.getString("compName"));
                                            editor.putString("imToken", staff.getString("imToken"));
                                            editor.putString("projectName", staff.getString("projectName"));
                                            editor.apply();
                                        } else {
                                            editor.putString("mobile", mobile);
                                            editor.putString("password", "");
                                            editor.putString("userId", staff.getString("staffId"));
                                            editor.putString("userName", staff.getString("staffName"));
                                            editor.putString("userFaceImg", staff.getString("logo"));
                                            editor.putString("userToken", staff.getString("token"));
                                            editor.putString("compId", staff.getString("compId"));
                                            editor.putString("compName", staff.getString("compName"));
                                            editor.putString("imToken", staff.getString("imToken"));
                                            editor.putString("projectName", staff.getString("projectName"));
                                            editor.apply();
                                        }
                                    } else {
                                        // Only is_staff and pushId change here. Staff keys from an
                                        // earlier login remain.
                                        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                                        editor.putBoolean("is_staff", false);
                                        editor.putString("pushId", result.getString("pushId"));
                                        editor.apply();
                                    }

                                    // With 202 the full profile is already saved, but isLogin
                                    // becomes false. A later check of isLogin therefore sees false
                                    // even though the account data is present.
                                    if (jsonObject.getString("code").equals("202")){
                                        // The view is called before isLogin is written, so
                                        // anything it reads synchronously still sees the previous
                                        // isLogin value.
                                        view.LoginSafety(result.getBoolean("isStaff"));
                                        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                                        editor.putBoolean("isLogin",false);
                                        editor.apply();
                                    }else {
                                        view.LoginSuccess(result.getBoolean("isStaff"));
                                        SharedPreferences.Editor editor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                                        editor.putBoolean("isLogin",true);
                                        editor.apply();
                                    }
                                }else if (jsonObject.getString("code").equals("201")){
                                    view.ForcedPwdChange();
                                }else {
                                    // Any other code uses the server's "message". If that key is
                                    // missing, the catch below reports a generic failure instead.
                                    if (type.equals("1"))
                                        view.LoginFailed(jsonObject.getString("message"));
                                    else if (type.equals("2"))
                                        view.CheckVerifyCodeError(jsonObject.getString("message"));
                                }

                            } catch (JSONException e) {
                                // Also reached when a 200 or 202 reply lacks a field, after some
                                // editors may already have applied their writes.
                                e.printStackTrace();
                                Log.e("loginssssssss", e.getMessage());
                                view.LoginFailed("请求失败");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError e) {
                            Log.e("ss", e.getMessage(), e);
                            // Transport errors and non-2xx statuses get a fixed network-error
                            // message on the password-error callback, whatever the login type.
                            view.LoginFailed("请求失败，请检查网络");
                        }
                    }
            ) {//使用POST发送请求
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    // Any type other than "1" sends the code fields. "platform" is always "1", and
                    // imei is captured from the login call.
                    if (type.equals("1")) {
                        map.put("mobile", mobile);
                        map.put("pwd", password);
                        map.put("platform", "1");
                        map.put("device", imei);
                    } else {
                        map.put("mobile", mobile);
                        map.put("verifyCode", code);
                        map.put("platform", "1");
                        map.put("device", imei);
                    }
                    Log.e("imss", imei);
                    return map;
                }
            };
            VolleySingleton.getVolleySingleton(context).addToRequestQueue(request);
        }
    }
}
