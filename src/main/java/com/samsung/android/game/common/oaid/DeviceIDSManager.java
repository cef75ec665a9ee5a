package com.samsung.android.game.common.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;

import deviceid.DeviceIdServiceProxy;
import deviceid.IDeviceIdService;

/**
 * Process-wide single instance wrapping a bind to the device ID service. The binder is kept
 * statically, and a fetched OAID is cached in preferences under "device_oaid".
 */
public class DeviceIDSManager {
    private static final int NONE = 0;
    private static final int BOUND = 2;
    private static DeviceIDSManager sDeviceIDSManager = null;
    private static IDeviceIdService sDeviceIDSBinder = null;
    private int bindStatus;

    private DeviceIDSManager() {
        LogUtil.d("DeviceIDSManager is created");
        sDeviceIDSManager = this;
        bindStatus = NONE;
    }

    /**
     * Synchronized so concurrent first calls create one instance. The application context is used
     * so the long-lived connection does not hold an Activity.
     */
    public static synchronized void getDeviceIDSManager(Context context, DeviceIDSBindListener listener) {
        final Context applicationContext = context.getApplicationContext();
        if (sDeviceIDSManager == null) {
            sDeviceIDSManager = new DeviceIDSManager();
        }
        sDeviceIDSManager.bindService(applicationContext, listener);
    }

    public void bindService(final Context appContext, final DeviceIDSBindListener deviceIDSBindListener) {
        // Already bound: report success at once without binding again.
        if (bindStatus == BOUND) {
            deviceIDSBindListener.onBindSuccess(sDeviceIDSManager);
            return;
        }
        final Intent intent = new Intent(IDeviceIdService.class.getName());
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        final ServiceConnection deviceIDServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                final IDeviceIdService deviceIdService;
                if (iBinder != null) {
                    // A local interface is returned only when the service object lives in this
                    // process. Otherwise the raw binder is wrapped in a proxy.
                    final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
                    if (queryLocalInterface != null && queryLocalInterface instanceof IDeviceIdService) {
                        deviceIdService = (IDeviceIdService) queryLocalInterface;
                    } else {
                        DeviceIdServiceProxy deviceIdServiceProxy = new DeviceIdServiceProxy();
                        deviceIdService = deviceIdServiceProxy;
                        deviceIdServiceProxy.remote = iBinder;
                    }
                } else {
                    deviceIdService = null;
                }
                sDeviceIDSBinder = deviceIdService;
                bindStatus = BOUND;
                try {
                    if (sDeviceIDSBinder != null) {
                        String oaid = ((DeviceIdServiceProxy) sDeviceIDSBinder).getOaid();

                        // Only a non-empty OAID overwrites the cached value, so an earlier value
                        // survives an empty reply.
                        if (oaid != null && !oaid.isEmpty()) {
                            PreferenceUtil.putString(appContext, "device_oaid", oaid);
                        }
                        // Success is reported only when a binder was obtained. A null binder, or
                        // an exception from getOaid, produces neither callback.
                        deviceIDSBindListener.onBindSuccess(sDeviceIDSManager);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i("onDeviceIDServiceConnected");
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Resetting the status makes the next bindService call bind again.
                // sDeviceIDSBinder keeps its last value.
                bindStatus = NONE;
                LogUtil.i("onDeviceIDServiceDisconnected");
            }
        };

        try {
            // A false return means the service could not be bound, so the listener is told at
            // once.
            if (!appContext.bindService(intent, deviceIDServiceConnection, Context.BIND_AUTO_CREATE)) {
                bindStatus = NONE;
                deviceIDSBindListener.onBindFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceIDSBindListener.onBindFail();
        }
    }

    public String getAAID(String aaid) {
        String vaid = null;
        try {
            vaid = ((DeviceIdServiceProxy)sDeviceIDSBinder).getVaid(aaid);
            if (!vaid.isEmpty()) {
                LogUtil.d("getVAID: = " + vaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vaid;
    }

    /**
     * These getters return null when there is no binder or the call throws. Exceptions are
     * printed, not passed on.
     */
    public String getOAID() {
        String oaid = null;
        try {
            oaid = ((DeviceIdServiceProxy)sDeviceIDSBinder).getOaid();
            if (!oaid.isEmpty()) {
                LogUtil.d("checkOAId : mDeviceOAID = " + oaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return oaid;
    }

    public String getVAID(String packageName) {
        String vaid = null;
        try {
            vaid = ((DeviceIdServiceProxy)sDeviceIDSBinder).getVaid(packageName);
            if (!vaid.isEmpty()) {
                LogUtil.d("getVAID: = " + vaid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vaid;
    }
}
