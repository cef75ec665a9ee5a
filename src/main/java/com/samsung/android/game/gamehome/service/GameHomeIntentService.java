/*
 * Handles intents that report game events; as an IntentService it takes them one at a time on a
 * worker thread. Only an intent whose "type" extra equals ADDED and that carries a package name
 * leads to work. That work waits for any open database transaction, stores a game record if none
 * exists, and runs the alarm checks. It then sets the app volume from the mute setting and, when
 * the game item is new or updated, tells listeners and the app-list provider to reload.
 */
package com.samsung.android.game.gamehome.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.samsung.android.game.gamehome.ActiveAndroidManager;
import com.samsung.android.game.gamehome.GameAlarmManager;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.data.provider.GameHomeAppListProvider;
import com.samsung.android.game.gamehome.eventbus.NeedToReloadDataFromDB;
import com.samsung.android.game.gamehome.utility.VolumeController;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;

import de.greenrobot.event.EventBus;

public class GameHomeIntentService extends IntentService {
    /**
     * Type codes read from the "type" extra; of these, only ADDED is handled in onHandleIntent.
     */
    public static final int UNKNOWN = -1;
    public static final int RESUMED = 0;
    public static final int PAUSED = 1;
    public static final int ADDED = 2;
    public static final int MODE_CHANGED = 3;

    /**
     * Default for a missing "type" extra; it matches no case, so such intents do nothing.
     */
    public static final int NONE = -999;

    public GameHomeIntentService() {
        super("GameHomeIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SLog.e("onHandleIntent. " + intent);
        // Any exception thrown while handling the intent is printed and dropped, so one bad intent
        // does not stop the service.
        try {
            int type = intent.getIntExtra("type", NONE);
            String pkgName = intent.getStringExtra("pkgName");

            switch (type) {
                case ADDED: {
                    if (pkgName != null) {
                        sendOnGameAddedEvent(pkgName);
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        SLog.e("onBind. ");
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SLog.e("onCreate. ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SLog.e("onDestroy. ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SLog.e("onStartCommand. " + startId);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Returns early when sync is disabled or the package name is null or empty, before any
     * database or volume work.
     */
    private void sendOnGameAddedEvent(String pkg_name) {
        SLog.e("newGameAdded " + pkg_name);
        if (SettingData.isGameHomeEnableSync(this) == false) {
            return;
        }
        if (pkg_name == null || pkg_name.isEmpty()) {
            return;
        }
        try {
            // wait until the running database transaction has finished
            while (ActiveAndroidManager.inTransaction()) {
                Thread.sleep(200);
                SLog.e("add Game Receive Pending by inTransaction");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The existence check stops a second record being saved for a package that is added again.
        if (!GameInfoDatabase.isExistGameInfo(pkg_name)) {
            GameInfoDatabase gameInfo = new GameInfoDatabase(pkg_name, this);
            gameInfo.save();
        }
        GameAlarmManager.checkAlarmCondition(this, "discovery_jumptostore", pkg_name);
        GameAlarmManager.checkAlarmCondition(this, "stub_jumpstore", pkg_name);
        GameAlarmManager.checkAlarmCondition(this, "gamelauncher_lastentertime");
        // The result is true when the game item was newly added or changed, and it decides whether
        // listeners are told below.
        boolean isNewAppUpdated = GameItem.addOrUpdateGameItem(this, pkg_name, true);

        // Volume is set to 100 when game mute is off and to 0 when it is on, so the new game
        // starts at the current mute state.
        if (SettingData.isGameMuteOn(this) == false) {
            VolumeController.setApplicationVolume(this, pkg_name, 100);
        } else {
            VolumeController.setApplicationVolume(this, pkg_name, 0);
        }

        if (isNewAppUpdated) {
            // A sticky post keeps the event for subscribers that register later, for example a
            // screen opened after this runs.
            EventBus.getDefault().postSticky(new NeedToReloadDataFromDB());

            SettingData.setAddGameWelcome(this,true);

            GameHomeAppListProvider.notifyObservers(this);
        }
    }

}
