/*
 * Hosts five bottom-tab pages as fragments in one container and switches between them by hiding
 * and showing, never by replacing. It also starts periodic location updates, asks for runtime
 * permissions, checks for updates, and runs the door-call login chain. For a user whose id isn't
 * "0", the presenter is asked for a ticket. getTicketSuccess stores the ticket in the "door"
 * preferences and requests a RongCloud token, and getRongCloudSuccess stores the token and
 * connects. Once connected, incoming calls open VideoOpenDoorActivity. Other screens drive this
 * activity through getDate, using keys sent to the listener registered as "MainTabActivity".
 */
package com.belvovio.propro.community.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.base.MyApplication;
import com.belvovio.propro.community.f_community_service.MainCommunityServiceFragment;
import com.belvovio.propro.community.f_home_page.MainHomePageFragment;
import com.belvovio.propro.community.f_intelligent.MainIntelligentFragment;
import com.belvovio.propro.community.f_intelligent.door.video_open_door.VideoOpenDoorActivity;
import com.belvovio.propro.community.f_my.MainMyFragment;
import com.belvovio.propro.community.f_neighbourhood.MainNeighbourhoodFragment;
import com.belvovio.propro.community.mapService.Utils;
import com.belvovio.propro.listener.IDNotifyListener;
import com.belvovio.propro.util.MacUtil;
import com.belvovio.propro.util.flyn.Eyes;

import io.rong.calllib.IRongReceivedCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主界面
 */
