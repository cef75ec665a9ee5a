/*
 * Declares the operations a game-service manager offers: binding, installed games and categories,
 * performance and power-saving modes, per-app performance info, clear-background settings,
 * monitoring and terminating games. GOSManagerWrapper picks one implementation by platform level
 * and calls bindService on it. Results of binding come back through GOSBindListener, whose success
 * callback carries a GOSManagerInterface.
 */
package com.samsung.android.game.common.gos;

import android.content.Context;

import java.util.List;

public interface GOSManagerInterface {
    void bindService(Context context, GOSBindListener gosBindListener);
    List<String> getInstalledGameList();
    boolean setPkgCategoryToGame(String pkgName, boolean removeOthers);
    String[] getDfsOfEachPowerSavingMode();
    void refreshCustomAppInfo(Context context, List<String> pkgList);
    PerformanceMode getPerformanceMode(Context context);
    boolean setPerformanceMode(Context context, PerformanceMode performanceMode);
    AppPerformanceInfo getCustomAppPerformanceInfo(Context context, String pkgName);
    boolean setCustomAppPerformanceInfo(Context context, AppPerformanceInfo performanceInfo);
    String getUUID(Context context);
    boolean setMonitoredAppList(List<String> pkgList);
    boolean isClearBGSupported(Context context);
    boolean isForegroundGame();
    boolean isClearBGEnabled(Context context);
    boolean changeClearBGEnabled(Context context);
    PowerSavingMode getPowerSavingMode();
    boolean setPowerSavingMode(PowerSavingMode powerSavingMode);
    boolean subscribeEvent();
    boolean terminateGames(List<String> pkgList);
}
