/** Stand-in for FastBle (com.clj.fastble), not served: a scanned BLE device and its advertised name. */
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final String name;

    public BleDevice(BluetoothDevice device, String name) {
        this.device = device;
        this.name = name;
    }

    public BluetoothDevice getDevice() { return device; }

    public String getName() { return name != null ? name : device.getName(); }

    public String getMac() { return device.getAddress(); }
}
