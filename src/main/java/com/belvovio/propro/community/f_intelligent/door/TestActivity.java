/*
 * A test screen whose six buttons exercise a Bluetooth LE link and a byte packet. The first button
 * checks the adapter, scans for a device by its name, binds and starts BleService, and registers a
 * receiver for the service's broadcasts. Two buttons send one fixed packet through the service,
 * and the others log that packet or a protocol string. The scan callback and the service
 * connection can each finish first, and the one that finishes second starts the connect. onDestroy
 * undoes the receiver registration and the binding.
 */
package com.belvovio.propro.community.f_intelligent.door;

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
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvovio.propro.R;
import com.belvovio.propro.util.ReferProtocolTest;
import com.belvovio.propro.util.blueTooth.BlePacketUtil;
import com.belvovio.propro.util.blueTooth.BleService;
import com.belvovio.propro.util.blueTooth.ByteUtils;

import java.util.Arrays;

public class TestActivity extends Activity {
    @Bind(R.id.bt1)
    Button bt1;
    @Bind(R.id.bt2)
    Button bt2;
    @Bind(R.id.bt3)
    Button bt3;
    @Bind(R.id.bt4)
    Button bt4;
    @Bind(R.id.bt5)
    Button bt5;
    @Bind(R.id.bt6)
    Button bt6;

    /**
     * ButterKnife.bind must come after setContentView, because the generated binder looks the
     * buttons up in the layout that was just inflated.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        ButterKnife.bind(this);
    }
    /**
     * Set when the scan finds the named device. onServiceConnected reads it to connect if the scan
     * finished before the binding did.
     */
    private BluetoothDevice mBluetoothDevice;
    private BluetoothAdapter mBtAdapter;
    private Button btnScan;
    /**
     * Request code that onActivityResult matches to resume scanning after the user turns Bluetooth
     * on.
     */
    private final int REQUEST_ENABLE_BT = 1;
    private final int PERMISSION_REQUEST_COARSE_LOCATION = 2;
    private BleService mBleService;
    private BroadcastReceiver mBleReceiver;
    /**
     * Tells onDestroy whether unbindService may be called, since unbinding a connection that was
     * never bound throws.
     */
    private boolean mServiceBound;
    /**
     * On API 23 and later, BLE scan results need location permission, so it is requested at
     * runtime when not yet granted. The answer comes back in onRequestPermissionsResult under
     * request code 2.
     */
    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Android M Permission check
            if (this.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    /**
     * Has three outcomes. With no adapter it shows a toast and stops. With Bluetooth off it asks
     * the user to turn it on, and scanning resumes in onActivityResult. Otherwise it scans at
     * once.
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
            return;
        }
        scanBleDevice();
    }

    /**
     * BIND_AUTO_CREATE creates the service for the binding. startService keeps the service alive
     * after the activity unbinds.
     */
    private void registerBleReceiver() {
        Intent gattServiceIntent = new Intent(this, BleService.class);
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        mServiceBound = true;
        startService(gattServiceIntent);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belvovio.community.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.belvovio.community.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.belvovio.community.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.belvovio.community.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.belvovio.community.ACTION_CONNECTING_FAIL");
        // Drops the receiver from an earlier click, so that pressing the first button again does
        // not register a second receiver that would handle each broadcast twice.
        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
        }
        mBleReceiver = new TestActivity.BleReceiver();
        registerReceiver(mBleReceiver, intentFilter);
    }


