/*
 * Shows a two-button alert asking whether to go to the login screen; confirming opens
 * LoginAgainActivity and closes the alert, cancelling only closes it.
 */
package com.belvovio.propro.community.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.belvovio.propro.login.login.LoginAgainActivity;

/**
 * 弹框询问是否登录
 */

public class IsLoginDialog {

    /**
     * 弹框询问是否跳转至登录
     */
    public static void LoginDialog(final Context context) {
        //创建dialog builder
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("当前未登录");   //提示框标题
        builder.setMessage("是否跳转至登录");   //提示内容
        //确定按钮设置
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击确定按钮跳转至登录页
                context.startActivity(new Intent(context, LoginAgainActivity.class));
                dialog.dismiss();
            }
        });
        //取消按钮设置
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //点击取消按钮什么都不做，只消失按钮
                dialog.dismiss();
            }
        });
        builder.show();     //显示弹框

    }

}
