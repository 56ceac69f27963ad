/*
 * Opens a door lock either by asking the server or, without network, over Bluetooth LE. onCreate
 * loads the saved door list, opens a lone door at once or shows a chooser for several, and
 * connects a WebSocket whose messages report the open result. With network, OpenDoorPresenter
 * posts the request and answers through openDoorSuccess or openDoorFailed. Offline, the activity
 * asks for location permission, enables Bluetooth, scans for a device named with "mj", and reacts
 * to BleService broadcasts, sending the command bytes once services are found. initStr must run
 * before openDoor so that order holds the command for the chosen door.
 */
package com.belvovio.propro.community.f_intelligent.door.open_door;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.community.adapter.PopWinAdapter;
import com.belvovio.propro.community.bean.DoorAccessControlGridList;
import com.belvovio.propro.community.dialog.RequestLoadingDialog;
import com.belvovio.propro.util.DensityUtil;
import com.belvovio.propro.util.NetworkUtil;
import com.belvovio.propro.util.ReferProtocolTest;
import com.belvovio.propro.util.ToastUtil;
import com.belvovio.propro.util.blueTooth.BlePacketUtil;
import com.belvovio.propro.util.blueTooth.BleService;
import com.belvovio.propro.util.blueTooth.ByteUtils;
import com.belvovio.propro.util.flyn.Eyes;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenDoorActivity extends Activity implements OpenDoorView, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The three bound views are filled by ButterKnife.bind in onCreate and are package-private
     * because the binder assigns them directly.
     */
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.iv_open_door)
    ImageView mIvOpenDoor;
    @Bind(R.id.root)
    RelativeLayout root;
    private RequestLoadingDialog dialog;
    private OpenDoorPresenter mOpenDoorPresenter;

    private Button btnScan;

    /**
     * Request code for the system Bluetooth enable prompt; onActivityResult starts scanning only
     * for this code with RESULT_OK.
     */
    private final int REQUEST_ENABLE_BT = 1;
    /**
     * Request code sent with the location permission prompt; onRequestPermissionsResult returns at
     * once for any other code.
     */
    private final int PERMISSION_REQUEST_COARSE_LOCATION = 2;

    private BluetoothAdapter mBtAdapter;

    private BluetoothDevice mBluetoothDevice;    // 连接到的蓝牙设备

    /**
     * Set by mServiceConnection once the binding connects and cleared when the service is lost, so
     * it is null before registerBleReceiver has bound it.
     */
    private BleService mBleService;

    /**
     * Protocol text for the door last picked, built by initStr; order holds its byte form.
     */
    private String initStr = "";

    private BroadcastReceiver mBleReceiver;

    // 经蓝牙发送给门禁的开门指令
    private byte[] order;

    /**
     * Filled once by initData from the saved JSON; its indexes match the chooser rows, which
     * onItemClick relies on.
     */
    private List<DoorAccessControlGridList> mDoorAccessControlGridLists = new ArrayList<>();
    private PopupWindow popUpWindow;

    /**
     * Created in webScoket and closed in onDestroy or, if the connection finishes after the screen
     * is gone, right after connecting.
     */
    private WebSocketWorker webSocketWorker;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door);
        Eyes.translucentStatusBar(this, false);
        // Binding must come before the listener calls below, which read the bound fields.
        ButterKnife.bind(this);
        mIvBack.setOnClickListener(this);
        mIvOpenDoor.setOnClickListener(this);
        dialog = new RequestLoadingDialog(this, this);
        mOpenDoorPresenter = new OpenDoorPresenter(this, this);
        // initData can open a door straight away, so the dialog and presenter must already exist.
        initData();
        webScoket();
    }

    /**
     * Delays the chooser when initData posts message 0; onDestroy removes pending messages so the
     * popup is not shown after the screen is gone.
     */
    private Handler showPopWindowHandler = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showPop();
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPop() {
        // Builds a new popup on each call listing every saved door, full width and half the screen
        // height, anchored at the bottom of root. Being focusable with a transparent background
        // and outside touches enabled, a tap outside dismisses it.
        View view = getLayoutInflater().inflate(R.layout.pop_door, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        PopWinAdapter popWinAdapter = new PopWinAdapter(OpenDoorActivity.this, mDoorAccessControlGridLists);
        lv.setAdapter(popWinAdapter);
        // 通过layoutInflater为popuwindow载入视图
        popUpWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popUpWindow.setHeight(DensityUtil.mGetScreenHeight(this) / 2);
        popUpWindow.setTouchable(true);
        popUpWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popUpWindow.setOutsideTouchable(true);
        // Row taps go to onItemClick, which opens that door and dismisses this popup through the
        // popUpWindow field.
        lv.setOnItemClickListener(this);
        popUpWindow
                .showAtLocation(root, Gravity.BOTTOM, 0, 0);


    }

    /**
     * Reads the JSON array stored under key data in the door preferences; each entry supplies
     * lockName, the first element of its uId array and devCode.
     */
    private void initData() {
        SharedPreferences preferences = getSharedPreferences("door", MODE_PRIVATE);
        String doors = preferences.getString("data", "");
        if (doors.equals("")) {
            ToastUtil.showToast(OpenDoorActivity.this, "获取门禁列表失败");
        } else {
            try {
                JSONArray jsonArray = new JSONArray(preferences.getString("data", ""));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
                    DoorAccessControlGridList door = new DoorAccessControlGridList();
                    door.setLockName(jsonObject.getString("lockName"));
                    // getJSONArray throws when uId is absent, and any JSONException ends the loop
                    // while keeping the doors parsed before it; optString(0) gives an empty string
                    // for an empty array.
                    door.setUId(jsonObject.getJSONArray("uId").optString(0));
                    door.setDevCode(jsonObject.getString("devCode"));
                    mDoorAccessControlGridLists.add(door);
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        // Zero doors gives a toast, possibly after the earlier failure toast; exactly one door is
        // prepared and opened at once; two or more show the chooser 600 ms later.
        if (mDoorAccessControlGridLists.size() == 0) {
            ToastUtil.showToast(OpenDoorActivity.this, "暂无可控制的门禁");
        } else if (mDoorAccessControlGridLists.size() == 1) {
            initStr(mDoorAccessControlGridLists.get(0).getDevCode(), mDoorAccessControlGridLists.get(0).getUId());
            openDoor(mDoorAccessControlGridLists.get(0).getDevCode(), mDoorAccessControlGridLists.get(0).getUId());
        } else {
            showPopWindowHandler.sendEmptyMessageDelayed(0, 600);
        }
    }

    /**
     * Builds the command for one door from the last six characters of devCode, the fixed value
     * 3003, a random number from 0 to 221, and the trimmed uid joined by & to the device uMac. For
     * example devCode ABCDEF123456 gives protocol 123456 and uid 12345601 gives 123456. ByteUtils
     * then turns the text into the bytes kept in order.
     */
    private void initStr(String devCode, String uid) {
        // devCode needs at least six characters or substring throws.
        String protocol = devCode.substring(devCode.length() - 6);
        String uMac = AppConstants.uMac(OpenDoorActivity.this);
        // Math.max keeps the end index at zero, so a uid shorter than two characters gives an
        // empty string rather than an exception.
        String puu = uid.substring(0, Math.max(0, uid.length() - 2));
        //先拼接成String
        initStr = ReferProtocolTest.getProtocol(protocol, 3003, new Random().nextInt(222), puu + "&" + uMac);
        order = ByteUtils.hexString2Intger(ByteUtils.strTo16(initStr));
    }

    /**
     * Shows the loading dialog, then picks a path. With network, any open Bluetooth link is
     * dropped and the server is asked, the dialog closing in openDoorSuccess or openDoorFailed.
     * Without network, permission, adapter and service setup start the Bluetooth path, where
     * BleReceiver closes the dialog.
     */
    private void openDoor(String devCode, String uid) {
        dialog.show();
        if (NetworkUtil.isNetworkAvailable(OpenDoorActivity.this)) {
            if (mBleService != null) {
                mBleService.disconnect();
                mBleService.release();
            }
            // The uid is trimmed the same way as in initStr, and openType is always "1" here.
            mOpenDoorPresenter.openDoor(uid.substring(0, Math.max(0, uid.length() - 2)),
                    AppConstants.uMac(OpenDoorActivity.this),
                    devCode, AppConstants.ticket(OpenDoorActivity.this),
                    "1", AppConstants.companyId(OpenDoorActivity.this), AppConstants.serviceId(OpenDoorActivity.this));
        } else {
            initView();
            initBle();
            registerBleReceiver();
        }
    }

    /**
     * On Android 6 and later, asks for coarse location when it is not yet granted; the answer
     * arrives later in onRequestPermissionsResult.
     */
    private void initView() {
        // Android M Permission check 
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            this.requestPermissions(new
                    String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_COARSE_LOCATION) {
            return;
        }

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


        } else {


        }
    }

    /**
     * With no adapter the device has no Bluetooth, so it toasts and stops. If Bluetooth is off,
     * the system enable prompt is shown and scanning waits for onActivityResult; otherwise
     * scanning starts now.
     */
    private void initBle() {
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null) {
            Toast.makeText(this, "蓝牙不可用", Toast.LENGTH_LONG).show();
            return;
        }

        if (!mBtAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        } else {
            scanBleDevice();
        }
    }

    /**
     * Takes the BleService instance from its local binder while bound; onServiceDisconnected sets
     * it back to null when the service goes away.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBleService = ((BleService.LocalBinder) service).getService();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mBleService = null;
        }
    };

    /**
     * Binds and also starts BleService, then registers BleReceiver for its six actions. A non-null
     * mBleReceiver later tells onDestroy that both the receiver and the binding must be undone.
     */
    private void registerBleReceiver() {
        Intent intent = new Intent(this, BleService.class);
        bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
        startService(intent);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belvovio.community.ACTION_GATT_CONNECTED");
        filter.addAction("com.belvovio.community.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.belvovio.community.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.belvovio.community.ACTION_DATA_AVAILABLE");
        filter.addAction("com.belvovio.community.ACTION_CONNECTING_FAIL");
        filter.addAction("com.belvovio.community.WRITE_SUCCESS");
        mBleReceiver = new BleReceiver();
        registerReceiver(mBleReceiver, filter);
    }

    /**
     * Accepts a scanned device whose name has at least four characters and starts with mj, stops
     * the scan and asks BleService to connect to that device's address.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device.getName() != null && device.getName().length() >= 4) {
                if (("mj").equals(device.getName().substring(0, 2))) {   // 只连接名称以 mj 开头的门禁设备
                    mBtAdapter.stopLeScan(mLeScanCallback);   //停止搜索
                    Log.e("蓝牙", "搜索蓝牙停止");
                    mBluetoothDevice = device;
                    mBleService.connect(mBtAdapter, mBluetoothDevice.getAddress());
                }
            }
        }
    };


    /**
     * Stopping with the same callback first keeps repeated calls from stacking scans; the delayed
     * task ends the scan after 20 000 ms whether or not a device was found.
     */
    private void scanBleDevice() {
        Log.e("蓝牙", "搜索蓝牙");
        mBtAdapter.stopLeScan(mLeScanCallback);
        mBtAdapter.startLeScan(mLeScanCallback);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtAdapter.stopLeScan(mLeScanCallback);
                Log.e("蓝牙", "搜索蓝牙停止20s");

            }
        }, 20000);

    }

    /**
     * Drives the Bluetooth exchange from BleService broadcasts. Service discovery sends order
     * wrapped by BlePacketUtil.writeEntity; a write success shows the open-door image and closes
     * the dialog; a disconnect releases the service and a connect failure disconnects it, each
     * closing the dialog. Connected and data events are only logged.
     */
    private class BleReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case "com.belvovio.community.ACTION_GATT_CONNECTED":
                    Log.e("蓝牙", "蓝牙已连接");
                    break;
                case "com.belvovio.community.ACTION_GATT_DISCONNECTED":
                    Log.e("蓝牙", "蓝牙已断开1");
                    dialog.dismiss();
                    mBleService.release();
                    break;
                case "com.belvovio.community.ACTION_CONNECTING_FAIL":
                    Log.e("蓝牙", "蓝牙已断开2");
                    dialog.dismiss();
                    mBleService.disconnect();
                    break;
                case "com.belvovio.community.ACTION_GATT_SERVICES_DISCOVERED":
                    // order must already hold the command, which holds because both callers run
                    // initStr before openDoor.
                    mBleService.sendDataTest(BlePacketUtil.writeEntity(order));
                    break;
                case "com.belvovio.community.ACTION_DATA_AVAILABLE":
                    Log.e("蓝牙", "收到的数据：" + ByteUtils.byteArrayToHexString(intent.getByteArrayExtra("com.belvovio.community.EXTRA_DATA")));
                    break;
                case "com.belvovio.community.WRITE_SUCCESS":
                    mIvOpenDoor.setBackgroundResource(R.drawable.img_kaimen_men_open);
                    dialog.dismiss();
                    break;
            }

        }
    }

    /**
     * Any result other than RESULT_OK returns, so declining the enable prompt means no scan
     * starts.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }

        if (requestCode == REQUEST_ENABLE_BT) {
            scanBleDevice();
        }
    }


    /**
     * Closes the socket, drops pending messages on both handlers so no toast or popup follows
     * destruction, and unregisters the receiver and unbinds the service only if
     * registerBleReceiver ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webSocketWorker != null) {
            webSocketWorker.close();
        }
        handler.removeCallbacksAndMessages(null);
        showPopWindowHandler.removeCallbacksAndMessages(null);
        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
            unbindService(mServiceConnection);
        }
    }

    /**
     * position indexes mDoorAccessControlGridLists directly, matching the adapter showPop built
     * from that same list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        initStr(mDoorAccessControlGridLists.get(position).getDevCode(), mDoorAccessControlGridLists.get(position).getUId());
        openDoor(mDoorAccessControlGridLists.get(position).getDevCode(), mDoorAccessControlGridLists.get(position).getUId());
        popUpWindow.dismiss();
    }

    private void webScoket() {
        URI uri = null;
        try {
            // The user's ticket is sent as a query parameter so the server can tie the socket to
            // the account.
            uri = new URI("ws://ws.example/?ticket=" + AppConstants.ticket(OpenDoorActivity.this));
        } catch (URISyntaxException e) {
            Log.e("webinfo1", e.getMessage());
            e.printStackTrace();
        }
        webSocketWorker = new WebSocketWorker(uri, new Draft_17());
        // Connects off the main thread; a connection that comes up after the screen was left is closed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    webSocketWorker.connectBlocking();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            webSocketWorker.close();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs on the main thread for each WebSocket message and reads content.object.status. Status 1
     * shows the open-door image and a success toast; -2, -201, -202 and -3 each show their own
     * toast (no such user, not yet reviewed, review rejected, wrong MAC); any other status is
     * ignored. Text of another shape is logged and dropped.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Log.e("webinfo1", msg.getData().getString("info"));
            try {
                JSONObject jsonObject = new JSONObject(msg.getData().getString("info")).getJSONObject("content").getJSONObject("object");
                if (jsonObject.getInt("status") == 1) {
                    mIvOpenDoor.setBackgroundResource(R.drawable.img_kaimen_men_open);
                    ToastUtil.showToast(OpenDoorActivity.this, "开门成功");
                } else {
                    if (jsonObject.getInt("status") == -2) {
                        ToastUtil.showToast(OpenDoorActivity.this, "没有该用户");
                    } else if (jsonObject.getInt("status") == -201) {
                        ToastUtil.showToast(OpenDoorActivity.this, "未审核");
                    } else if (jsonObject.getInt("status") == -202) {
                        ToastUtil.showToast(OpenDoorActivity.this, "审核不通过");
                    } else if (jsonObject.getInt("status") == -3) {
                        ToastUtil.showToast(OpenDoorActivity.this, "mac 地址不对");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("webinfo", e.toString());
            }
        }

    };

    /**
     * Socket client whose only active callback is onMessage; open, close and error do nothing.
     */
    private class WebSocketWorker extends WebSocketClient {

        public WebSocketWorker(URI serverUri, Draft draft) {
            super(serverUri, draft);
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
        }

        @Override
        public void onMessage(String message) {
            Bundle b = new Bundle();//存放数据
            b.putString("info", message);

            Message msg = new Message();
            msg.setData(b);

            handler.sendMessage(msg);
            Log.e("webinfo", message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {

        }

        @Override
        public void onError(Exception ex) {
        }
    }

    /**
     * Only the dialog closes here; the door image changes when handler gets a status 1 message
     * over the WebSocket.
     */
    @Override
    public void openDoorSuccess() {
        dialog.dismiss();
    }

    /**
     * Closes the dialog and shows the chooser again so another door can be tried; reason is not
     * used.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void openDoorFailed(String reason) {
        dialog.dismiss();
        showPop();
    }

    /**
     * Back finishes the screen and drops any Bluetooth link; the door image reopens the chooser,
     * or toasts when no doors were loaded.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        if (v == mIvBack) {
            finish();
            if (mBleService != null) {
                mBleService.disconnect();
                mBleService.release();
            }

        } else if (v == mIvOpenDoor) {
            if (mDoorAccessControlGridLists.isEmpty()) {
                ToastUtil.showToast(OpenDoorActivity.this, "暂无可控制的门禁");
            } else {
                showPop();
            }
        }
    }
}
