/*
 * Offers an update when the server's version code is higher than the installed one; the update
 * button hands the download address to an ACTION_VIEW intent.
 */
package com.belvovio.propro.util.updata;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belvovio.propro.util.GetSystemUtil;

/**
 * 版本检查：服务器版本比当前新时提示更新，更新时在浏览器中打开下载地址
 */
public class UpdateManager {

    /**
     * context is used to read the installed version code; activity hosts the dialog and starts the
     * viewer.
     */
    private Context context;
    private Activity activity;

    public UpdateManager(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    /** forceUpgrade "1": the dialog can't be dismissed without updating */
    public void showNoticeDialog(int versionNum, String remark, final String upgradeUrl, String forceUpgrade) {
        // An equal version counts as up to date: server 12 against installed 12 returns without
        // showing a dialog.
        if (versionNum <= GetSystemUtil.getVersionCode(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("发现新版本");
        builder.setMessage(remark);
        // A forced update can't be cancelled by back or an outside touch, and it gets no "later"
        // button.
        builder.setCancelable(!"1".equals(forceUpgrade));
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(upgradeUrl)));
            }
        });
        if (!"1".equals(forceUpgrade)) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
