/**
 * Stand-in for FastBle (com.clj.fastble), not served: a BLE device layer over the Android GATT API.
 * Scanning reports the devices in radio range, which a test adds with {@link #addNearbyDevice}.
 * Connecting, service discovery, notify and write go through BluetoothDevice.connectGatt and the
 * BluetoothGatt it gives (under Robolectric a test plays the device with its Bluetooth shadows:
 * connection change, discoverable services). A notification from the device arrives through the
 * GATT callback; {@link #pushNotification} delivers one as the device would. Callbacks run on the
 * main thread.
 */
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final List<BleDevice> NEARBY = new ArrayList<>();
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Link> links = new HashMap<>();
    private Application context;
    private int operateTimeout = 5000;
    private Runnable scanning;

    /** One device's GATT connection and the callbacks waiting on it. */
    private class Link extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        BluetoothGatt gatt;
        boolean connected;
        boolean activeDisconnect;
        final Map<String, BleNotifyCallback> notifies = new HashMap<>();
        final Map<String, BleWriteCallback> writes = new HashMap<>();

        Link(BleDevice device, BleGattCallback callback) {
            this.device = device;
            this.callback = callback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            main.post(() -> {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!g.discoverServices()) fail(g, status);
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    links.remove(device.getMac());
                    if (connected) callback.onDisConnected(activeDisconnect, device, g, status);
                    else callback.onConnectFail(device, new BleException(status, "connection failed"));
                    connected = false;
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            main.post(() -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    fail(g, status);
                    return;
                }
                connected = true;
                callback.onConnectSuccess(device, g, status);
            });
        }

        private void fail(BluetoothGatt g, int status) {
            links.remove(device.getMac());
            g.close();
            callback.onConnectFail(device, new BleException(status, "service discovery failed"));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            final byte[] value = c.getValue();
            main.post(() -> {
                BleNotifyCallback cb = notifies.get(c.getUuid().toString());
                if (cb != null) cb.onCharacteristicChanged(value);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            final byte[] value = c.getValue();
            main.post(() -> {
                BleWriteCallback cb = writes.remove(c.getUuid().toString());
                if (cb == null) return;
                // Always reports one packet of one; FastBle by default splits data longer than 20
                // bytes and reports each packet's number and the total.
                if (status == BluetoothGatt.GATT_SUCCESS) cb.onWriteSuccess(1, 1, value);
                else cb.onWriteFailure(new BleException(status, "write failed"));
            });
        }
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /** Test hook: a device comes into radio range (scans report it). */
    public static synchronized void addNearbyDevice(BleDevice device) {
        NEARBY.add(device);
    }

    /** Test hook: the device sends a notification on a characteristic. */
    public void pushNotification(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data) {
        Link link = links.get(device.getMac());
        BluetoothGattCharacteristic c = characteristic(link, serviceUuid, characteristicUuid);
        if (c == null) return;
        c.setValue(data);
        link.onCharacteristicChanged(link.gatt, c);
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * Ignored in this stub; FastBle turns its logging on or off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /**
     * Ignored in this stub, so a failed connection is never retried; FastBle retries it count
     * times, intervalMillis apart.
     */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        return this;
    }

    /**
     * Ignored in this stub, so a connection attempt never times out here; FastBle reports a
     * connect failure once millis pass.
     */
    public BleManager setConnectOverTime(long millis) {
        return this;
    }

    public int getOperateTimeout() {
        return operateTimeout;
    }

    /**
     * Stored only in this stub: no notify or write here ever times out, unlike FastBle, where this
     * bounds each operation.
     */
    public void setOperateTimeout(int millis) {
        operateTimeout = millis;
    }

    public void scan(final BleScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            callback.onScanStarted(false);
            return;
        }
        cancelScan();
        callback.onScanStarted(true);
        final List<BleDevice> found = new ArrayList<>();
        // Unlike FastBle, which scans the radio for the set scan time and reports devices as it
        // finds them, this stub reports every added device at once on the next main-thread turn.
        scanning = () -> {
            scanning = null;
            synchronized (BleManager.class) {
                found.addAll(NEARBY);
            }
            for (BleDevice d : found) callback.onScanning(d);
            callback.onScanFinished(found);
        };
        main.post(scanning);
    }

    public void cancelScan() {
        if (scanning != null) {
            main.removeCallbacks(scanning);
            scanning = null;
        }
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        Link link = new Link(device, callback);
        links.put(device.getMac(), link);
        link.gatt = device.getDevice().connectGatt(context, false, link);
        if (link.gatt == null) {
            links.remove(device.getMac());
            callback.onConnectFail(device, new BleException(-1, "gatt is null"));
        }
    }

    public boolean isConnected(BleDevice device) {
        Link link = device == null ? null : links.get(device.getMac());
        return link != null && link.connected;
    }

    public BluetoothGatt getBluetoothGatt(BleDevice device) {
        Link link = device == null ? null : links.get(device.getMac());
        return link != null && link.connected ? link.gatt : null;
    }

    public void notify(BleDevice device, String serviceUuid, String characteristicUuid, BleNotifyCallback callback) {
        Link link = device == null ? null : links.get(device.getMac());
        BluetoothGattCharacteristic c = characteristic(link, serviceUuid, characteristicUuid);
        if (c == null) {
            callback.onNotifyFailure(new BleException(-1, "characteristic not found"));
            return;
        }
        link.gatt.setCharacteristicNotification(c, true);
        BluetoothGattDescriptor d = c.getDescriptor(CCCD);
        if (d != null) {
            d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            link.gatt.writeDescriptor(d);
        }
        link.notifies.put(c.getUuid().toString(), callback);
        // Reported at once, whatever the descriptor write does; FastBle waits for the descriptor
        // write to finish before reporting success.
        callback.onNotifySuccess();
    }

    public void write(BleDevice device, String serviceUuid, String characteristicUuid, byte[] data, BleWriteCallback callback) {
        Link link = device == null ? null : links.get(device.getMac());
        BluetoothGattCharacteristic c = characteristic(link, serviceUuid, characteristicUuid);
        if (c == null || data == null) {
            callback.onWriteFailure(new BleException(-1, "characteristic not found or no data"));
            return;
        }
        c.setValue(data);
        link.writes.put(c.getUuid().toString(), callback);
        boolean started;
        try {
            started = link.gatt.writeCharacteristic(c);
        } catch (RuntimeException e) {
            started = false;
        }
        if (!started) {
            link.writes.remove(c.getUuid().toString());
            callback.onWriteFailure(new BleException(-1, "write not started"));
        }
    }

    public void disconnect(BleDevice device) {
        Link link = device == null ? null : links.get(device.getMac());
        if (link != null) {
            link.activeDisconnect = true;
            link.gatt.disconnect();
        }
    }

    public void disconnectAllDevice() {
        for (Link link : new ArrayList<>(links.values())) {
            link.activeDisconnect = true;
            link.gatt.disconnect();
        }
    }

    public void destroy() {
        cancelScan();
        for (Link link : new ArrayList<>(links.values())) link.gatt.close();
        links.clear();
    }

    private static BluetoothGattCharacteristic characteristic(Link link, String serviceUuid, String characteristicUuid) {
        if (link == null || !link.connected) return null;
        BluetoothGattService s = link.gatt.getService(UUID.fromString(serviceUuid));
        return s == null ? null : s.getCharacteristic(UUID.fromString(characteristicUuid));
    }
}
