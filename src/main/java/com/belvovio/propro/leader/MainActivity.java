/*
 * Hosts three tab fragments inside one FrameLayout and switches among them with a bottom
 * navigation bar. Each fragment is added to the container once and tracked in fragmentList.
 * Switching hides every other tracked fragment and shows the chosen one, so tabs are not replaced.
 * Fragment references are saved under fixed keys in onSaveInstanceState and read back in onCreate.
 * The back key needs two presses within 1.5 seconds to exit, and a static field exposes the live
 * instance.
 */
package com.belvovio.propro.leader;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.leader.l_home_page.MainHomePageFragment;
import com.belvovio.propro.leader.l_my.MainMyFragment;
import com.belvovio.propro.leader.l_service.MainServiceFragment;
import com.belvovio.propro.propro.view.BottomNavigationViewHelper;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity implements BottomNavigationView.OnNavigationItemSelectedListener, MainView {

    //定义底部导航栏的三个界面
    private MainHomePageFragment homeFragment;//首页界面
    private MainServiceFragment serviceFragment;//服务界面
    private MainMyFragment myFragment; //我的界面
    //定义一个集合用于保存上面的三个界面
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Bundle keys written by putFragment in onSaveInstanceState and read by getFragment in
     * onCreate; each pair must match, or the restored fragment comes back null.
     */
    private final static String HOME_FRAGMENT_KEY = "homeFragment";

    private final static String SERVICE_FRAGMENT_KEY = "serviceFragment";

    private final static String MY_FRAGMENT_KEY = "myFragment";
    /**
     * ButterKnife assigns these fields through the generated binder, so they must stay non-private
     * and can only be used after ButterKnife.bind has run in onCreate.
     */
    @Bind(R.id.bottom_nav_content)
    FrameLayout mBottomNavContent;
    @Bind(R.id.mainBottomView)
    BottomNavigationView mainBottomView;

    private SharedPreferences mSettings;
    private SharedPreferences.Editor mEditor;

    //是否在前台
    public static boolean isForeground = false;

    /**
     * Static reference to the most recently created activity, set in onCreate and cleared in
     * onDestroy.
     */
    public static MainActivity instance;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_main);
        // Must run after setContentView so the bound views exist, and before the listener and
        // helper calls below use mainBottomView.
        ButterKnife.bind(this);
        instance = this;
        //初始化底部导航栏
        mainBottomView.setOnNavigationItemSelectedListener(this);
        //取消图片做灰色处理
        mainBottomView.setItemIconTintList(null);
        //图标大小
        BottomNavigationViewHelper.setImageSize(mainBottomView, 60, 60);
        //去除动画
        BottomNavigationViewHelper.disableShiftMode(mainBottomView);

        //初始化fragment和管理器并添加显示
        if (savedInstanceState != null) {


            // On recreation the fragment manager has already re-attached the saved fragments, so
            // they are looked up by key rather than added again; a missing key yields null, which
            // addToList skips.
            homeFragment = (MainHomePageFragment) getSupportFragmentManager().getFragment(savedInstanceState, HOME_FRAGMENT_KEY);
            serviceFragment = (MainServiceFragment) getSupportFragmentManager().getFragment(savedInstanceState, SERVICE_FRAGMENT_KEY);
            myFragment = (MainMyFragment) getSupportFragmentManager().getFragment(savedInstanceState, MY_FRAGMENT_KEY);
            addToList(homeFragment);
            addToList(serviceFragment);
            addToList(myFragment);

        } else {
            // First launch: create and add all three fragments, then show the home tab.
            initFragment();
        }

    }

    /**
     * Records a restored fragment so showFragment can hide it later; a null fragment is ignored.
     */
    private void addToList(Fragment fragment) {
        if (fragment != null) {
            fragmentList.add(fragment);
        }
        L.i("fragmentList数量" + fragmentList.size());
    }


    /**
     * 初始化fragment
     */
    private void initFragment() {


        // Fragments are added in the order my, service, home, and then the home tab is shown with
        // the other two hidden.
        if (myFragment == null) {
            L.i("noticeFragment 为空  创建");
            myFragment = new MainMyFragment();
        }
        addFragment(myFragment);


        if (serviceFragment == null) {
            L.i("serviceFragment 为空  创建");
            serviceFragment = new MainServiceFragment();
        }
        addFragment(serviceFragment);

        if (homeFragment == null) {
            L.i("serviceFragment 为空  创建");
            homeFragment = new MainHomePageFragment();
        }
        addFragment(homeFragment);

        showFragment(homeFragment);


    }

    /**
     * 将页面添加到fragment集合
     *
     * @param fragment
     */
    private void addFragment(Fragment fragment) {
        // The isAdded check keeps a fragment that is already added from being added again to the
        // container or to fragmentList when its tab is selected again.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().
                    beginTransaction().add(R.id.bottom_nav_content, fragment).commit();
            fragmentList.add(fragment);
        }
    }

    /**
     * Hides each tracked fragment other than the target, each in its own transaction, then shows
     * the target; a fragment that is not in fragmentList is never hidden here.
     */
    private void showFragment(Fragment fragment) {

        L.i("fragmentList數量：" + fragmentList.size());

        for (Fragment fg : fragmentList) {
            if (fg != fragment) {
                L.i("隱藏" + fragment);
                getSupportFragmentManager().beginTransaction().hide(fg).commit();
            }
        }

        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    //底部导航栏界面切换
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Each tab creates its fragment if it is still null, adds it if it is not yet added, then
        // makes it the only visible one; returning true lets the bar mark the item as selected.
        switch (item.getItemId()) {
            case R.id.navigation_homepage:
                if (homeFragment == null) {
                    L.i("serviceFragment 为空  创建");
                    homeFragment = new MainHomePageFragment();
                }
                addFragment(homeFragment);
                showFragment(homeFragment);
                break;
            case R.id.navigation_service:
                if (serviceFragment == null) {
                    L.i("serviceFragment 为空  创建");
                    serviceFragment = new MainServiceFragment();
                }
                addFragment(serviceFragment);
                showFragment(serviceFragment);
                break;

            case R.id.navigation_my:

                if (myFragment == null) {
                    L.i("noticeFragment 为空  创建");
                    myFragment = new MainMyFragment();
                }
                addFragment(myFragment);
                showFragment(myFragment);
                break;
        }


        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        L.i("MainActivity onSaveInstanceState");
        // Only non-null fragments are stored, which matches the null skip in addToList when they
        // are read back.
        if (homeFragment != null) {
            getSupportFragmentManager().putFragment(outState, HOME_FRAGMENT_KEY, homeFragment);
        }
        if (serviceFragment != null) {
            getSupportFragmentManager().putFragment(outState, SERVICE_FRAGMENT_KEY, serviceFragment);
        }
        if (myFragment != null) {
            getSupportFragmentManager().putFragment(outState, MY_FRAGMENT_KEY, myFragment);
        }
        super.onSaveInstanceState(outState);
    }


    // 双击退出标记
    private static volatile Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key press goes to the two-press exit check; the method returns false for
        // every key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();             //调用双击退出函数
        }
        return false;
    }

    /**
     * 双击退出函数
     */
    private void exitBy2Click() {
        // First press: set the exit flag, show a toast and start a timer that clears the flag
        // after 1500 ms. A second press within that window finishes the activity and ends the
        // process with System.exit(0).
        if (isExit == false) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    // Cancelling the timer ends its background thread once the one-shot task has
                    // run.
                    tExit.cancel();
                }
            }, 1500); // 1.5秒后取消退出状态

        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference in its own onCreate, so
        // the reference is cleared only when it still points at this one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An incoming intent that carries FLAG_ACTIVITY_CLEAR_TOP makes this running instance
        // finish itself.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
    }
}
