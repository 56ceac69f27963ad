package com.belvovio.propro.util;

import android.content.Context;

/**
 * 手机号校验
 */
public class CheckMobile {

    /** an 11-digit mainland mobile number: 1, then 3-9, then nine digits; tells the user when it fails */
    public static boolean isPhone(Context context, String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
            ToastUtil.showToast(context, "手机号格式错误！");
            return false;
        }
        return true;
    }

    /** the same check before a login code is sent; tells the user when it fails */
    public static boolean isLoginPhone(Context context, String mobile) {
        if (mobile == null || mobile.isEmpty()) {
            ToastUtil.showToast(context, "请输入手机号");
            return false;
        }
        return isPhone(context, mobile);
    }
}
