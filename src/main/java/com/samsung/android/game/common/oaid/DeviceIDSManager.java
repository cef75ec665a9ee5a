/*
 * Binds one shared DeviceIDSManager to an external device ID service and offers OAID and VAID
 * lookups through the binder it gets back. Callers go through getDeviceIDSManager, which creates
 * the manager on first use and passes the request to bindService. bindStatus, mConnection and
 * mPendingListeners are guarded by the lock on mPendingListeners; together they make a request
 * that arrives during a bind wait in a queue instead of binding again. When the connection
 * arrives, takeListeners drains that queue with the caller's listener first, the OAID is cached in
 * preferences, and the listeners are told of success. The getters read the binder set on
 * connection and return null when the call throws.
 */
package com.samsung.android.game.common.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;

import deviceid.DeviceIdServiceProxy;
import deviceid.IDeviceIdService;

public class DeviceIDSManager {
    /**
     * NONE and BOUND are the only states ever assigned; a bind in flight shows as NONE with a
     * non-null mConnection.
     */
    private static final int NONE = 0;
    private static final int BOUND = 2;
    /**
     * Static, so every getDeviceIDSManager call shares one manager and one binder.
     */
    private static DeviceIDSManager sDeviceIDSManager = null;
    private static IDeviceIdService sDeviceIDSBinder = null;
    private int bindStatus;
    private ServiceConnection mConnection = null;
    /**
     * Holds listeners that arrived during a bind in flight; the list is also the lock for
     * bindStatus and mConnection.
     */
    private final List<DeviceIDSBindListener> mPendingListeners = new ArrayList<>();

    private DeviceIDSManager() {
        LogUtil.d("DeviceIDSManager is created");
        sDeviceIDSManager = this;
        bindStatus = NONE;
    }

    /**
     * Synchronized on the class so that two first calls cannot create two managers; the
     * application context keeps the binding from being tied to a passed-in activity.
     */
    public static synchronized void getDeviceIDSManager(Context context, DeviceIDSBindListener listener) {
        final Context applicationContext = context.getApplicationContext();
        if (sDeviceIDSManager == null) {
            sDeviceIDSManager = new DeviceIDSManager();
        }
        sDeviceIDSManager.bindService(applicationContext, listener);
    }

    public void bindService(final Context appContext, final DeviceIDSBindListener deviceIDSBindListener) {
        // A bind already in progress: wait for its result instead of binding again.
        synchronized (mPendingListeners) {
            if (bindStatus != BOUND && mConnection != null) {
                mPendingListeners.add(deviceIDSBindListener);
                return;
            }
        }
        // Already bound: the caller is answered at once, on its own thread, without binding again.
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
                // A binder from the same process yields the interface directly; otherwise a proxy
                // wraps the remote binder.
                if (iBinder != null) {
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
                // Sets BOUND and collects the queued listeners plus this caller's before any
                // callback runs, so a request that arrives now takes the direct success path.
                final List<DeviceIDSBindListener> listeners = takeListeners(deviceIDSBindListener, BOUND);
                boolean reported = false;
                try {
                    if (sDeviceIDSBinder != null) {
                        String oaid = ((DeviceIdServiceProxy) sDeviceIDSBinder).getOaid();

                        // Only a non-empty OAID overwrites the cached device_oaid value.
                        if (oaid != null && !oaid.isEmpty()) {
                            PreferenceUtil.putString(appContext, "device_oaid", oaid);
                        }
                        // Success is reported only when a binder was obtained. A null binder
                        // produces neither callback; an exception from getOaid reports failure.
                        reported = true;
                        for (DeviceIDSBindListener listener : listeners) {
                            listener.onBindSuccess(sDeviceIDSManager);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If a listener's own onBindSuccess throws, reported stops a failure from
                    // going to listeners already told of success.
                    if (!reported) {
                        for (DeviceIDSBindListener listener : listeners) {
                            listener.onBindFail();
                        }
                    }
                }
                LogUtil.i("onDeviceIDServiceConnected");
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                // Resetting under the lock lets the next bindService start a fresh bind instead of
                // queuing behind a dead connection.
                synchronized (mPendingListeners) {
                    bindStatus = NONE;
                    mConnection = null;
                }
                appContext.unbindService(this);
                LogUtil.i("onDeviceIDServiceDisconnected");
            }
        };

        // Set before calling bindService, so callers that arrive during the bind are queued rather
        // than binding a second time.
        synchronized (mPendingListeners) {
            mConnection = deviceIDServiceConnection;
        }
        try {
            // A false return means the system could not bind, so the connection never fires; the
            // listeners are failed here and the state goes back to NONE.
            if (!appContext.bindService(intent, deviceIDServiceConnection, Context.BIND_AUTO_CREATE)) {
                for (DeviceIDSBindListener listener : takeListeners(deviceIDSBindListener, NONE)) {
                    listener.onBindFail();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            for (DeviceIDSBindListener listener : takeListeners(deviceIDSBindListener, NONE)) {
                listener.onBindFail();
            }
        }
    }

    /**
     * Sets the new status; on NONE it also drops the connection so a later bind can start. Returns
     * a copy of the queue with first at index 0: first A with B and C queued gives [A, B, C].
     * Copying and then clearing under the lock lets callbacks run outside the lock, and each
     * queued listener leaves the queue once.
     */
    private List<DeviceIDSBindListener> takeListeners(DeviceIDSBindListener first, int status) {
        final List<DeviceIDSBindListener> listeners;
        synchronized (mPendingListeners) {
            bindStatus = status;
            if (status == NONE) {
                mConnection = null;
            }
            listeners = new ArrayList<>(mPendingListeners);
            mPendingListeners.clear();
        }
        listeners.add(0, first);
        return listeners;
    }

    /**
     * Despite its name, this asks the service for a VAID keyed by the given string, the same call
     * that getVAID makes.
     */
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
