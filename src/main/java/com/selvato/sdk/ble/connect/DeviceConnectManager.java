/*
 * Runs automatic Bluetooth HID auto-connection. It scans for a named device type, connects to the
 * first close-enough match and retries until a limit is reached. startAutoConnect stores a
 * DeviceSetting and starts a BLE scan, or classic discovery when BLE is unsupported. Scan results
 * pass through name, address and distance checks into connectHidDevice, which stops scanning and
 * runs the device's connect on a background thread. Two runnables on the LApplication handler
 * guard the session: the scan timeout reports to the setting's listener, and the connect timeout
 * rescans until the retry limit. The session ends when ServiceManager reports a matching input
 * device or stopAutoConnect is called.
 */
package com.selvato.sdk.ble.connect;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import core.bluetooth.ble.utils.BleSupportUtils;

import com.selvato.sdk.app.LApplication;
import com.selvato.sdk.ble.bean.InputDevice;
import com.selvato.sdk.config.Config;
import com.selvato.sdk.inject.ServiceManager;
import com.selvato.sdk.inject.bean.Device;
import com.selvato.sdk.log.LogUtils;

import core.inject.input.device.InputDeviceManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class DeviceConnectManager {
    private static final String TAG = DeviceConnectManager.class.getSimpleName();
    private final static DeviceConnectManager instance = new DeviceConnectManager();
    private final BluetoothAdapter mBluetoothAdapter;
    /**
     * MACs already seen in the current scan session, so each device is considered at most once
     * until stopScan or connectHidDevice clears the map.
     */
    private final Map<String, InputDevice> deviceMap = new HashMap<>();
    /**
     * Number of connect timeouts in the current session; reset by startAutoConnect and compared
     * against getMaxScanCount.
     */
    private int mCurConnectCount;
    private boolean mIsScanning;
    private DeviceSetting mCurDeviceSetting;
    /**
     * True from startAutoConnect until a matching input device connects; it gates rescans and the
     * end-of-session handling.
     */
    private boolean startConnected;
    /**
     * Runs device connect calls on the "device_connect_task" thread; stopAutoConnect drops any
     * that are still queued.
     */
    private Handler taskHandler;
    private HandlerThread handlerThread;

    private DeviceConnectManager() {
        handlerThread = new HandlerThread("device_connect_task");
        handlerThread.start();
        taskHandler = new Handler(handlerThread.getLooper());

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device connecting through ServiceManager can end the active session; disconnects are
        // ignored.
        ServiceManager.getInstance().addInputDeviceListener(new InputDeviceManager.InputDeviceListener() {
            @Override
            public void onDeviceConnected(Device device) {
                notifyInputDeviceChange(device.getName());
            }

            @Override
            public void onDeviceDisconnected() {

            }
        });
    }

    /**
     * A name passes only if it contains one of the three markers and, when a device type is set,
     * also contains that type. Example: "SELVATO-K1" passes with type "K1", fails with type "K2",
     * and "GENERIC" always fails. With no current setting every name fails.
     */
    private boolean checkDeviceTypeValid(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (mCurDeviceSetting != null) {
            String deviceType = mCurDeviceSetting.getDeviceType();
            LogUtils.i(TAG, "checkDeviceTypeValid deviceType:" + deviceType
                    + " ,deviceName:" + name);
            if (name.contains("SELVATO") || name.contains("BTP") || name.contains("BEITONG")) {
                if (!TextUtils.isEmpty(deviceType)) {
                    return name.contains(deviceType);
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean checkDistanceValid(double distance) {
        // Strict comparison: a distance equal to the maximum is rejected; also false when no
        // session is active.
        return mCurDeviceSetting != null && distance < (double) mCurDeviceSetting.getMaxDistance();
    }

    /**
     * Precondition: mCurDeviceSetting is non-null, because its connect timeout is read at the end.
     */
    private void connectHidDevice(InputDevice device) {
        // Scanning ends before connecting, so the scan timeout must not fire on a session that has
        // moved on to connecting.
        LApplication.removeHandlerCallbacks(scanTimeoutRunnable);
        stopScan();
        deviceMap.clear();
        unregisterBleDiscoveryReceiver();

        taskHandler.post(device::connect);


        LogUtils.i("DeviceConnectManager connect " + device);
        LApplication.removeHandlerCallbacks(connectTimeoutRunnable);
        // If no matching input device is reported before this delay, connectTimeoutRunnable
        // retries or gives up.
        LApplication.postDelayed(connectTimeoutRunnable,
                mCurDeviceSetting.getConnectTimeout());
    }

    public static DeviceConnectManager getInstance() {
        return instance;
    }

    /**
     * Ends the session only while one is running and the connected name matches the configured
     * type, or when no type is set. It cancels both timers without calling the scan-timeout
     * listener.
     */
    private void notifyInputDeviceChange(String name) {
        if (!startConnected || TextUtils.isEmpty(name)) {
            return;
        }
        LogUtils.i(TAG, "notifyInputDeviceChange " + name);
        if (mCurDeviceSetting != null
                && !TextUtils.isEmpty(mCurDeviceSetting.getDeviceType())
                && !name.contains(mCurDeviceSetting.getDeviceType())) {
            return;
        }
        startConnected = false;
        LApplication.removeHandlerCallbacks(scanTimeoutRunnable);
        LApplication.removeHandlerCallbacks(connectTimeoutRunnable);
        stopScan();
    }

    private void registerBleDiscoveryReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        LApplication.getContext().registerReceiver(mFastConnectReceiver, filter);
    }

    /**
     * Returns early while a scan is already marked running, and in that case the scan timeout is
     * not re-armed. Precondition: mCurDeviceSetting is non-null. Exceptions are only logged.
     */
    private void startScan() {
        try {
            if (mIsScanning) {
                LogUtils.i(TAG, "mIsScanning ...");
                return;
            }
            if (BleSupportUtils.isBleSupported(LApplication.getContext())) {
                BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
                // A report delay of 1000 ms batches results, so they arrive through
                // onBatchScanResults about once a second rather than one by one.
                ScanSettings settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .setReportDelay(1000)
                        .setUseHardwareBatchingIfSupported(false)
                        .build();
                List<ScanFilter> filters = new ArrayList<>();
                filters.add(new ScanFilter.Builder().setServiceUuid(null).build());
                scanner.startScan(filters, settings, scanCallback);
                LogUtils.d(TAG, "scanner.startScan ...");
                mIsScanning = true;
            } else {
                mIsScanning = true;
                LogUtils.d(TAG, "mBluetoothAdapter.startDiscovery ...");
                // Fallback for devices without BLE: classic discovery, whose results reach
                // mFastConnectReceiver.
                registerBleDiscoveryReceiver();
                mBluetoothAdapter.startDiscovery();
            }
            LApplication.postDelayed(scanTimeoutRunnable,
                    mCurDeviceSetting.getScanTimeout());
        } catch (Exception e) {
            LogUtils.e(TAG, "startScanBluetooth err" + e);
            e.printStackTrace();
        }
    }

    /**
     * Can be called repeatedly: a receiver that is not registered is ignored, and the LE scanner
     * is stopped only while mIsScanning is set. Clearing deviceMap lets every device be considered
     * again in the next scan.
     */
    private void stopScan() {
        LogUtils.i(TAG, "stopScan");
        unregisterBleDiscoveryReceiver();
        deviceMap.clear();
        try {
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            if (mIsScanning) {
                mIsScanning = false;
                BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
                scanner.stopScan(scanCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterBleDiscoveryReceiver() {
        try {
            LApplication.getContext().unregisterReceiver(mFastConnectReceiver);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns null when the adapter has no bonded devices or a NullPointerException is thrown (for
     * example, no adapter). If the reflective call fails partway, it returns the connected devices
     * collected before the failure.
     */
    public List<BluetoothDevice> getConnectDevices() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Set<BluetoothDevice> bondeDevices = adapter.getBondedDevices();
            if (bondeDevices != null && bondeDevices.size() > 0) {
                List<BluetoothDevice> deviceList = new ArrayList<>();
                try {
                    //使用反射方法调用蓝牙设备的连接状态
                    Method method;
                    method = BluetoothDevice.class.getDeclaredMethod("isConnected");
                    method.setAccessible(true);
                    for (BluetoothDevice device : bondeDevices) {
                        boolean isConnected = (boolean) method.invoke(device);
                        if (isConnected) {
                            deviceList.add(device);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return deviceList;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isEnable() {
        if (mBluetoothAdapter == null) {
            return false;
        }
        return mBluetoothAdapter.isEnabled();
    }

    /**
     * Returns the result of removeBond only when the device's bond state is not 10; otherwise
     * false. An invalid MAC string makes getRemoteDevice throw.
     */
    public boolean removeBound(String mac) {
        BluetoothDevice rmtDevice = mBluetoothAdapter.getRemoteDevice(mac);
        if (rmtDevice != null && rmtDevice.getBondState() != 10) {
            return rmtDevice.removeBond();
        } else {
            return false;
        }
    }

    /**
     * false turns Bluetooth off if it is on; true, while it is off, asks the user through the
     * system enable screen, started as a new task because the context is not an activity.
     */
    public void setEnable(boolean closeEnable) {
        if (!closeEnable && mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.disable();
        } else if (closeEnable) {
            if (!mBluetoothAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LApplication.getContext().startActivity(intent);
            }
        }
    }

    /**
     * Switching to a different setting stops the old session first and starts the new one 300 ms
     * later on the LApplication handler. Passing the same or the first setting starts at once.
     */
    public void startAutoConnect(DeviceSetting deviceSetting) {
        if (deviceSetting == null) {
            return;
        }
        if (mCurDeviceSetting != null && mCurDeviceSetting != deviceSetting) {
            stopAutoConnect(mCurDeviceSetting);
            LApplication.postDelayed(() -> {
                mCurConnectCount = 0;
                mCurDeviceSetting = deviceSetting;
                startConnected = true;
                startScan();
            },300);
        } else {
            mCurConnectCount = 0;
            mCurDeviceSetting = deviceSetting;
            startConnected = true;
            startScan();
        }
    }

    /**
     * Acts only on the setting currently in use, so a stale caller cannot stop a newer session.
     * The listener is cleared first, so no timeout callback reaches it afterwards.
     */
    public void stopAutoConnect(DeviceSetting deviceSetting) {
        if (mCurDeviceSetting == deviceSetting) {
            mCurDeviceSetting.setScanTimeoutListener(null);
            mCurDeviceSetting = null;
            LApplication.removeHandlerCallbacks(scanTimeoutRunnable);
            LApplication.removeHandlerCallbacks(connectTimeoutRunnable);
            stopScan();
            if (taskHandler != null){
                taskHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Receives the batched LE results, and at most one connect is started per batch.
     */
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            LogUtils.i("onBatchScanResults results size:" + results.size());
            for (ScanResult result : results) {
                if (result.getScanRecord() == null) {
                    continue;
                }
                String deviceName = result.getDevice().getName();
                if (!checkDeviceTypeValid(deviceName)) {
                    continue;
                }
                // Turns RSSI into an estimated distance: rssi -79 gives power 79, then
                // 10^((79-59)/20) = 10^1 = 10, which is checked against getMaxDistance.
                double power = (double) Math.abs(result.getRssi());
                double distance = Math.pow(10.0, (power - 59.0) / (10.0 * 2.0));
                BluetoothDevice device = result.getDevice();
                LogUtils.i(TAG, "ble scan name="+device.getName()+", device.getAddress()="+device.getAddress()
                        +", mCurDeviceSetting.getDeviceAddress()="+ mCurDeviceSetting.getDeviceAddress());
                // With a pinned address, only that device can connect; otherwise the first valid,
                // close-enough device in the batch does.
                if (!TextUtils.isEmpty(mCurDeviceSetting.getDeviceAddress())) {
                    if (device.getAddress().equals(mCurDeviceSetting.getDeviceAddress())) {
                        if (checkDistanceValid(distance)) {
                            String mac = device.getAddress();
                            if (TextUtils.isEmpty(mac) || deviceMap.containsKey(mac)) {
                                // This return leaves the whole batch, not just this result.
                                return;
                            }
                            InputDevice bondDevice = new InputDevice(mac, device.getName());
                            deviceMap.put(mac, bondDevice);
                            LogUtils.i(TAG, "connectHidDevice1:" + device.getAddress());
                            connectHidDevice(bondDevice);
                        }
                    }
                } else if (checkDistanceValid(distance)) {
                    InputDevice bondDevice = new InputDevice(device.getAddress(), device.getName());
                    deviceMap.put(device.getAddress(), bondDevice);
                    LogUtils.i(TAG, "connectHidDevice2:" + device.getAddress());
                    connectHidDevice(bondDevice);
                    // Stops after the first connect so a batch cannot start several connections.
                    return;
                }
            }
        }
    };

    /**
     * Stops scanning, then tells the setting's listener; the connect timeout is not involved here.
     */
    private final Runnable scanTimeoutRunnable = () -> {
        LogUtils.i(TAG, "scan timeout ...");
        synchronized(DeviceConnectManager.this) {
            stopScan();
            if (mCurDeviceSetting != null && mCurDeviceSetting.getScanTimeoutListener() != null) {
                mCurDeviceSetting.getScanTimeoutListener().onScanTimeout();
            }
        }
    };

    /**
     * Example with getMaxScanCount 3: the first and second timeouts restart scanning, and the
     * third reports to the scan-timeout listener. A non-empty Config.handleName skips the retry
     * and reports at once.
     */
    private final Runnable connectTimeoutRunnable = () -> {
        //如果连接超时就重新开始搜索和连接
        mCurConnectCount++;
        if (startConnected && TextUtils.isEmpty(Config.handleName)
                && mCurConnectCount < mCurDeviceSetting.getMaxScanCount() ) {
            // startConnected is checked again when the task runs, because a matching device may
            // have connected in the meantime.
            LApplication.excuteHigh(()->{
                if (startConnected) {
                    startScan();
                }
            });
            return;
        }
        if (mCurDeviceSetting != null && mCurDeviceSetting.getScanTimeoutListener() != null) {
            mCurDeviceSetting.getScanTimeoutListener().onScanTimeout();
        }
    };

    /**
     * Handles classic-discovery results when BLE is unsupported. A null action makes the switch
     * throw a NullPointerException, which the catch absorbs.
     */
    private final BroadcastReceiver mFastConnectReceiver = new BroadcastReceiver() {
        @Override
        @SuppressLint({"DefaultLocale"})
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    String action = intent.getAction();
                    switch (action) {
                        case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                            LogUtils.d("ACTION_DISCOVERY_STARTED...");
                            break;
                        case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                            LogUtils.d("ACTION_DISCOVERY_FINISHED...");
                            // The current discovery run is only cancelled here and is not
                            // restarted; the scan timeout still ends the session.
                            mBluetoothAdapter.cancelDiscovery();
                            break;
                        case BluetoothDevice.ACTION_FOUND:
                            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                            if (device == null) {
                                return;
                            }
                            String mac = device.getAddress();
                            if (TextUtils.isEmpty(mac) || deviceMap.containsKey(mac)) {
                                return;
                            }
                            final InputDevice bondDevice = new InputDevice(mac, device.getName());
                            // The MAC is recorded before the delayed check, so a device rejected
                            // there is not reconsidered until stopScan clears the map.
                            deviceMap.put(mac, bondDevice);
                            // Waits 2000 ms, then reads the name again and checks that scanning is
                            // still active before matching the type and the pinned address.
                            LApplication.postDelayed(() -> {
                                String name = device.getName();
                                if (!mIsScanning || !checkDeviceTypeValid(name)) {
                                    return;
                                }
                                LogUtils.d("DeviceConnectManager found " + device.getName() + " " + mac);
                                String pinMac = mCurDeviceSetting.getDeviceAddress();
                                if (TextUtils.isEmpty(pinMac) || pinMac.equals(mac)){
                                    connectHidDevice(bondDevice);
                                }
                            }, 2000L);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

        }
    };
}
