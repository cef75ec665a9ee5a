/*
 * Reads the current game settings and shows them as rows in a custom toast, then stops itself.
 * onCreate picks the mute label, maps mode indices to label strings for either performance modes
 * or power-saving modes, and asks CommonDataInterface for the current mode with a StatusCallback
 * whose code is 0 for performance and 1 for power saving. applyPerformanceMode either resets a
 * mode to NORMAL (code 2) or stores its label and requests the GOS manager (code 3). showToast
 * builds the layout, hides rows whose label is -1, shows the toast and calls stopSelf.
 */
package com.samsung.android.game.gamehome.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.gos.GOSManagerWrapper;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.gos.PowerSavingMode;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.VolumeControlUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.common.CommonDataInterface;

import gos.TokenRequestCallback;

import java.util.HashMap;

import statustoast.StatusCallback;

public class StatusToastService extends Service {
    public Context context;
    public boolean performanceSupported;

    /**
     * These hold string resource ids. The value -1 tells showToast to hide that row, and onCreate
     * starts the performance and clear-background labels at -1.
     */
    public int muteTextRes;
    public int performanceTextRes;
    public int clearBgTextRes;

    /**
     * The keys are boxed mode indices and the values are string resource ids. Which mode family
     * fills it depends on performanceSupported.
     */
    public HashMap modeTextMap;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service only works as a started service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        performanceTextRes = -1;
        clearBgTextRes = -1;
        context = getApplicationContext();
        performanceSupported = SettingData.isPerformanceModeAvailable(context);

        // The mute setting read depends on whether per-app volume control is supported. In either
        // case an active mute shows the OFF label under the game sound title.
        if (VolumeControlUtil.isSupportApplicationVolumeControl()) {
            muteTextRes = SettingData.isGameMuteOn(context) ?
                    R.string.MIDS_GH_SBODY_OFF : R.string.MIDS_GH_SBODY_ON;
        } else {
            muteTextRes = SettingData.isMuteOnLaunchOn(context) ?
                    R.string.MIDS_GH_SBODY_OFF : R.string.MIDS_GH_SBODY_ON;
        }

        modeTextMap = new HashMap();
        if (performanceSupported) {
            modeTextMap.put(PerformanceMode.NORMAL.getIndex(), R.string.IDS_EL_OPT_NORMAL);
            modeTextMap.put(PerformanceMode.HIGH.getIndex(), R.string.IDS_CAM_BODY_HIGH);
            modeTextMap.put(PerformanceMode.SAVE_POWER.getIndex(),
                    R.string.DREAM_GH_BUTTON_SAVE_POWER_22);
        } else {
            // Unmanaged, standard, smart and custom all share the same disabled label. Only the
            // two saving modes have their own labels.
            modeTextMap.put(PowerSavingMode.UNMANAGED.getIndex(),
                    R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
            modeTextMap.put(PowerSavingMode.STANDARD.getIndex(),
                    R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
            modeTextMap.put(PowerSavingMode.POWER_SAVING.getIndex(),
                    R.string.MIDS_GH_OPT_SAVE_POWER);
            modeTextMap.put(PowerSavingMode.EXTREME_SAVING.getIndex(),
                    R.string.MIDS_GH_OPT_SAVE_MAXIMUM_POWER);
            modeTextMap.put(PowerSavingMode.SMART.getIndex(),
                    R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
            modeTextMap.put(PowerSavingMode.CUSTOM.getIndex(),
                    R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
        }

        if (performanceSupported) {
            CommonDataInterface.getPerformanceMode(context, new StatusCallback(this, 0));
        } else {
            CommonDataInterface.getPowerSavingMode(context, new StatusCallback(this, 1));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After being killed, the service is not recreated, so no toast is shown later without a
        // new start.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("StatusToastService is destroyed");
    }

    public static void applyPerformanceMode(StatusToastService service, PerformanceMode curr) {
        // These three mode names are not labelled here. Instead, the mode is switched to NORMAL,
        // and the result goes to a StatusCallback with code 2.
        if (curr.getName().equals("Disabled")
                || curr.getName().equals("Custom_Launcher")
                || curr.getName().equals("Custom_Tuner")) {
            CommonDataInterface.setPerformanceMode(service.context, PerformanceMode.NORMAL,
                    new StatusCallback(service, 2));
        } else {
            // The index of curr must be a key put in onCreate, because a missing key returns null
            // and the unboxing cast throws.
            service.performanceTextRes = (int) service.modeTextMap.get(curr.getIndex());
            GOSManagerWrapper.getGOSManager(service.context, new TokenRequestCallback(5, service.context,
                    new StatusCallback(service, 3)));
        }
    }

    public static void showToast(StatusToastService service) {
        LayoutInflater inflater = (LayoutInflater) service.context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.toast_layout, null);

        View viewMute = layout.findViewById(R.id.item_mute);
        View viewPerformance = layout.findViewById(R.id.item_performance);
        View viewClearBg = layout.findViewById(R.id.item_clearbg);

        service.setToastItem(viewMute, R.string.DREAM_GH_BUTTON_GAME_SOUND_22, service.muteTextRes);
        // A label that is still -1 means no mode was recorded, so that row is hidden instead of
        // showing an invalid string.
        if (service.performanceTextRes == -1) {
            viewPerformance.setVisibility(View.GONE);
        } else {
            service.setToastItem(viewPerformance, R.string.DREAM_GH_BUTTON_GAME_PERFORMANCE_22,
                    service.performanceTextRes);
        }
        if (service.clearBgTextRes == -1) {
            viewClearBg.setVisibility(View.GONE);
        } else {
            service.setToastItem(viewClearBg, R.string.DREAM_GHUB_SBODY_CLEAR_BACKGROUND_ABB_CHN,
                    service.clearBgTextRes);
        }

        Toast toast = new Toast(service.context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        // The service stops right after queuing the toast, so each start produces at most one
        // toast.
        service.stopSelf();
    }

    /**
     * Fills one toast row by looking up its title and value TextViews inside the given view and
     * setting both strings through the service context.
     */
    public final void setToastItem(View view, int titleRes, int valueRes) {
        ((TextView) view.findViewById(R.id.toast_item_title)).setText(context.getString(titleRes));
        ((TextView) view.findViewById(R.id.toast_item_value)).setText(context.getString(valueRes));
    }
}
