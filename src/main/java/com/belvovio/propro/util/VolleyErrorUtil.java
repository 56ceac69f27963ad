/*
 * Maps a Volley error to a Chinese message by its type, shows it as a toast and returns it so
 * callers can also display it.
 */
package com.belvovio.propro.util;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 网络请求错误提示
 */
public class VolleyErrorUtil {

    public static String checkError(VolleyError error, Context context) {
        String msg;
        // The checks run top-down and the first matching type wins; any other error gets the
        // generic "request failed" text.
        if (error instanceof TimeoutError) {
            msg = "网络请求超时，请稍后重试";
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            msg = "网络连接失败，请检查网络";
        } else if (error instanceof AuthFailureError) {
            msg = "身份验证失败";
        } else if (error instanceof ServerError) {
            msg = "服务器异常，请稍后重试";
        } else if (error instanceof ParseError) {
            msg = "数据解析失败";
        } else {
            msg = "请求失败";
        }
        ToastUtil.showToast(context, msg);
        return msg;
    }
}
