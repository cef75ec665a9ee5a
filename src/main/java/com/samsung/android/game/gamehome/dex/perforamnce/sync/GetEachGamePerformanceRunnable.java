/*
 * Builds the list of installed games together with their stored performance levels, labels them,
 * sorts them by title and posts the list to the listener. It fetches per-package performance info
 * and maps each package name to its level. It then walks the installed home items, keeping only
 * those found in that map, or all of them when there is no map. isInterrupted is checked at
 * several points so a cancel stops the work early. A null list is posted on failure, when nothing
 * is installed, or on a notified cancel.
 */
package com.samsung.android.game.gamehome.dex.perforamnce.sync;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.gos.AppPerformanceInfo;
import com.samsung.android.game.common.gos.PerformanceMode;
import com.samsung.android.game.common.utility.HandlerUtil;
import com.samsung.android.game.common.utility.LogUtil;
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

public class GetEachGamePerformanceRunnable extends BaseSyncRunnable {
    /**
     * Set before submission; read only by isCustom.
     */
    private PerformanceMode commonPerformance;

    public GetEachGamePerformanceRunnable() {
        super(EType.GetEachGamePerformance);
    }

    @Override
    protected void execute(@NonNull final Context context) {
        CommonDataInterface.getCustomPerformancePackageInfoList(context, new CommonDataCallback<List<AppPerformanceInfo>>() {
            @Override
            public void onSuccess(List<AppPerformanceInfo> modelItems) {
                LogUtil.d("updateModel: onSuccess: " + modelItems);
                if (!isInterrupted()) { // stops once the listener has been cleared
                    List<HomeItem> installedList = CommonDataInterface.getInstalledHomeItemList();
                    LogUtil.d("updateModel: fill model ");
                    List<DexPerformanceModelItem> modelList = null;
                    // No installed games yields a null model rather than an empty list.
                    if (installedList != null && !installedList.isEmpty()) {

                        final HashMap<String, PerformanceMode> modelHash = createModelHash(modelItems); // game that is installed, and has their custom performance, can display
                        modelList = createModel(context, installedList, modelHash);

                    }
                    // Also reached after an interruption inside the helpers, but sendToMainModel
                    // then drops the result because the listener is null.
                    sendToMainModel(modelList);

                }
            }

            @Override
            public void onFail(CommonDataError error) {
                super.onFail(error);
                // A failure is posted as null, the same as a notified cancel.
                sendToMainModel(null);

            }
        });
    }

    /**
     * Returns null for a null or empty info list and when interrupted mid-loop. A null map makes
     * createModel keep every installed game.
     */
    private HashMap<String, PerformanceMode> createModelHash(List<AppPerformanceInfo> modelItems) {
        HashMap<String, PerformanceMode> modelHash = null;
        if (modelItems != null && !modelItems.isEmpty()) {
            modelHash = new HashMap<>(modelItems.size());
            for (AppPerformanceInfo item : modelItems) {
                if (item != null) {
                    if (isInterrupted()) {
                        return null;
                    }
                    // Null entries are skipped; for a duplicate package name, the last level seen
                    // wins.
                    modelHash.put(item.getPkgName(), item.getPerformanceLevel());
                }
            }
        }
        return modelHash;
    }

    @Nullable
    private List<DexPerformanceModelItem> createModel(Context context, List<HomeItem> installedList, @Nullable HashMap<String, PerformanceMode> modelHash) {
        List<DexPerformanceModelItem> modelList = new ArrayList<>(installedList.size());
        String pkg;
        String title;
        DexPerformanceModelItem itemModel;
        PerformanceMode performanceLevel;
        if (isInterrupted()) {
            modelList = null;

        } else {
            for (HomeItem home : installedList) {  // make a local list to sort by title
                pkg = home.getPackageName();
                // The label lookup runs once per package on the worker thread.
                title = PackageUtil.getLabel(context, pkg);
                // Every item gets the same custom flag, taken from the common mode.
                itemModel = new DexPerformanceModelItem(pkg, title, isCustom());

                // With a map, games with no stored level are skipped; for example, if a, b and c
                // are installed and the map holds only b, the model holds just b. With no map,
                // every game is kept and its level stays unset.
                if (modelHash != null) {
                    performanceLevel = modelHash.get(itemModel.getPackageName());
                    if (performanceLevel != null) {
                        itemModel.setPerformanceLevel(performanceLevel);
                    } else {
                        continue;
                    }
                }
                modelList.add(itemModel);
            }

            // Sorts in place by natural String order of titles.
            sort(modelList);
        }
        return modelList;
    }

    private static void sort(List<DexPerformanceModelItem> modelList) {
        Collections.sort(modelList, new Comparator<DexPerformanceModelItem>() {
            @Override
            public int compare(DexPerformanceModelItem o1, DexPerformanceModelItem o2) {
                String title1 = o1.getTitle();
                String title2 = o2.getTitle();
                // A null title sorts before any other title.
                if (title1 != null && title2 != null) {
                    return title1.compareTo(title2);
                }
                // Returns -1 when only title1 is null, 1 when only title2 is null, and 0 when both
                // are null.
                return title1 == null ? (title2 == null ? 0 : -1) : 1;
            }
        });
    }

    private boolean isCustom() {
        // Either custom value counts; null or any other mode gives false.
        return commonPerformance == PerformanceMode.CUSTOM_LAUNCHER || commonPerformance == PerformanceMode.CUSTOM_TUNER;
    }

    public void setCommonPerformance(PerformanceMode commonPerformance) {
        this.commonPerformance = commonPerformance;
    }

    @Override
    public void cancel(boolean needNotification) {
        LogUtil.d("clear: ");
        // Must post before super.cancel clears the listener, or the null model would be dropped.
        if (needNotification) {
            sendToMainModel(null);
        }
        super.cancel(needNotification);
    }

    protected void sendToMainModel(final List<DexPerformanceModelItem> model) {
        // Captured now, so the posted callback still runs if the job is cancelled in between.
        final PerformanceRunnableListener listener = getListener();
        LogUtil.d("sendToMain: performanceMode: " + model + "; " + listener);
        if (listener != null) {
            HandlerUtil.post(new Runnable() {
                @Override
                public void run() {
                    listener.onReceiveModel(model);
                }
            });
        }
    }
}
