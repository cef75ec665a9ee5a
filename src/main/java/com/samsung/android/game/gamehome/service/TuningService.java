/*
 * A service that, when created, builds a TuningController from itself and the application context,
 * then requests the GOS manager with a GosCallback (code 1) that carries that controller. It
 * refuses binding and is not recreated after being killed.
 */
package com.samsung.android.game.gamehome.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.samsung.android.game.common.gos.GOSManagerWrapper;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.common.GosCallback;

import tuning.TuningController;

public class TuningService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.i("TuningService is created");
        Context context = getApplicationContext();

        // The controller gets both the service instance and the application context. The
        // GosCallback is its only holder in this code.
        TuningController controller = new TuningController(this, context);
        GOSManagerWrapper.getGOSManager(context, new GosCallback(context, controller, 1));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("TuningService is destroyed");
    }
}