public class MainActivity extends FragmentActivity
        implements MainTabView, View.OnClickListener, IDNotifyListener {
    /**
     * ButterKnife assigns these fields directly from MainActivity$$ViewBinder, so they must
     * stay non-private and keep these names.
     */
    @Bind(R.id.ll_fragmentRoot)
    LinearLayout mLlFragmentRoot;
    @Bind(R.id.rb_tab_main)
    RadioButton mRbTabMain;
    @Bind(R.id.rb_tab_service)
    RadioButton mRbTabService;
    @Bind(R.id.rb_tab_neighbourhood)
    RadioButton mRbTabNeighbourhood;
    @Bind(R.id.ll_bottomList)
    LinearLayout mLlBottomList;
    @Bind(R.id.rb_tab_my)
    RadioButton mRbTabMy;
    @Bind(R.id.rb_tab_intelligent)
    RadioButton mRbTabIntelligent;

    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    /**
     * initView creates these page instances and updateFragment can reassign them from their tags,
     * but tab switching reads mFragmentList, not these fields.
     */
    private Fragment
            mFragmentHomePage,      //首页
            mFragmentService,       //社区服务
            mFragmentIntelligent,   //智能
            mFragmentNeighbourhood, //邻里
            mFragmentMy;            //我的
    /**
     * Assigned in onCreate before initView runs, because removeAllFragment and every transaction
     * in this class begin on it.
     */
    private FragmentManager mFragmentManager;
    private static final String TAG = "JPush";

    /**
     * The three this arguments make this activity the presenter's context, view and notify target;
     * its results come back through MainTabView callbacks such as getTicketSuccess.
     */
    private MainTabPresenter mMainTabPresenter;
    /**
     * Passed to requestPermissions; onRequestPermissionsResult only forwards to super, so this
     * code isn't compared anywhere here.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Gathers a "Deny" line for each permission that addPermission reports as true; nothing in
     * this class reads it back.
     */
    private String permissionInfo;
    /**
     * True between onResume and onPause, so other code can test statically whether this screen is
     * in front.
     */
    public static boolean isForeground = false;
    /**
     * Holds the most recently created instance; onDestroy clears it only while it still points at
     * the dying instance, so an older instance being destroyed never erases a newer one.
     */
    public static MainActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so the static reference exists before any of the setup below can call back
        // into other classes.
        instance = this;
        setContentView(R.layout.activity_main_tab_community);
        Eyes.translucentStatusBar(this, false);

        // Must follow setContentView, since binding looks the views up in the inflated layout; the
        // click listeners below need the bound buttons to be non-null.
        ButterKnife.bind(this);
        // getDate receives keys only while this registration stands; onDestroy removes it for the
        // current instance.
        AppConstants.setNotifyListener("MainTabActivity", this);

        /**************动态获取权限（6.0）*******************/
        getPersimmions();

        // Must be set before initView, whose removeAllFragment call immediately begins a
        // transaction on it.
        mFragmentManager = getSupportFragmentManager();

        mRbTabMain.setOnClickListener(this);
        mRbTabService.setOnClickListener(this);
        mRbTabIntelligent.setOnClickListener(this);
        mRbTabNeighbourhood.setOnClickListener(this);
        mRbTabMy.setOnClickListener(this);

        // Created before initView and checkVersion, because both the update check and the ticket
        // request go through it.
        mMainTabPresenter = new MainTabPresenter(this, this, this);

        initView();

        /*******定位**********/
        initLocation();
        // Depends on initLocation having created locationClient just above; swapping the two calls
        // would start on a null client.
        startLocation();
        /********检查更新********/
        checkVersion();

        // A user id of "0" skips the ticket request, so the RongCloud token is not requested and
        // no connection is made on that path.
        if (!AppConstants.userId_Community(this).equals("0"))
            //获取Ticket
            mMainTabPresenter.getTicket(AppConstants.mobile(getApplicationContext()), MacUtil.getMacFromHardware());
    }

    /**
     * 初始化fragment
     */
    private void initView() {
        //先清除已有的fragment
        removeAllFragment();

        // All five pages are added here, the other four hidden, so that each registers its notify
        // key before another screen (LoginAgainActivity) sends to it.
        mFragmentHomePage = new MainHomePageFragment();
        mFragmentService = new MainCommunityServiceFragment();
        mFragmentIntelligent = new MainIntelligentFragment();
        mFragmentNeighbourhood = new MainNeighbourhoodFragment();
        mFragmentMy = new MainMyFragment();

        // The index order here is the contract used by onClick and getDate: 0 home, 1 service, 2
        // intelligent, 3 neighbourhood, 4 my, the same order as fragmentTag.
        mFragmentList.add(0, mFragmentHomePage);
        mFragmentList.add(1, mFragmentService);
        mFragmentList.add(2, mFragmentIntelligent);
        mFragmentList.add(3, mFragmentNeighbourhood);
        mFragmentList.add(4, mFragmentMy);
        // Home is the current page, so the first switch to another tab hides it.
        mCurrentFragmen = mFragmentList.get(0);
        changeBottom(mRbTabMain);

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // Starts at 1, so pages 1 to 4 go in hidden and home is added last and visible; each gets
        // its tag so removeAllFragment and updateFragment can find it again.
        for (int i = 1; i < mFragmentList.size(); i++) {
            fragmentTransaction.add(R.id.ll_fragmentRoot, mFragmentList.get(i), fragmentTag[i]).hide(mFragmentList.get(i));
        }
        fragmentTransaction.add(R.id.ll_fragmentRoot, mCurrentFragmen, fragmentTag[0]);
        // The commit is allowed even after state was saved, and it runs later on the main thread
        // rather than immediately; getDate relies on executePendingTransactions to force it.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 检查更新
     */
    private void checkVersion() {
        // Both arguments are fixed "1" strings; the presenter's answer comes back through the
        // updata callback.
        mMainTabPresenter.updata("1", "1");
    }

    /**
     * 动态获取权限
     */
    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permissions exist only from API 23. On older devices nothing is requested here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            // Each of these five permissions that isn't granted yet is queued for a single request
            // below.
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.CAMERA)) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(Manifest.permission.RECORD_AUDIO)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }

            // For storage that isn't granted and needs no rationale, addPermission appends it
            // again, so the same name can appear twice in the request array.
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // READ_PHONE_STATE is only handled through addPermission, so it joins the request only
            // when it is neither granted nor due a rationale.
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }

            // When every permission is already granted, no dialog is shown.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns true both when the permission is already granted and when a rationale should be
        // shown; only the remaining case adds it to the list and returns false.
        if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(permission)) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, final int[] grantResults) {
        // The grant results aren't examined; onCreate starts location and the other features
        // without waiting for this answer.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Filled by initView and cleared by getDate on "loginSuccess". onClick and getDate index into
     * it, so it must hold all five pages.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Must be non-null before switchFragment runs, because it is hidden in every transaction
     * there; initView sets it.
     */
    private Fragment mCurrentFragmen = null;
    /**
     * The tags used to add pages and to find them again through the fragment manager.
     */
    private String[] fragmentTag = {"mFragmentHomePage", "mFragmentService", "mFragmentIntelligent", "mFragmentNeighbourhood", "mFragmentMy"};

    @Override
    public void onClick(View v) {
        // Each button maps to a fixed list index. The page is switched first, then the buttons are
        // re-checked by hand, because they don't uncheck each other.
        if (v == mRbTabMain) {
            switchFragment(mFragmentList.get(0), fragmentTag[0]);
            changeBottom(mRbTabMain);
        } else if (v == mRbTabService) {
            switchFragment(mFragmentList.get(1), fragmentTag[1]);
            changeBottom(mRbTabService);
        } else if (v == mRbTabIntelligent) {
            switchFragment(mFragmentList.get(2), fragmentTag[2]);
            changeBottom(mRbTabIntelligent);
        } else if (v == mRbTabNeighbourhood) {
            switchFragment(mFragmentList.get(3), fragmentTag[3]);
            changeBottom(mRbTabNeighbourhood);
        } else if (v == mRbTabMy) {
            switchFragment(mFragmentList.get(4), fragmentTag[4]);
            changeBottom(mRbTabMy);
        }
    }

    /**
     * RadioGroup和RadioButton脱钩后底部样式切换
     */
    public void changeBottom(View view) {
        // Every button is cleared first, so exactly one ends up checked; a view that is none of
        // the five leaves all of them unchecked.
        mRbTabMain.setChecked(false);
        mRbTabService.setChecked(false);
        mRbTabIntelligent.setChecked(false);
        mRbTabNeighbourhood.setChecked(false);
        mRbTabMy.setChecked(false);
        if (view == mRbTabMain) {
            mRbTabMain.setChecked(true);
        } else if (view == mRbTabService) {
            mRbTabService.setChecked(true);
        } else if (view == mRbTabIntelligent) {
            mRbTabIntelligent.setChecked(true);
        } else if (view == mRbTabNeighbourhood) {
            mRbTabNeighbourhood.setChecked(true);
        } else if (view == mRbTabMy) {
            mRbTabMy.setChecked(true);
        }
    }

    void switchFragment(final Fragment currentFragment, final String tag) {
        // A click on the tab already shown builds no transaction at all.
        if (mCurrentFragmen != currentFragment) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // A page missing from the manager, such as one removed by removeAllFragment, is added
            // again under its tag before being shown. For example, going from home to service with
            // both added just hides home and shows service.
            if (!currentFragment.isAdded()) {
                transaction
                        .hide(mCurrentFragmen)
                        .add(R.id.ll_fragmentRoot, currentFragment, tag)
                        .show(currentFragment);
            } else {
                transaction
                        .hide(mCurrentFragmen)
                        .show(currentFragment);
            }
            // Updated before the commit runs, because the commit is applied later; a second switch
            // right after therefore hides the right page.
            mCurrentFragmen = currentFragment;
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.e("MainTabActivity", "---->onSaveInstanceState");
        updateFragment(outState);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("MainTabActivity", "---->onRestoreInstanceState");
    }

    private void updateFragment(Bundle outState) {
        Log.e("MainTabActivity", outState.toString());
        // With no bundle, a fresh home page is added and made current. Otherwise the five pages
        // are looked up by tag and a show/hide transaction is built for them.
        if (outState == null) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            mFragmentHomePage = new MainHomePageFragment();
            mCurrentFragmen = mFragmentHomePage;
            fragmentTransaction.add(R.id.ll_fragmentRoot, mFragmentHomePage, fragmentTag[0]).commitAllowingStateLoss();
        } else {
            // findFragmentByTag returns the page that was added under that tag, or null for a tag
            // that has none.
            mFragmentHomePage = mFragmentManager.findFragmentByTag(fragmentTag[0]);
            mFragmentService = mFragmentManager.findFragmentByTag(fragmentTag[1]);
            mFragmentIntelligent = mFragmentManager.findFragmentByTag(fragmentTag[2]);
            mFragmentNeighbourhood = mFragmentManager.findFragmentByTag(fragmentTag[3]);
            mFragmentMy = mFragmentManager.findFragmentByTag(fragmentTag[4]);

            mFragmentManager.beginTransaction()
                    .show(mFragmentHomePage)
                    .hide(mFragmentService)
                    .hide(mFragmentIntelligent)
                    .hide(mFragmentNeighbourhood)
                    .hide(mFragmentMy);
        }

    }

    /**
     * Fragments that the framework restores from saved state keep their tags. Removing them first
     * keeps initView from stacking a second set in the container; the same step drops the guest
     * pages on "loginSuccess".
     */
    private void removeAllFragment() {
        Log.e("removeAllFragment", "......");
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < fragmentTag.length; i++) {
            Fragment fragmentByTag = mFragmentManager.findFragmentByTag(fragmentTag[i]);
            if (null != fragmentByTag) {
                // Tags with no fragment, or with a fragment not currently added, are skipped, so
                // an empty manager yields an empty commit.
                if (fragmentByTag.isAdded()) {
                    transaction.remove(fragmentByTag);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }


    /**
     * Created in initLocation, then released and set to null in destroyLocation.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * The AMap client calls this for each fix, about every ten seconds given getDefaultOption.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null result is only logged, and nothing stored is touched.
            if (null != loc) {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                if (loc.getErrorCode() == 0) {
                    // errCode 0 takes this branch; the text built here and in the failure branch
                    // is not stored or shown.
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("街道      :" + loc.getStreet() + "\n");
                    sb.append("门牌号      :" + loc.getStreetNum() + "\n");
                    sb.append("楼     层    :" + loc.getFloor() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + Utils.formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }

                //定位质量报告
                sb.append("***定位质量报告***").append("\n");
                // The quality report is read on success and on failure alike.
                sb.append("* WIFI开关：").append(loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS状态：").append(getGPSStatusString(loc.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(loc.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + loc.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
                //定位之后的回调时间
                sb.append("回调时间: " + Utils.formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");
                // The resulting string is discarded.
                sb.toString();

                // Runs for every non-null result, failed ones included, so each callback
                // overwrites the stored values. Coordinates are kept as strings through ""+double,
                // for example 116.4 becomes "116.4".
                SharedPreferences preferences = getSharedPreferences("location", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("Longitude", "" + loc.getLongitude());
                editor.putString("Latitude", "" + loc.getLatitude());
                editor.putString("Country", loc.getCountry());
                editor.putString("Province", loc.getProvince());
                editor.putString("City", loc.getCity());
                editor.putString("District", loc.getDistrict());
                editor.putString("Address", loc.getAddress());
                // apply queues the write to disk and returns without waiting.
                editor.apply();
            } else {
                Log.d("结果", "定位失败，loc is null");
            }
        }
    };

    /**
     * The client gets the application context, so it holds no reference to this activity.
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // The first option builds a fresh configuration object each time it is called.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        // A 30000 ms timeout allows each network lookup up to 30 seconds.
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        // With single-shot mode off below, this 10000 ms interval asks for one fix every 10
        // seconds.
        mOption.setInterval(10000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // setLocationProtocol is static, so it sets the protocol for every client in the process,
        // not only for this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//设置逆地理信息的语言
        return mOption;
    }


    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // The null check lets this run more than once; after the first call, the nulled fields
        // make later calls do nothing.
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so the flag is already true while the resume runs.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client, so no callback writes preferences after the
        // activity is gone.
        destroyLocation();
        // A newer instance may already have replaced instance, and then this one leaves the static
        // field and the listener registration alone.
        if (instance == this) {
            instance = null;
            AppConstants.setNotifyListener("MainTabActivity", null);
        }
    }

    /**
     * Static and volatile, because the Timer thread resets it while the main thread reads it, and
     * every instance shares it.
     */
    private static volatile Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press goes to exitBy2Click. Since super.onKeyDown is never called, no key gets
        // the default handling from this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitBy2Click();

        }
        return false;
    }

    private void exitBy2Click() {
        // A second press within 1500 ms exits. Pressing at 0 s shows the toast and a press at 1.2
        // s exits, but by 2 s the flag has reset and a press only shows the toast again.
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // Each first press starts a new Timer thread; cancel inside run ends that thread after
            // the single reset.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                    timer.cancel();
                }
            }, 1500);
        } else {
            finish();
            // finish alone would leave the process alive; System.exit(0) ends the whole process
            // right after.
            System.exit(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //可以接受外界清空栈的消息
        int flags = intent.getFlags();
        // Tests one bit of the flags, so an intent carrying FLAG_ACTIVITY_CLEAR_TOP finishes this
        // activity whatever its other flags are.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) //判断设置是否为清空退出
            finish();
    }

    @Override
    public void getDate(String key, Object data) {
        // key must not be null because equals is called on it; unknown keys fall through and do
        // nothing.
        if (key.equals("toCommunityService")) {
            //跳转社区服务
            switchFragment(mFragmentList.get(1), fragmentTag[1]);
            changeBottom(mRbTabService);
        } else if (key.equals("toNeighbourhood")) {
            //跳转邻里
            switchFragment(mFragmentList.get(3), fragmentTag[3]);
            changeBottom(mRbTabNeighbourhood);
        } else if (key.equals("toIntelligent")) {
            //跳转智能
            switchFragment(mFragmentList.get(2), fragmentTag[2]);
            changeBottom(mRbTabIntelligent);
        } else if (key.equals("finish")) {
            finish();
        } else if (key.equals("loginSuccess")) {
            // The guest's pages give way to new ones, added at once so that they, not the removed
            // ones, get the "loginSuccess" LoginAgainActivity sends them next.
            mFragmentList.clear();
            // The list is cleared just before this call because initView inserts at indices 0 to
            // 4, which must start from an empty list.
            initView();
            // Runs the queued removal and add commits now instead of on a later main-thread pass,
            // so the new pages are attached when this method returns.
            mFragmentManager.executePendingTransactions();
            //获取Ticket
            mMainTabPresenter.getTicket(AppConstants.mobile(getApplicationContext()), MacUtil.getMacFromHardware());
        }
    }

    /**
     * The four values are stored in "door" before the token request, so the stored ticket is
     * already there when the token request starts.
     */
    @Override
    public void getTicketSuccess(String ticket, String uMac, String companyId, String serviceId) {
        //存储
        SharedPreferences preferences = this.getSharedPreferences("door", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ticket", ticket);
        editor.putString("uMac", uMac);
        editor.putString("companyId", companyId);
        editor.putString("serviceId", serviceId);
        // Written asynchronously; the ticket is passed directly to the presenter rather than read
        // back from the preferences.
        editor.apply();

        //获取融云Token
        mMainTabPresenter.getRongCloud(ticket, false, "2", "RongCloud", companyId, serviceId);
    }

    @Override
    public void HUAWEI_PushTokenSuccess() {

    }

    @Override
    public void HUAWEI_PushTokenFailed(String message) {

    }

    @Override
    public void failureToken(String message) {

    }

    /**
     * Only "ticket" is blanked, so readers of "door" see an empty ticket while uMac, companyId,
     * serviceId and token keep their earlier values.
     */
    @Override
    public void getTicketFailed(String message) {
        //存储
        SharedPreferences preferences = this.getSharedPreferences("door", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ticket", "");
        editor.apply();
    }

    /**
     * The token is stored before connecting, so it is saved even when the connection later fails.
     */
    @Override
    public void getRongCloudSuccess(String token) {
        //存储
        SharedPreferences preferences = this.getSharedPreferences("door", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", token);
        editor.apply();

        connect(token);
    }

    @Override
    public void getRongCloudFailed(String message) {
    }

    @Override
    public void updata(String message) {
    }

    /**
     * Only logs; the same holds for saveFailed below.
     */
    @Override
    public void saveSuccess() {
        Log.e("jpush", "成功");
    }

    @Override
    public void saveFailed(String message) {
        Log.e("jpush", "失败");
    }

    /**
     * 连接RongCloud
     */
    private void connect(String token) {
        // Connects only when the current process name equals the package name, that is, in the
        // app's main process; other processes of the app skip it.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    // A rejected token restarts the chain from the ticket request, which leads
                    // back to connect with a new token.
                    mMainTabPresenter.getTicket(AppConstants.mobile(MainActivity.this.getApplicationContext()), MacUtil.getMacFromHardware());
                }

                @Override
                public void onSuccess(String userid) {
                    // The incoming-call listener is set up only after a successful connection.
                    Log.e("RongLog", "成功////" + userid);
                    //设置打进来时的回调
                    callback();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("RongLog", "失败" + errorCode);
                }
            });
        }
    }


    /**
     * 全局接听来电
     */
    private void callback() {
        // The listener is set on the RongCallClient class itself, not on an instance, so it stays
        // in place after this activity is gone.
        RongCallClient.setReceivedCallListener(new IRongReceivedCallListener() {
            @Override
            public void onCheckPermission(RongCallSession session) {
            }

            @Override
            public void onReceivedCall(RongCallSession session) {
                // 找到Activity接听页面
                Intent intent = new Intent(MainActivity.this.getApplicationContext(),
                        VideoOpenDoorActivity.class);
                // The call's extra data and id go to VideoOpenDoorActivity, which receives the
                // call there.
                intent.putExtra("extra", session.getExtra());
                intent.putExtra("callId", session.getCallId());
                startActivity(intent);
            }
        });
    }


    /**
     * GPS状态字符串
     */
    private String getGPSStatusString(int statusCode) {
        // A status code outside these five cases returns the empty string.
        String str = "";
        switch (statusCode) {
            case AMapLocationQualityReport.GPS_STATUS_OK:
                str = "GPS状态正常";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case AMapLocationQualityReport.GPS_STATUS_OFF:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return str;
    }

}
