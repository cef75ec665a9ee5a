/*
 * Runs performance reads and writes on DexObtainPerformanceInfo worker threads and relays their
 * results to one listener through a Handler. The callbacks therefore arrive on the thread that
 * built this object. Each operation goes through sync(), which calls the listener's onStart(mode)
 * directly, then starts a worker for that mode and tracks it. stop() drops queued results and
 * interrupts every tracked worker. Mode bytes are 0 for a full read and 1 for a game sync, plus
 * MODE_SAVE, MODE_RESTORE and MODE_TEMP.
 */
package com.samsung.android.game.gamehome.dex.perforamnce;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.gamehome.dex.perforamnce.model.DexPerformanceModelItem;

import java.util.LinkedList;
import java.util.List;

public class DexPerformanceSync {
    private static final String TAG = DexPerformanceSync.class.getSimpleName();
    private Handler handler;
    /**
     * Holds the workers started by sync(). Each call adds one entry, and stop() empties the list.
     */
    List<DexObtainPerformanceInfo> infos;
    private OnPerformanceSyncListener onPerformanceSyncListener;

    public DexPerformanceSync(@NonNull OnPerformanceSyncListener onPerformanceSyncListener) {
        this.infos = new LinkedList<>();
        this.onPerformanceSyncListener = onPerformanceSyncListener;
        initHandler();
    }

    private void initHandler() {
        // Created without a Looper, so it binds to the constructing thread's Looper; that thread
        // must have one.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d(TAG, "handleMessage: " + msg.what);
                // 1: common mode, 2: models, 3: finished, 4: failed
                switch (msg.what) {
                    case 2:
                        if (msg.obj instanceof List) {
                            onPerformanceSyncListener.onModelsPerformanceReceive((List<DexPerformanceModelItem>) msg.obj);
                        }
                        break;
                    case 1:
                        Log.d(TAG, "handleMessage: obj" + msg.obj);
                        if (msg.obj instanceof PerformanceMode) {
                            onPerformanceSyncListener.onPerformanceModeReceive((PerformanceMode) msg.obj);
                        }
                        break;
                    case 3:
                        if (msg.obj instanceof Byte) {
                            onPerformanceSyncListener.onFinish((Byte) msg.obj);
                        }
                        break;
                    case 4:
                        // A failure stops every worker and drops their queued messages before the
                        // listener hears of it.
                        stop();
                        if (msg.obj instanceof DexObtainPerformanceInfo.OnFailData) {
                            onPerformanceSyncListener.onFail(((DexObtainPerformanceInfo.OnFailData) msg.obj));
                        }
                        break;
                    default:
                        // Any other message code is treated as a programming error and thrown as
                        // an Error.
                        throw new Error();
                }
                // Releases the payload so the recycled Message no longer holds the list or the
                // mode.
                msg.obj = null;
            }
        };
    }

    public void syncAllPerformance(Context context) {
        sync(context, (byte) 0, null);
    }

    public void syncGamePerformance(Activity context, PerformanceMode performance) {
        sync(context, (byte) 1, performance);
    }

    public void save(Context context, PerformanceMode performance) {
        save(context, performance, MODE_SAVE);
    }

    public void save(Context context, PerformanceMode performance, byte modeSave) {
        sync(context, modeSave, performance);
    }

    /**
     * onStart runs on the caller's thread before the worker starts, so any listener state it sets
     * is in place before a result message can be handled.
     */
    private void sync(Context context, byte mode, PerformanceMode performance) {
        onPerformanceSyncListener.onStart(mode);
        DexObtainPerformanceInfo info = new DexObtainPerformanceInfo(context, handler, mode);
        info.setPerformance(performance);
        info.start();
        infos.add(info);
    }

    /**
     * Removing callbacks first discards results the workers have already queued; each worker is
     * then released and interrupted.
     */
    public void stop() {
        handler.removeCallbacksAndMessages(null);
        for (DexObtainPerformanceInfo sync : infos) {
            if (sync != null) {
                sync.release();
                if (!sync.isInterrupted()) {
                    sync.interrupt();
                }
            }
        }
        infos.clear();
    }

    public void restore(Context context, PerformanceMode mode) {
        sync(context, MODE_RESTORE, mode);
    }

    /**
     * Modes 0 and 1 are passed as literals by syncAllPerformance and syncGamePerformance.
     */
    public static final byte MODE_SAVE = 2;
    public static final byte MODE_TEMP = 4;
    public static final byte MODE_RESTORE = 3;

    public interface OnPerformanceSyncListener {
        void onPerformanceModeReceive(PerformanceMode performanceMode);

        void onModelsPerformanceReceive(List<DexPerformanceModelItem> dexPerformanceModelItems);

        void onFail(DexObtainPerformanceInfo.OnFailData failData);

        void onFinish(byte mode);

        void onStart(byte mode);
    }
}
