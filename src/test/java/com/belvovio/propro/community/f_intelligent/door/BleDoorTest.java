/*
 * Drives the app's Bluetooth door opening through Robolectric's Bluetooth shadows, on top of the
 * base setup that starts the backend and logs a resident in. bluetoothOn then enables the adapter
 * and binds BleService, so the screens under test can scan. Each test hands scan results to the
 * one registered LE scan callback, lets connect publish the lock's GATT service and report a
 * connection, and then compares the bytes the app last wrote with a frame built by
 * ReferProtocolTest.getProtocol. The offline test also checks the backend log from a mark onward,
 * to show that no remote opening request went out.
 */
package com.belvovio.propro.community.f_intelligent.door;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.community.f_intelligent.IntelligentTestBase;
import com.belvovio.propro.community.f_intelligent.door.open_door.OpenDoorActivity;
import com.belvovio.propro.util.ReferProtocolTest;
import com.belvovio.propro.util.blueTooth.BleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** I3 without a network (the door opened over Bluetooth) and I25, the Bluetooth test bench; the lock is Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class BleDoorTest extends IntelligentTestBase {

    /**
     * The default adapter, looked up again for each test; lock() and the scan-callback lookups
     * both read it.
     */
    private BluetoothAdapter adapter;

    @Before
    public void bluetoothOn() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BleService service = Robolectric.setupService(BleService.class);
        // Registering this binder makes the app's bindService for BleService connect to the
        // instance built above; without it the screens would get no service to drive the scan and
        // the writes through.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleService.class), service.onBind(null));
    }

    /** A lock in range with the name it advertises, whose GATT service FFE0/FFE1 the app writes to. */
    private BluetoothDevice lock(String name) {
        // Every lock uses this one address, so the advertised name set next is the only thing that
        // tells two scanned locks apart.
        BluetoothDevice lock = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(lock).setName(name);
        return lock;
    }

    private static BluetoothGatt connect(BluetoothDevice lock) {
        // get(0) takes the first GATT the app opened on this device, so the app must already have
        // called connectGatt, or this throws.
        BluetoothGatt gatt = shadowOf(lock).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        // 2902 is the standard client characteristic configuration descriptor, which the app needs
        // in order to turn on notifications for FFE1.
        c.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(c);
        shadowOf(gatt).addDiscoverableService(service);
        // The service is made discoverable before the connection is reported, so service
        // discovery, which the app starts once connected, finds FFE0/FFE1.
        shadowOf(lock).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        return gatt;
    }

    @Test
    public void offlineTheDoorOpensOverBluetooth() {
        // With no active network the screen must take the Bluetooth path instead of the
        // remote-opening request.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit()
                .putString("data", "[{\"lockName\":\"1栋1单元门\",\"uId\":[\"1201ab\"],\"devCode\":\"MJ0001878141\"}]").commit();
        int mark = b.log.size();
        OpenDoorActivity door = open(OpenDoorActivity.class);
        // An always-true condition lets the screen's posted work run, so the LE scan is registered
        // before its callback is fetched.
        Net.until(() -> true);
        // A lock named "xy01" is ignored: the scan stays registered, because
        // getSingleLeScanCallback on the next line would fail if none were left.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(lock("xy01"), -40, new byte[0]);
        BluetoothDevice lock = lock("mj01");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(lock, -40, new byte[0]);
        // Finding the accepted lock "mj01" stops the scan, which removes every LE scan callback.
        assertTrue(shadowOf(adapter).getLeScanCallbacks().isEmpty());
        BluetoothGatt gatt = connect(lock);
        Net.until(() -> shadowOf(gatt).getLatestWrittenBytes() != null && door.findViewById(R.id.iv_open_door).getBackground() != null
                && shadowOf(door.findViewById(R.id.iv_open_door).getBackground()).getCreatedFromResId() == R.drawable.img_kaimen_men_open);
        // the frame goes out as its hex text, 20 bytes a write; the last write ends the frame
        String frame = ReferProtocolTest.getProtocol("878141", 3003, 0, "1201&mac-1");
        String tail = new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.US_ASCII);
        // Example: a 90-character frame goes out as writes of 20, 20, 20, 20 and 10, so the last
        // write is 10 characters long.
        assertEquals(frame.length() % 20, tail.length());
        assertTrue(tail.endsWith("ffff"));
        // Scans the whole log from the mark, so any remote opening request at all, even one that
        // failed, would fail the test.
        for (int i = mark; i < b.log.size(); i++) assertFalse(b.log.get(i).path.equals("/wyOwner/openDoorRemote.do"));
    }

    @Test
    public void benchFindsItsLockAndItsFrameBuilderMatchesTheFixedPacket() {
        TestActivity bench = open(TestActivity.class);
        // the bench's fixed packet is the frame of lock 878141, command 3003, random byte 0x86 and its uid&mac
        assertEquals(bench.s, ReferProtocolTest.getProtocol("878141", 3003, 0x86, "12#12472&21413197-3C07-4E65-913F-4325ECEAC107"));
        bench.findViewById(R.id.bt5).performClick();
        Net.until(() -> true);
        bench.findViewById(R.id.bt1).performClick();
        Net.until(() -> true);
        BluetoothDevice lock = lock("xyxy11");
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(lock, -40, new byte[0]);
        // The bench writes the scanned device's name and address, joined by slashes, into the
        // button's text.
        assertEquals("xyxy11///00:11:22:33:44:55////", ((Button) bench.findViewById(R.id.bt1)).getText().toString());
        BluetoothGatt gatt = connect(lock);
        Net.until(() -> true);
        bench.findViewById(R.id.bt6).performClick();
        String tail = new String(shadowOf(gatt).getLatestWrittenBytes(), StandardCharsets.US_ASCII);
        // The last write is the tail chunk of the fixed packet, so it has to be a suffix of s.
        assertTrue(bench.s.endsWith(tail));
    }
}
