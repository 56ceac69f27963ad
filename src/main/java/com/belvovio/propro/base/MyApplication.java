/*
 * Application holding a list of chosen AZAddressBook contacts, a list of open activities, and a
 * helper that names the current process. The contacts list is static, so every instance shares it,
 * while the activity list belongs to this instance. Pages add and remove entries through these
 * methods, and removeAllActivity finishes each tracked activity and empties the list.
 */
package com.belvovio.propro.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.belvovio.propro.propro.bean.AZAddressBook;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局对象：已选联系人与打开的页面
 */
public class MyApplication extends Application {

    private static final List<AZAddressBook> mAZChooseContacts = new ArrayList<>();
    private final List<Activity> activities = new ArrayList<>();

    /**
     * Matches this process's pid against the running processes; if no entry matches or the list is
     * unavailable, the package name is returned instead.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    /**
     * Returns the shared list itself, so a caller's edits change the selection everyone sees.
     */
    public List<AZAddressBook> getmAZChooseContacts() {
        return mAZChooseContacts;
    }

    public void addData(AZAddressBook azAddressBook) {
        mAZChooseContacts.add(azAddressBook);
    }

    public void addAllData(List<AZAddressBook> azAddressBooks) {
        mAZChooseContacts.addAll(azAddressBooks);
    }

    public void removeData(AZAddressBook azAddressBook) {
        mAZChooseContacts.remove(azAddressBook);
    }

    public void clearList() {
        mAZChooseContacts.clear();
    }

    public void addActvity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void removeAllActivity() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
    }
}
