/*
 * Handles game broadcasts that name an event in the type extra and usually a package in pkgName,
 * and keeps the launcher's home item database in step with them. Handling ends early when
 * PlatformUtil.overPie is false, when the intent is null or when type is empty. Install,
 * uninstall, replace and category events need a package name and go to GameItemHandler or the two
 * static helpers. Resume and pause events are forwarded as local events even without a package.
 * handleCategoryChanged turns a stored non-game item into a game, or falls back to handleNewGame,
 * which adds the game on a background thread once no database transaction is open.
 */
package com.samsung.android.game.gamehome.receiver;

import games.GameItemHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.event.LocalEventHelper;
import com.samsung.android.game.common.keys.UserHistoryKey;
import com.samsung.android.game.common.userhistory.UserHistory;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.common.HomeCategoryHelper;
import com.samsung.android.game.gamehome.provider.GameLauncherProvider;

import gamelog.GameActionLogger;

public class GosEventReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // This check comes before the null test and does not read the intent.
        if (!PlatformUtil.overPie(context)) {
            LogUtil.i("Supported greater than or equal to P OS");
            return;
        }
        if (intent == null) {
            LogUtil.e("Intent is null");
            return;
        }

        // A type value that no case matches passes through the switch with no effect.
        String type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            LogUtil.e("Intent type is invalid");
            return;
        }

        String pkgName = intent.getStringExtra("pkgName");
        LogUtil.i("onReceive. type : " + type + " pkg : " + pkgName);
        // An exception thrown while one event is handled is logged here and does not leave
        // onReceive.
        try {
            switch (type) {
                case "GAME_INSTALLED":
                    if (TextUtils.isEmpty(pkgName)) {
                        break;
                    }
                    // This value is read only for the debug log and does not change how the
                    // install is handled.
                    String eventForFirstSubscription = intent.getStringExtra("eventForFirstSubscription");
                    LogUtil.d(String.format("byFirstSubscription : %s", eventForFirstSubscription));
                    // A package already stored as a normal home item is not passed to
                    // handleNewGame again, so a repeated install broadcast leaves it alone.
                    if (DatabaseManager.getInstance().isExistHomeNormalItem(pkgName)) {
                        LogUtil.i("Already GameLauncher's DB");
                    } else {
                        GosEventReceiver.handleNewGame(context, pkgName);
                    }
                    break;
                case "MONITORED_APP_INSTALLED":
                    if (TextUtils.isEmpty(pkgName)) {
                        break;
                    }
                    GameItemHandler.refreshGameItem(context, pkgName);
                    break;
                case "GAME_UNINSTALLED":
                    if (TextUtils.isEmpty(pkgName)) {
                        break;
                    }
                    // The uninstall is logged with the package name before the item is refreshed.
                    BigData.sendFBLog(FirebaseKey.Main.GameUninstall, pkgName);
                    GameItemHandler.refreshGameItem(context, pkgName);
                    break;
                case "GAME_REPLACED":
                    if (TextUtils.isEmpty(pkgName)) {
                        break;
                    }
                    GameItemHandler.replaceGameItem(context, pkgName);
                    break;
                case "CATEGORY_CHANGED":
                    if (TextUtils.isEmpty(pkgName)) {
                        break;
                    }
                    String prevCategory = intent.getStringExtra("prevCategory");
                    String newCategory = intent.getStringExtra("newCategory");
                    String serverCategory = intent.getStringExtra("serverCategory");
                    LogUtil.i(prevCategory + " / " + newCategory + " / " + serverCategory);
                    // An item is demoted only when both the new and the server category are
                    // "non-game". For example, new "non-game" with server "game" goes to
                    // handleCategoryChanged, while new "game" with a null server category does
                    // nothing.
                    if ("non-game".equals(newCategory)
                            && "non-game".equals(serverCategory)) {
                        HomeCategoryHelper.handleNonGame(context, pkgName);
                        GameItemHandler.refreshGameItem(context, pkgName);
                    } else if ("game".equals(serverCategory)) {
                        GosEventReceiver.handleCategoryChanged(context, pkgName);
                    }
                    break;
                case "GAME_RESUMED":
                    LogUtil.d("Game resumed");
                    // pkgName may be null or empty here, because these two cases skip the package
                    // check.
                    LocalEventHelper.sendEvent(context,
                            LocalEventHelper.FilterKey.GAME_RUNNING_STATUS,
                            LocalEventHelper.EventKey.KEY_GAME_RESUMED,
                            pkgName);
                    break;
                case "GAME_PAUSED":
                    LogUtil.d("Game paused");
                    LocalEventHelper.sendEvent(context,
                            LocalEventHelper.FilterKey.GAME_RUNNING_STATUS,
                            LocalEventHelper.EventKey.KEY_GAME_PAUSED,
                            pkgName);
                    break;
            }
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        }

    }

    /**
     * Makes a stored non-game home item a game, saves it and sends DB_CHANGED, or adds the package
     * as a new game when no normal home item exists. An item that is already a game, or that
     * getHomeItem returns as null, stays unchanged and sends no event.
     */
    public static void handleCategoryChanged(Context context, String pkgName) {
        LogUtil.i("Changed category game: " + pkgName);
        if (DatabaseManager.getInstance().isExistHomeNormalItem(pkgName)) {
            LogUtil.i("Already GameLauncher's DB");
            HomeItem homeItem = DatabaseManager.getInstance().getHomeItem(pkgName);
            if (homeItem != null && !homeItem.isGame()) {
                homeItem.setItemType(0); // change to Game
                DatabaseManager.getInstance().saveHomeItemData(homeItem);
                LocalEventHelper.sendEvent(context,
                        LocalEventHelper.FilterKey.DB_CHANGED,
                        LocalEventHelper.EventKey.KEY_DB_CATEGORY_CHANGED, pkgName);
            }
        } else {
            GosEventReceiver.handleNewGame(context, pkgName);
        }
    }

    /**
     * Adds an installed game on a new thread. It returns at once when sync is off per
     * SettingData.isGameHomeEnableSync or when pkgName is null or empty. Each call starts its own
     * thread, so installs that arrive together run in parallel, and each waits for the transaction
     * on its own.
     */
    public static void handleNewGame(Context context, String pkgName) {
        LogUtil.i("newGameAdded " + pkgName);
        if (!SettingData.isGameHomeEnableSync(context)) {
            return;
        }

        if (pkgName != null && !pkgName.isEmpty()) {
            new Thread(() -> {
                try {
                    try {
                        // Polls every 200 ms until the database leaves its transaction, blocking this
                        // background thread meanwhile. If the thread is interrupted, the wait ends and
                        // the game is still added.
                        while (DatabaseManager.getInstance().inTransaction()) {
                            Thread.sleep(200);
                            LogUtil.i("add Game Receive Pending by inTransaction");
                        }
                    } catch (InterruptedException e) {
                        LogUtil.e(Log.getStackTraceString(e));
                    }

                    GameItemHandler.addNewGame(context, pkgName);
                    // When the stored launcher entry time is not within 7 days, the action logger
                    // is reset with 0 after the game is added.
                    if (!TimeUtil.isIn7days(UserHistory.getTimeStamp(context, UserHistoryKey.KEY_GAMELAUNCHER_ENTER_TIME))) {
                        GameActionLogger.resetValue(context, 0);

                    }

                    // Only a game that isAddableGame accepts sets the welcome flag and refreshes
                    // the provider; other packages still go through addNewGame above.
                    if (GameItemHandler.isAddableGame(context, pkgName)) {
                        SettingData.setAddGameWelcome(context, true);
                        GameLauncherProvider.refresh(context);
                    }
                } catch (Exception e) {
                    // An exception that escapes a thread reaches the default uncaught-exception
                    // handler, which on Android ends the process; this catch logs it instead.
                    LogUtil.e(Log.getStackTraceString(e));
                }
            }).start();
        }
    }
}
