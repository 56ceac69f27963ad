/*
 * Base activity that, on API 23 and above, sets the status bar to the bg_withe colour after
 * super.onCreate; older versions keep the default bar.
 */
package com.belvovio.propro.base;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.belvovio.propro.R;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

/**
 * 页面基类：白色状态栏
 */
public class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setStatusBarColor(this, R.color.bg_withe);
        }
    }
}
