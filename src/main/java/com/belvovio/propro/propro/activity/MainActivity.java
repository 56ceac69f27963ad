/*
 * Hosts the staff home screen: six tab fragments inside fl_content, switched by six radio buttons,
 * plus an unread badge on the IM tab. onCreate builds the fragments, swapping in any that the
 * FragmentManager restored under tag "tab"+index, then requests the personal info. Only its
 * Personal callback adds the fragments, all hidden, and shows tab 0. showTab hides the current
 * fragment, shows the chosen one and checks only its button. getDate, reached through the notify
 * key "MainActivity", drives the badge, and onKeyDown needs two back presses within 1.5 seconds to
 * finish.
 */
package com.belvovio.propro.propro.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.propro.w_contacts.MainContactsNewFragment;
import com.belvovio.propro.propro.w_home_page.MainHomePageFragmentNew;
import com.belvovio.propro.propro.w_im.MainIMFragment;
import com.belvovio.propro.propro.w_loT.MainLoTFragment;
import com.belvovio.propro.propro.w_my.MainMyFragment;
import com.belvovio.propro.propro.w_my.MainMyPresenter;
import com.belvovio.propro.propro.w_my.MainMyView;
import com.belvovio.propro.propro.w_office.MainOfficeFragment;
import com.belvovio.propro.util.ExitUtil;
import com.belvovio.propro.util.ToastUtil;

/**
 * 员工端主界面：首页、办公、消息、通讯录、我的、物联
 */
public class MainActivity extends FragmentActivity implements IDNotifyListener, View.OnClickListener, MainMyView {

    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this instance, so
     * destroying an older instance never clears a newer one.
     */
    public static MainActivity instance;

    /**
     * Index i pairs fragments[i] with tabs[i] and tag "tab"+i, in the order of the ids array in
     * onCreate.
     */
    private final Fragment[] fragments = new Fragment[6];
    private final RadioButton[] tabs = new RadioButton[6];
    private TextView mTvImPoint;
    private Fragment mCurrentFragment;
    /**
     * Millis of the last back press that showed the toast; starting at 0 makes the first press
     * always show it.
     */
    private long mExitTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_staff);
        instance = this;
        AppConstants.setNotifyListener("MainActivity", this);
        mTvImPoint = (TextView) findViewById(R.id.tv_im_point);
        int[] ids = {R.id.rb_tab_home, R.id.rb_tab_office, R.id.rb_tab_im, R.id.rb_tab_contacts, R.id.rb_tab_my, R.id.rb_tab_lot};
        for (int i = 0; i < ids.length; i++) {
            tabs[i] = (RadioButton) findViewById(ids[i]);
            tabs[i].setOnClickListener(this);
        }
        fragments[0] = new MainHomePageFragmentNew();
        fragments[1] = new MainOfficeFragment();
        fragments[2] = new MainIMFragment();
        fragments[3] = new MainContactsNewFragment();
        fragments[4] = new MainMyFragment();
        fragments[5] = new MainLoTFragment();
        for (int i = 0; i < fragments.length; i++) {
            // After a restore the manager already holds these fragments, and reusing them keeps
            // Personal from adding a second copy under the same tag.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        // the office and IM tabs read imObjectId, hasPower and staffDeptHeader, which /user/info stores: the tabs come with its reply
        new MainMyPresenter(this, this, this).personal(AppConstants.userToken(this));
    }

    @Override
    public void Personal(String avater, String code, String company, String station, String name, String afr, String pdname, String integralBalance) {
        // every tab is added at once, so that each registers its notify key before other screens send to it
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Restored fragments are already added; every fragment, new or restored, is then
            // hidden so that only showTab decides what is visible.
            if (!fragments[i].isAdded()) {
                transaction.add(R.id.fl_content, fragments[i], "tab" + i);
            }
            transaction.hide(fragments[i]);
        }
        // The reply can arrive after the state is saved, when a plain commit would throw.
        transaction.commitAllowingStateLoss();
        showTab(0);
    }

    @Override
    public void updataEmpty() {
    }

    @Override
    public void failureToken(String erroInfo) {
        ToastUtil.showToast(this, erroInfo);
        ExitUtil.exit(this, this);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        mCurrentFragment = fragments[index];
        transaction.show(mCurrentFragment).commitAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == index);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                showTab(i);
            }
        }
    }

    @Override
    public void getDate(String type, Object data) {
        if (type.equals("redPointNum")) {
            // data must be an Integer; e.g. 0 hides the badge, 7 shows "7" and 150 shows "99+".
            int num = (Integer) data;
            mTvImPoint.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            mTvImPoint.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
            AppConstants.setNotifyListener("MainActivity", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // E.g. presses at 10000 and 11000 ms differ by 1000, so the second press finishes;
            // presses at 10000 and 12000 differ by 2000, so the second shows the toast again and
            // restarts the window.
            if (System.currentTimeMillis() - mExitTime > 1500) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the back key stops the default handling from finishing on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