    //搜索蓝牙回调
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Calling equals on the literal handles devices that report a null name.
            if ("xyxy11".equals(device.getName())) {
                mBtAdapter.stopLeScan(mLeScanCallback);
                Log.e("蓝牙", "搜索蓝牙停止");
                mBluetoothDevice = device;
                bt1.setText(mBluetoothDevice.getName()+"///"+mBluetoothDevice.getAddress()+"////");
                // mBleService is assigned only in onServiceConnected, after the bind made in
                // registerBleReceiver; until then onServiceConnected connects to the stored device.
                if (mBleService != null) {
                    mBleService.connect(mBtAdapter, mBluetoothDevice.getAddress());
                }
            }
        }
    };

    /**
     * Stopping first lets a repeated call restart the scan instead of stacking it on a running
     * one. Each call posts its own stop timer, so a call at 0 s and another at 15 s both end at 20
     * s, and the second scan runs only 5 s.
     */
    private void scanBleDevice() {
        Log.e("蓝牙", "搜索蓝牙");
        mBtAdapter.stopLeScan(mLeScanCallback);
        mBtAdapter.startLeScan(mLeScanCallback);
        // stop scanning after 20 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtAdapter.stopLeScan(mLeScanCallback);
                Log.e("蓝牙", "搜索蓝牙停止20s");
            }
        }, 20000);
    }

    /**
     * These field initializers run when the activity is constructed, before onCreate. The hex text
     * goes through ByteUtils.strTo16 and then hexString2Intger to give the packet bytes that the
     * second, third and sixth buttons use.
     */
    String s = "55aa002d3837383134310bbb8609051b0006050f051e03050509040908031c0b74080619057d010d1c0d000b71150507030d727b74757209070fd9ffff";

    String sss16 = ByteUtils.strTo16(s);
    byte[] sss = ByteUtils.hexString2Intger(sss16);
    /**
     * Fixed inputs that ccccc joins into a protocol string.
     */
    String devNo = "878141";
    String code = "3003";
    String num = "200";
    String uid = "12#12432";
    String uMac = "866158034280627";
    String start = "55aa";
    String end = "ffff";

    /**
     * RequiresApi is only a lint marker; it does not stop this method from running on lower API
     * levels.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @OnClick({R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6})
    public void onViewClicked(View view) {
        // The second and sixth buttons send the same packet, through sendData20 and sendDataTest.
        // Both silently do nothing until the service is bound.
        switch (view.getId()) {
            case R.id.bt1:
                initBle();
                registerBleReceiver();
                break;
            case R.id.bt2:
                if (mBleService != null) {
                    mBleService.sendData20(BlePacketUtil.writeEntity(sss));
                }
                break;
            case R.id.bt3:
                Log.e("蓝牙发送bytes", Arrays.toString(sss));
                break;
            case R.id.bt4:
                Log.e("蓝牙发送bytes", sss16);
                break;
            case R.id.bt5:
                ccccc();
                break;
            case R.id.bt6:
                Log.e("蓝牙发送bytesbt6", sss16);
                if (mBleService != null) {
                    mBleService.sendDataTest(BlePacketUtil.writeEntity(sss));
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void ccccc() {
        // The length is the character count written as a decimal string. For example, "12#12432"
        // (8) plus "&" (1) plus the 15-digit uMac gives "24".
        String uidAndMac=uid+"&"+uMac;
        String uidLen=uidAndMac.length()+"";
        String protocol=start+ByteUtils.strTo16(uidAndMac.length()+"")+ByteUtils.strTo16(devNo)
                +ByteUtils.strTo16("3003")+ByteUtils.strTo16("200")+ByteUtils.strTo16(uidAndMac)+"///"+end;
        Log.e("sssffff", ReferProtocolTest.getProtocol("878141",3003,0x86,"12#12472"
                        +"&"+"21413197-3C07-4E65-913F-4325ECEAC107"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as the user declining to turn Bluetooth on, ends
        // here without scanning.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                scanBleDevice();
                break;
        }
    }

    //蓝牙连接服务监听
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast works only when the service returns its LocalBinder, which means it runs in
            // the same process.
            mBleService = ((BleService.LocalBinder) iBinder).getService();
            if (mBluetoothDevice != null) {
                mBleService.connect(mBtAdapter, mBluetoothDevice.getAddress());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The system calls this when the service is lost unexpectedly, not on unbindService.
            // Clearing the field makes the send buttons skip sending.
            mBleService = null;
        }
    };

    /**
     * This method does not call stopService, so a service started in registerBleReceiver is not
     * stopped here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
        }
        if (mServiceBound) {
            unbindService(mServiceConnection);
            mServiceBound = false;
        }
        mBleService = null;
    }

    /**
     * Handles only the five action strings added to the filter in registerBleReceiver. Any other
     * action falls through the switch unhandled.
     */
    private class BleReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A switch on a null String throws, so a missing action has to be caught before the
            // switch.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "com.belvovio.community.ACTION_GATT_CONNECTED":
                    Toast.makeText(TestActivity.this, "蓝牙已连接", Toast.LENGTH_SHORT).show();
                    Log.e("蓝牙", "蓝牙已连接");
                    break;
                case "com.belvovio.community.ACTION_GATT_DISCONNECTED":
                    Toast.makeText(TestActivity.this, "蓝牙已断开", Toast.LENGTH_SHORT).show();
                    Log.e("蓝牙", "蓝牙已断开1");
                    mBleService.release();
                    break;
                case "com.belvovio.community.ACTION_CONNECTING_FAIL":
                    Toast.makeText(TestActivity.this, "蓝牙已断开", Toast.LENGTH_SHORT).show();
                    Log.e("蓝牙", "蓝牙已断开2");
                    mBleService.disconnect();
                    break;
                case "com.belvovio.community.ACTION_DATA_AVAILABLE":
                    // The received bytes are read from the extra and logged as hex text.
                    byte[] value = intent.getByteArrayExtra("com.belvovio.community.EXTRA_DATA");
                    Log.e("蓝牙", "收到的数据：" + ByteUtils.byteArrayToHexString(value));
                    break;
            }
        }
    }
}
