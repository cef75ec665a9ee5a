/*
 * Listens for Cocos mini game starts and records each started game locally. onGameStart wraps the
 * id, name and icon URL in a GameInfo, passes null to MiniGameUtil.saveMiniGameInfoToCache, then
 * hands the GameInfo to a new background thread. That thread writes a home item and a game info
 * row inside one database transaction. Only afterwards does it ask MiniGameUtil to refresh the
 * home card data, so the refresh runs after the write.
 */
package com.samsung.android.game.gamehome.minigame;

import android.util.Log;

import com.cocos.game.platform.CocosGameManager;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HomeItem;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.GameLauncherApplication;
import com.samsung.android.game.gamehome.foundmore.GameInfo;
import com.samsung.android.game.gamehome.main.MiniGameUtil;

public class MiniGameListener implements CocosGameManager.GameListener{
    private static MiniGameListener mInstance;
    /**
     * Suffix appended to the stored icon URL, so a URL of icon.png is saved as icon.png-mini.
     */
    private String MINI_CORNER_ICON = "-mini";

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static CocosGameManager.GameListener getInstance() {
        if (mInstance == null) {
            mInstance = new MiniGameListener();
        }
        return mInstance;
    }

    @Override
    public void onGameStart(String gameId, String gameName, String iconUrl) {
        LogUtil.i("CocosGameManager gameId = " + gameId + " gameName = " + gameName + " iconUrl = " + iconUrl);
        // Only the id, icon URL and name are known at game start; the other fields stay null.
        GameInfo gameInfo = new GameInfo(gameId, null, iconUrl, gameName, null, null, null);
        MiniGameUtil.saveMiniGameInfoToCache(GameLauncherApplication.getContext(), null);
        requestDataForBixbyHome(gameInfo);
    }

    private DatabaseManager getDatabase() {
        return DatabaseManager.getInstance();
    }

    private void saveRecentUsedMiniGames(GameInfo gameInfo) {
        try {
            getDatabase().beginTransaction();

            long minOrderId = getDatabase().getHomeItemMinOrderId();
            String packageName = gameInfo.getGameID();
            String title = gameInfo.getGameTitle();
            String gameIconUrl = gameInfo.getGameIconUrl() + MINI_CORNER_ICON;

            HomeItem homeItem = getDatabase().getHomeItem(packageName);
            if (homeItem == null) {
                homeItem = new HomeItem(packageName, title, gameIconUrl, minOrderId);
                homeItem.setItemType(6);
            } else if (minOrderId != homeItem.getOrderId() - 1) {
                homeItem.setPackageName(packageName);
                homeItem.setTitle(title);
                homeItem.setGameIconUrl(gameIconUrl);
                homeItem.setOrderId(minOrderId);
            }
            getDatabase().saveHomeItemData(homeItem);

            GameInfoItem gameInfoItem = getDatabase().getGameInfo(packageName);
            if (gameInfoItem == null) {
                gameInfoItem = new GameInfoItem();
            }
            gameInfoItem.setPackageName(packageName);
            gameInfoItem.setGameName(title);
            LogUtil.i("set new install data = " + gameInfoItem.getInstallDate());
            // A stored install date of -1 is replaced with the current time; any other value is
            // kept, so later launches of the same game don't move it.
            if (gameInfoItem != null && gameInfoItem.getInstallDate() == -1) {
                LogUtil.i("set new install time for mini games only one time.");
                gameInfoItem.setInstallDate(System.currentTimeMillis());
            }
            gameInfoItem.setGenre("MINI_GAME");
            getDatabase().saveGameInfoData(gameInfoItem);

            getDatabase().setTransactionSuccessful();
        } catch (Exception e) {
            LogUtil.e(Log.getStackTraceString(e));
        } finally {
            getDatabase().endTransaction();
        }
    }

    private void requestDataForBixbyHome(GameInfo gameInfo) {
        LogUtil.d("requestDataForBixbyHome");
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveRecentUsedMiniGames(gameInfo);
                MiniGameUtil.refreshBixbyHomeCardData(GameLauncherApplication.getContext());
            }
        }).start();
    }
}
