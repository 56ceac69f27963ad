/*
 * Runs a bound Android service that holds one GATT connection to a device and reports events as
 * broadcasts carrying the action constants below. Control flows from connect through
 * mGattCallback: a successful connection triggers service discovery, discovery triggers
 * setBleNotification, and each notification is rebroadcast with its bytes. mBluetoothGatt is
 * shared by the public methods and the callback thread. While it is set, a disconnect or a failed
 * status closes it and calls connect again for the same device.
 */
package com.belvovio.propro.util.blueTooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BleService extends Service {
    private final String TAG = BleService.class.getSimpleName();

    /**
     * Kept from the last connect call so the callback can reconnect to the same address.
     */
    private BluetoothDevice device;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Hex text of each notification value, appended in arrival order for the life of the service
     * instance.
     */
    private String receivedData = "";

    public final static String ACTION_GATT_CONNECTED =
            "com.belvovio.community.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED =
            "com.belvovio.community.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED =
            "com.belvovio.community.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE =
            "com.belvovio.community.ACTION_DATA_AVAILABLE";
    public final static String ACTION_CONNECTING_FAIL =
            "com.belvovio.community.ACTION_CONNECTING_FAIL";
    public final static String EXTRA_DATA =
            "com.belvovio.community.EXTRA_DATA";
    public final static String WRITE_SUCCESS =
            "com.belvovio.community.WRITE_SUCCESS";
    private int mConnectionState = 0;


    private final int STATE_DISCONNECTED = 0;
    private final int STATE_CONNECTING = 1;
    private final int STATE_CONNECTED = 2;


    /**
     * The read and write UUIDs are the same string, so notifications arrive on one characteristic
     * inside SERVICE_UUID and commands go to that same characteristic. DESCRIPTOR_UUID is the
     * descriptor that setBleNotification writes the enable-notification value into.
     */
    private final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private final UUID CHARACTERISTIC_READ_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private final UUID CHARACTERISTIC_WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final IBinder mBinder = new LocalBinder();

    /**
     * Lets a client in the same process that binds to the service call getService on the returned
     * binder and use this instance directly.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The connection is closed when clients unbind, so a later bind must call connect again
        // before any send method can succeed.
        release();
        return super.onUnbind(intent);
    }

    private void sendBleBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    private void sendBleBroadcast(String action, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action);
        // Only values from the notify characteristic carry EXTRA_DATA as raw bytes; any other
        // characteristic produces an intent with the action alone.
        if (CHARACTERISTIC_READ_UUID.equals(characteristic.getUuid())) {
            intent.putExtra(EXTRA_DATA, characteristic.getValue());
        }
        sendBroadcast(intent);
    }

    /**
     * Starts an asynchronous connection and returns true as soon as connectGatt is issued, not
     * once the link is up; the outcome arrives later through mGattCallback and the broadcasts it
     * sends.
     */
    public boolean connect(BluetoothAdapter bluetoothAdapter, String address) {
        this.bluetoothAdapter = bluetoothAdapter;
        if (bluetoothAdapter == null || TextUtils.isEmpty(address)) {
            return false;
        }
        // getRemoteDevice throws IllegalArgumentException for a malformed address rather than
        // returning null.
        device=this.bluetoothAdapter.getRemoteDevice(address);
        if (device == null) {
            return false;
        }

        // Replaces mBluetoothGatt; the callback's reconnect paths close the old object and set the
        // field to null before they get here.
        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);
        mConnectionState = STATE_CONNECTING;
        return true;
    }

    public void disconnect() {
        if (mBluetoothGatt == null) {
            return;
        }
        // Only requests the disconnect. When the callback then reports STATE_DISCONNECTED with
        // success, it closes the GATT and calls connect again, so this call alone does not end the
        // session.
        mBluetoothGatt.disconnect();
    }

    public void release() {
        if (mBluetoothGatt == null) {
            return;
        }
        // Once the field is null, the callback's disconnect branches return at their null check
        // without reconnecting, and the send methods return false.
        mBluetoothGatt.close();
        mBluetoothGatt = null;
    }

    /**
     * Must run after service discovery, because getService only sees services that have been
     * discovered; onServicesDiscovered calls it. A missing GATT, service or characteristic each
     * ends with ACTION_CONNECTING_FAIL.
     */
    public void setBleNotification() {
        if (mBluetoothGatt == null) {
            sendBleBroadcast(ACTION_CONNECTING_FAIL);
            Log.e("蓝牙", "获取mBluetoothGatt为NULL");
            return;
        }

        // Logs every discovered service UUID for comparison with SERVICE_UUID; the loop has no
        // other effect.
        for (int i = 0; i < mBluetoothGatt.getServices().size(); i++) {
            Log.e("蓝牙SERVICE_UUID--->" + i, mBluetoothGatt.getServices().get(i).getUuid().toString());
        }
        BluetoothGattService gattService = mBluetoothGatt.getService(SERVICE_UUID);
        if (gattService == null) {
            sendBleBroadcast(ACTION_CONNECTING_FAIL);
            Log.e("蓝牙", "获取gattService为NULL");
            return;
        }

        for (int i = 0; i < gattService.getCharacteristics().size(); i++) {
            Log.e("蓝牙READ_UUID--->" + i, gattService.getCharacteristics().get(i).getUuid().toString());
        }
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(CHARACTERISTIC_READ_UUID);
        if (gattCharacteristic == null) {
            sendBleBroadcast(ACTION_CONNECTING_FAIL);
            return;
        }

        BluetoothGattDescriptor clientConfig = gattCharacteristic.getDescriptor(DESCRIPTOR_UUID);
        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // writeDescriptor only queues the remote write. Local delivery to onCharacteristicChanged
        // is switched on only if that queueing succeeded, and notifications arrive only when both
        // are in place.
        if (mBluetoothGatt.writeDescriptor(clientConfig)) {
            mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);
        }
        Log.e("蓝牙1", clientConfig.getUuid() + "------");
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.e("蓝牙", "连接状态newState:" + newState + "////status:" + status);
            // A non-success status goes to the else branch, which reconnects without broadcasting
            // ACTION_GATT_DISCONNECTED.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    Log.e("蓝牙", "蓝牙已连接sssssss");
                    mConnectionState = STATE_CONNECTED;
                    sendBleBroadcast(ACTION_GATT_CONNECTED);
                    try {
                        // Holds the callback thread for 600 ms before discovery. If the sleep is
                        // interrupted, the catch skips discoverServices, so neither discovery nor
                        // notification setup follows.
                        Thread.sleep(600);

                        Log.i("蓝牙", "Attempting to start service discovery:" +
                                mBluetoothGatt.discoverServices());

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.e("蓝牙", "蓝牙断开sssssss");

                    mConnectionState = STATE_DISCONNECTED;
                    if (mBluetoothGatt == null) {
                        return;
                    }
                    // Clears the cached services through the non-public refresh method, so
                    // services are discovered afresh after the reconnect below.
                    refreshDeviceCache(mBluetoothGatt);
                    mBluetoothGatt.close();
                    mBluetoothGatt = null;
                    // The broadcast goes out before connect starts the next attempt to the same
                    // address, so receivers see the disconnect even though a reconnect follows at
                    // once.
                    sendBleBroadcast(ACTION_GATT_DISCONNECTED);

                    //断开连接时自动重连
                    connect(bluetoothAdapter, device.getAddress());


                }
            } else {

                // The failure path closes and reconnects like a clean disconnect but sends no
                // broadcast; if release has already set the GATT to null, nothing is retried.
                if (mBluetoothGatt == null) {
                    return;
                }
                refreshDeviceCache(mBluetoothGatt);
                mBluetoothGatt.close();
                mBluetoothGatt = null;
                Log.e("蓝牙", "蓝牙断开sssssss重连" + device.getAddress());
                connect(bluetoothAdapter, device.getAddress());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.e("蓝牙BluetoothGatt.status", "" + status);
            // setBleNotification runs first, so when the service or characteristic is missing,
            // receivers get ACTION_CONNECTING_FAIL followed by ACTION_GATT_SERVICES_DISCOVERED.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                setBleNotification();
                sendBleBroadcast(ACTION_GATT_SERVICES_DISCOVERED);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            sendBleBroadcast(ACTION_DATA_AVAILABLE, characteristic);


            // Receivers are notified before this append; for example, a value of bytes {0x0A,
            // 0xFF} adds "0AFF" to the field.
            receivedData += ByteUtils.byteArrayToHexString(characteristic.getValue());
            Log.e("蓝牙onCharacteristicRead中", "数据接收了哦" + ByteUtils.byteArrayToHexString(characteristic.getValue()));
        }


    };

    /**
     * Writes the whole array as one characteristic value and returns false without writing if
     * there is no GATT, service or characteristic. The returned flag comes from
     * writeCharacteristic and only tells whether the write was queued, not whether the device
     * received it.
     */
    public boolean sendData(byte[] client_order) {

        BluetoothGattService mGattService;
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt != null) {
            mGattService = gatt.getService(SERVICE_UUID);
        } else {
            mGattService = null;
        }
        if (mGattService == null) {
            Log.e("蓝牙", "发送失败1");
            return false;
        }
        BluetoothGattCharacteristic gattCharacteristic = mGattService.getCharacteristic(CHARACTERISTIC_WRITE_UUID);
        if (gattCharacteristic == null) {
            Log.e("蓝牙", "发送失败2");
            return false;
        }

        gattCharacteristic.setValue(client_order);
        Log.e("蓝牙", "发送成功");
        return gatt.writeCharacteristic(gattCharacteristic);// 发送命令

    }

    /**
     * Writes each hex string, in list order, as its own characteristic value, such as the strings
     * BlePacketUtil.writeEntity produces. A 500 ms sleep follows each write, so the calling thread
     * blocks for about half a second per packet.
     */
    public boolean sendData20(List<String> client_order) {

        BluetoothGattService mGattService;
        boolean result = true;
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt != null) {
            mGattService = gatt.getService(SERVICE_UUID);
        } else {
            mGattService = null;
        }
        if (mGattService == null) {
            Log.e("蓝牙", "发送失败1");
            return false;
        }
        BluetoothGattCharacteristic gattCharacteristic = mGattService.getCharacteristic(CHARACTERISTIC_WRITE_UUID);
        if (gattCharacteristic == null) {
            Log.e("蓝牙", "发送失败2");
            return false;
        }

        for (int i = 0; i < client_order.size(); i++) {
            try {
                gattCharacteristic.setValue(ByteUtils.hexString2Intger(client_order.get(i)));
                Log.e("蓝牙发送成功1", client_order.get(i));
                Log.e("蓝牙发送成功2", Arrays.toString(ByteUtils.hexString2Intger(client_order.get(i))));
                // The write sits on the left of && so it still runs after an earlier refusal: with
                // three packets where the second is refused, the third is still written and the
                // method returns false.
                result = gatt.writeCharacteristic(gattCharacteristic) && result;
                // An interrupt here comes after that packet's write, so the loop moves to the next
                // packet without the delay.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Log.e("蓝牙", "发送成功");
        return result;// 发送命令
    }

    /**
     * Runs the same paced loop as sendData20 but ignores the write results. Once the service and
     * characteristic exist, it broadcasts WRITE_SUCCESS and returns true, even if individual
     * writes were refused.
     */
    public boolean sendDataTest(List<String> client_order) {

        BluetoothGattService mGattService;
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt != null) {
            mGattService = gatt.getService(SERVICE_UUID);
        } else {
            mGattService = null;
        }
        if (mGattService == null) {
            Log.e("蓝牙", "发送失败1");
            return false;
        }
        BluetoothGattCharacteristic gattCharacteristic = mGattService.getCharacteristic(CHARACTERISTIC_WRITE_UUID);
        if (gattCharacteristic == null) {
            Log.e("蓝牙", "发送失败2");
            return false;
        }

        for (int i = 0; i < client_order.size(); i++) {
            try {
                gattCharacteristic.setValue(ByteUtils.hexString2Intger(client_order.get(i)));
                Log.e("蓝牙发送成功1", client_order.get(i));
                Log.e("蓝牙发送成功2", Arrays.toString(ByteUtils.hexString2Intger(client_order.get(i))));
                gatt.writeCharacteristic(gattCharacteristic);
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Log.e("蓝牙", "发送成功");
        sendBleBroadcast(WRITE_SUCCESS);
        return true;

    }


    /**
     * Calls BluetoothGatt's non-public refresh method by reflection; any exception, including the
     * method being absent on the platform, is caught and reported as false.
     */
    public boolean refreshDeviceCache(BluetoothGatt gatt) {
        if (gatt != null) {
            try {
                Method method = gatt.getClass().getMethod("refresh", new Class[0]);
                if (method != null) {
                    return ((Boolean) method.invoke(gatt, new Object[0])).booleanValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
