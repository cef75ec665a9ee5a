/*
 * Runs one performance-mode task on a background thread, chosen by the mode byte passed at
 * construction: read the current mode, switch to the custom launcher mode, or write a preset mode.
 * Every step goes through asynchronous CommonDataInterface callbacks. Reading and switching then
 * go on to build a sorted list of per-game model items from the home items and the per-package
 * custom levels. Results and failures are posted to the Handler with HANDLE_* codes, and finishing
 * or failing calls release(). For the save modes, performanceMode must be set before start(), or
 * run() does nothing.
 */
package com.samsung.android.game.gamehome.dex.perforamnce;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.gos.AppPerformanceInfo;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.common.callback.CommonDataCallback;
import com.samsung.android.game.gamehome.common.callback.CommonDataError;
import com.samsung.android.game.gamehome.dex.perforamnce.model.DexPerformanceModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class DexObtainPerformanceInfo extends Thread {
    private static final    String  TAG = "DexObtainPerformanceInfo";
    /**
     * The three save-type modes take the same path through save(). They differ only in the mode
     * byte echoed back in the HANDLE_FINISH message and in OnFailData.
     */
    public static final     byte    MODE_SYNC_ALL = 0, MODE_SYNC_GAME = 1, MODE_SAVE = 2, MODE_RESTORE = 3, MODE_SAVE_WHITHOUT_CLOSE = 4;
    /**
     * Message payloads: HANDLE_OBTAIN_PERFORMANCE carries the PerformanceMode, HANDLE_OBTAIN_MODEL
     * the model list, HANDLE_FINISH the mode byte (boxed), and HANDLE_FAIL an OnFailData.
     */
    public static final        byte    HANDLE_OBTAIN_PERFORMANCE = 1;
    public static final        byte    HANDLE_OBTAIN_MODEL = 2;
    public static final        byte    HANDLE_FINISH = 3;
    public static final        byte    HANDLE_FAIL = 4;
    private final           byte    mode;
    private Context     context;
    private Handler     handler;
    /**
     * Public, so it can be set directly or through setPerformance. The sync modes overwrite it
     * with the callback result, and isCustom() and OnFailData read it.
     */
    public PerformanceMode performanceMode;

    protected DexObtainPerformanceInfo(Context context, Handler handler, byte mode) {
        super();
        this.context = context;
        this.handler = handler;
        this.mode = mode;
    }

    /**
     * Once this runs, every step that checks context returns early and no further messages are
     * posted, so a late callback has no effect.
     */
    public void release() {
        context = null;
        handler = null;
    }

    @Override public void run() {
        // Interrupting the thread before it starts skips all work, and the callbacks check the
        // flag again.
        if (isInterrupted()) {
            return;
        }
        if (mode == MODE_SYNC_ALL) {
            initPerformanceMode();
        } else if (mode == MODE_SYNC_GAME) {
            setCustomMode();
        } else if ((mode == MODE_SAVE || mode == MODE_RESTORE || mode == MODE_SAVE_WHITHOUT_CLOSE) && performanceMode != null) {
            save();
        }
    }

    private void save() {
        if (context == null) {
            return;
        }
        CommonDataInterface.setPerformanceMode(context, performanceMode, new CommonDataCallback<PerformanceMode>() {
            @Override
            public void onSuccess(PerformanceMode performanceMode) {
                Log.d(TAG, "onSuccess: set");
                // The save path stops here; no model list is built for it.
                onFinish();
            }

            @Override
            public void onFail(CommonDataError error) {
                Log.e(TAG, "onFail: error:" + error);
                super.onFail(error);
                DexObtainPerformanceInfo.this.onFail(OnFailData.SET_PERFORMANCE);
            }
        });
    }

    private void setCustomMode() {
        if (context == null) {
            return;
        }
        CommonDataInterface.setPerformanceMode(context, PerformanceMode.CUSTOM_LAUNCHER, new CommonDataCallback<PerformanceMode>() {
            @Override
            public void onSuccess(PerformanceMode performanceMode) {
                Log.d(TAG, "onSuccess: set");
                // The result is stored first so that isCustom() sees the custom mode when the
                // model items are built. This path never posts HANDLE_OBTAIN_PERFORMANCE.
                DexObtainPerformanceInfo.this.performanceMode = performanceMode;
                initModel();
            }

            @Override
            public void onFail(CommonDataError error) {
                super.onFail(error);
                Log.e(TAG, "onFail: error:" + error);
                DexObtainPerformanceInfo.this.onFail(OnFailData.SET_CUSTOM_MODE);
            }
        });
    }

    private void initPerformanceMode() {
        if (context == null) {
            return;
        }
        CommonDataInterface.getPerformanceMode(context, new CommonDataCallback<PerformanceMode>() {
            @Override
            public void onSuccess(PerformanceMode performanceMode) {
                if (isInterrupted()) {
                    return;
                }
                DexObtainPerformanceInfo.this.performanceMode = performanceMode;
                if (handler != null) {
                    // The mode is posted before initModel runs, so the receiver gets the
                    // performance mode, then the model, then the finish message.
                    handler.obtainMessage(DexObtainPerformanceInfo.HANDLE_OBTAIN_PERFORMANCE, performanceMode).sendToTarget();
                }
                initModel();
            }

            @Override
            public void onFail(CommonDataError error) {
                super.onFail(error);
                DexObtainPerformanceInfo.this.onFail(OnFailData.GET_PERFORMANCE);
                // The error code becomes the message of an exception, which is used only for
                // logging.
                Log.e(TAG, "onFail: ", new IllegalAccessException(error.getErrorCode()));
            }
        });
    }

    private void onFinish() {
        if (handler != null) {
            handler.obtainMessage(HANDLE_FINISH, mode).sendToTarget();
        }
        release();
    }

    private void onFail(byte failType) {
        if (handler != null) {
            handler.obtainMessage(HANDLE_FAIL, new OnFailData(mode, failType, performanceMode)).sendToTarget();
        }
        release();
    }

    private void initModel() {
        if (context == null) {
            return;
        }

        CommonDataInterface.getCustomPerformancePackageInfoList(context, new CommonDataCallback<List<AppPerformanceInfo>>() {
            @Override
            public void onSuccess(List<AppPerformanceInfo> performanceInfoList) {
                Log.d(TAG, "updateModel: onSuccess: " + performanceInfoList);
                if (isInterrupted()) {
                    // An interrupt here returns without onFinish or onFail, so the handler gets no
                    // closing message and release() is not called.
                    return;
                }

                initModel(performanceInfoList);

                // This is reached even when initModel returned early on an empty home list, so
                // HANDLE_FINISH can arrive without any HANDLE_OBTAIN_MODEL.
                onFinish();
            }

            @Override
            public void onFail(CommonDataError error) {
                super.onFail(error);
                DexObtainPerformanceInfo.this.onFail(OnFailData.GET_CUSTOM_LIST);
            }
        });
    }

    private void initModel(@Nullable List<AppPerformanceInfo> performanceInfoList) {
        // The home item list is read synchronously on this thread, unlike the callback-based
        // calls.
        List<HomeItem> items = CommonDataInterface.getHomeItemListExcludePromotion();

        Log.d(TAG, "updateModel: fill model ");

        if (items == null || items.isEmpty()) {
            return;
        }

        List<DexPerformanceModelItem> models = createModel(items, createModelHash(performanceInfoList));

        if (isInterrupted()) {
            return;
        }
        if (handler != null) {
            handler.obtainMessage(HANDLE_OBTAIN_MODEL, models).sendToTarget();
        }
    }

    /**
     * Maps package name to custom level, and the last entry wins for a duplicate package. It
     * returns null for a null or empty list or on interrupt, and createModel treats null as "no
     * filtering".
     */
    @Nullable
    private HashMap<String, PerformanceMode> createModelHash(List<AppPerformanceInfo> performanceInfoList) {
        if (performanceInfoList == null || performanceInfoList.isEmpty()) {
            return null;
        }

        HashMap<String, PerformanceMode> hash = new HashMap<>(performanceInfoList.size());
        for (AppPerformanceInfo info : performanceInfoList) {
            if (info == null) {
                continue;
            }
            if (isInterrupted()) {
                return null;
            }

            hash.put(info.getPkgName(), info.getPerformanceLevel());
        }
        return hash;
    }

    /**
     * With a non-null map, only home items whose package is in the map are kept, each with its
     * mapped level. With null, every item is kept unchanged. Example: items A, B, C with map {B:
     * x} give just B at level x. It returns null if interrupted or if context was cleared
     * mid-loop.
     */
    private List<DexPerformanceModelItem> createModel(List<HomeItem> items, @Nullable HashMap<String, PerformanceMode> performanceInfoList) {
        List<DexPerformanceModelItem> models = new ArrayList<>(items.size());
        for (HomeItem item : items) {
            if (isInterrupted() || context == null) {
                return null;
            }
            String                packageName = item.getPackageName();
            String                app_name    = PackageUtil.getLabel(context, packageName);
            // isCustom() is evaluated per item, from the performanceMode stored by the earlier
            // callback.
            DexPerformanceModelItem modelItem   = new DexPerformanceModelItem(packageName, app_name, isCustom());
            if (performanceInfoList != null) {
                PerformanceMode settingsMode = performanceInfoList.get(modelItem.getPackageName());
                if (settingsMode == null) {
                    continue;
                } else {
                    modelItem.setPerformanceLevel(settingsMode);
                }
            }
            models.add(modelItem);
        }

        // Sorts in place before returning.
        sort(models);
        return models;
    }

    private boolean isCustom() {
        return performanceMode == PerformanceMode.CUSTOM_LAUNCHER || performanceMode == PerformanceMode.CUSTOM_TUNER;
    }

    /**
     * Null titles sort first. Other titles use String.compareTo, which is case-sensitive, so "Zed"
     * comes before "apple".
     */
    private static void sort(List<DexPerformanceModelItem> models) {
        Collections.sort(models, new Comparator<DexPerformanceModelItem>() {
            @Override
            public int compare(DexPerformanceModelItem o1, DexPerformanceModelItem o2) {
                String title1 = o1.getTitle();
                String title2 = o2.getTitle();
                if (title1 != null && title2 != null) {
                    return title1.compareTo(title2);
                } else {
                    return title1 == null ? (title2 == null ? 0 : -1) : 1;
                }
            }
        });
    }

    /**
     * Needed before start() for the save modes, since run() reads the field when deciding whether
     * to call save().
     */
    public void setPerformance(PerformanceMode performanceMode) {
        this.performanceMode = performanceMode;
    }

    /**
     * Payload of HANDLE_FAIL. failType names the step that failed, and performanceMode is the
     * field's value at that moment, which may be null, for example when the very first read fails.
     */
    public static class OnFailData {
        public static final byte GET_PERFORMANCE = 0;
        public static final byte GET_CUSTOM_LIST = 1;
        public static final byte SET_PERFORMANCE = 2;
        public static final byte SET_CUSTOM_MODE = 3;
        final               byte mode;
        final               byte failType;
        final PerformanceMode performanceMode;

        public OnFailData(byte mode, byte failType, PerformanceMode performanceMode) {
            this.mode = mode;
            this.performanceMode = performanceMode;
            this.failType = failType;
        }

        /**
         * Yields three newline-terminated lines for logging.
         */
        @Override public String toString() {
            return "mode:" + mode + "\n" + "failType:" + failType + "\n" + "performanceMode:" + performanceMode + "\n";
        }
    }
}
