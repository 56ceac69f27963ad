/*
 * Shows a three-tab screen for asset rent collection. Each tab loads a new
 * AssetsManagementFragment into fra_list with a "type" argument of "1", "2" or "3" and highlights
 * its own label and underline. onCreate binds the views, registers the activity with AppConstants
 * as a notify listener and opens tab 1. Tab clicks and "success" messages through getDate both
 * switch tabs, and getDate also writes per-tab counts into the labels.
 */
package com.belvovio.propro.propro.w_home_page.assets_management;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.statusBarUtil.StatusBarUtil;

/*
 * @Description: 资产管理(收租)
 */
public class AssetsManagementActivity extends FragmentActivity implements View.OnClickListener, IDNotifyListener{

    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_tip)
    ImageView mIvTip;
    @Bind(R.id.tv_rent_not)
    TextView mTvRentNot;
    @Bind(R.id.v_rent_not)
    View mVRentNot;
    @Bind(R.id.tv_collect_rent_not)
    TextView mTvCollectRentNot;
    @Bind(R.id.v_collect_rent_not)
    View mVCollectRentNot;
    @Bind(R.id.tv_collect_rent_have)
    TextView mTvCollectRentHave;
    @Bind(R.id.v_collect_rent_have)
    View mVCollectRentHave;

    /**
     * Begun anew by each onClick; only the three tab branches commit it.
     */
    private FragmentTransaction mFragmentTransaction;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        setContentView(R.layout.activity_assets_management);
        // Binding must come before the listener setup below, which dereferences the bound fields.
        ButterKnife.bind(this);

        // Registers this activity under its class-name key so that getDate can receive counts and
        // tab switches sent through AppConstants.
        AppConstants.setNotifyListener("AssetsManagementActivity",this);

        mIvBack.setOnClickListener(this);
        mIvTip.setOnClickListener(this);
        mTvCollectRentNot.setOnClickListener(this);
        mTvCollectRentHave.setOnClickListener(this);
        mTvRentNot.setOnClickListener(this);

        mFragmentManager = getSupportFragmentManager();
        // The first tab is highlighted, and its fragment, type "1", is shown on start.
        chooseType(1);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        Bundle mBundle = new Bundle();
        mBundle.putString("type", "1");
        AssetsManagementFragment mFragmentBill = new AssetsManagementFragment();
        mFragmentBill.setArguments(mBundle);
        fragmentTransaction.replace(R.id.fra_list, mFragmentBill);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that it may not be restored with the activity.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * 方法名：setStatusBar
     * 功能（描述）：设置状态栏样式
     */
    private void setStatusBar() {
        // Styling is applied only on API 23 and later; older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置状态栏透明
            if (this.isUseFullScreenMode()) {
                StatusBarUtil.transparencyBar(this);
            } else {
                // getStatusBarColor returns a color resource id, which is passed on unchanged.
                StatusBarUtil.setStatusBarColor(this,
                        getStatusBarColor());
            }

            //设置状态栏黑色文字
            if (this.isUseBlackFontWithStatusBar()) {
                //true表示黑色字体
                StatusBarUtil.setLightStatusBar(this, true, this.isUseFullScreenMode());
            }
        }
    }

    /**
     * Overridable hooks: this activity uses black status bar text, the bg_withe color resource and
     * no full-screen mode.
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected int getStatusBarColor() {
        return R.color.bg_withe;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    /**
     * Resets all three labels and underlines to the inactive colors, then highlights only the one
     * for type 1, 2 or 3; any other value leaves all three inactive.
     */
    private void chooseType(int type) {
        mTvCollectRentNot.setTextColor(getResources().getColor(R.color.title_2));
        mVCollectRentNot.setBackgroundResource(R.color.line);

        mTvCollectRentHave.setTextColor(getResources().getColor(R.color.title_2));
        mVCollectRentHave.setBackgroundResource(R.color.line);

        mTvRentNot.setTextColor(getResources().getColor(R.color.title_2));
        mVRentNot.setBackgroundResource(R.color.line);

        if (type == 1) {
            mTvCollectRentNot.setTextColor(getResources().getColor(R.color.app_color_1));
            mVCollectRentNot.setBackgroundResource(R.color.app_color_1);
        } else if (type == 2) {
            mTvCollectRentHave.setTextColor(getResources().getColor(R.color.app_color_1));
            mVCollectRentHave.setBackgroundResource(R.color.app_color_1);
        } else if (type == 3) {
            mTvRentNot.setTextColor(getResources().getColor(R.color.app_color_1));
            mVRentNot.setBackgroundResource(R.color.app_color_1);
        }
    }

    @Override
    public void onClick(View view) {
        mFragmentTransaction = mFragmentManager.beginTransaction();
        // Back closes the screen, the tip icon shows a fixed explanatory dialog, and each tab
        // label selects its tab.
        if (view == mIvBack) {
            finish();
        } else if (view == mIvTip) {
            new AlertDialog.Builder(this)
                    .setTitle("说明")
                    .setMessage("1.移动端只可查看房屋部分信息，完整的房屋信息请至管理后台查看；\n2.房屋录入及导出操作请至后台操作。")
                    .show();
        } else if (view == mTvCollectRentNot) {
            // Each tap creates a new fragment instead of reusing one, so the list reloads on every
            // tap, even on the current tab.
            chooseType(1);
            Bundle mBundle = new Bundle();
            mBundle.putString("type", "1");
            AssetsManagementFragment mFragmentBill = new AssetsManagementFragment();
            mFragmentBill.setArguments(mBundle);
            mFragmentTransaction.replace(R.id.fra_list, mFragmentBill);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mTvCollectRentHave) {
            chooseType(2);
            Bundle mBundle = new Bundle();
            mBundle.putString("type", "2");
            AssetsManagementFragment mFragmentBill = new AssetsManagementFragment();
            mFragmentBill.setArguments(mBundle);
            mFragmentTransaction.replace(R.id.fra_list, mFragmentBill);
            mFragmentTransaction.commitAllowingStateLoss();
        } else if (view == mTvRentNot) {
            chooseType(3);
            Bundle mBundle = new Bundle();
            mBundle.putString("type", "3");
            AssetsManagementFragment mFragmentBill = new AssetsManagementFragment();
            mFragmentBill.setArguments(mBundle);
            mFragmentTransaction.replace(R.id.fra_list, mFragmentBill);
            mFragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void getDate(String key, Object obj) {
        // countNum carries a String array of at least three counts in tab order, e.g.
        // {"2","5","1"} gives labels showing 2, 5 and 1; a shorter array throws.
        if (key.equals("countNum")) {
            String[] countNum = (String[]) obj;
            mTvCollectRentNot.setText("未收租(" + countNum[0] + ")");
            mTvCollectRentHave.setText("已收租(" + countNum[1] + ")");
            mTvRentNot.setText("未出租(" + countNum[2] + ")");
        } else if (key.equals("success")) {
            // A "success" message reopens the tab named by the string form of obj with a new
            // fragment; values other than "1", "2" or "3" begin a transaction but change nothing.
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            if (obj.toString().equals("1")) {
                chooseType(1);
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                AssetsManagementFragment mFragmentBill = new AssetsManagementFragment();
                mFragmentBill.setArguments(bundle);
                fragmentTransaction.replace(R.id.fra_list, mFragmentBill);
                fragmentTransaction.commitAllowingStateLoss();
            } else if (obj.toString().equals("2")) {
                chooseType(2);
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                AssetsManagementFragment mFragmentBill = new AssetsManagementFragment();
                mFragmentBill.setArguments(bundle);
                fragmentTransaction.replace(R.id.fra_list, mFragmentBill);
                fragmentTransaction.commitAllowingStateLoss();
            } else if (obj.toString().equals("3")) {
                chooseType(3);
                Bundle bundle = new Bundle();
                bundle.putString("type", "3");
                AssetsManagementFragment mFragmentBill = new AssetsManagementFragment();
                mFragmentBill.setArguments(bundle);
                fragmentTransaction.replace(R.id.fra_list, mFragmentBill);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }
}
