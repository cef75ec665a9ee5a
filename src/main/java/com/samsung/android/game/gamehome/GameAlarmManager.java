/*
 * Decides when to show launcher notifications and in-app guide popups, driven by stored per-key
 * timestamps. setAlarmService registers or cancels an inexact hourly broadcast whose onReceive
 * refreshes timestamps and per-hour play statistics. Callers pass a key to checkAlarmCondition:
 * its stored timestamp goes through isNeedAlarm, which applies a per-key rule and skips keys in a
 * disabled list, and on success through sendAlarm, which posts a notification, posts an EventBus
 * popup event, or sends install logs. A singleton created on first use holds the disabled list,
 * loaded once from CacheManager, and a popup-alive flag that blocks every popup key while one is
 * showing.
 */
package com.samsung.android.game.gamehome;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.data.home.GameItem;
import com.samsung.android.game.gamehome.eventbus.DiscoveryPopupBannerEvent;
import com.samsung.android.game.gamehome.eventbus.HomeGuideEvent;
import com.samsung.android.game.gamehome.mydiary.GameHistoryManagement;
import com.samsung.android.game.gamehome.network.model.discovery.banner.Banner;
import com.samsung.android.game.gamehome.receiver.GameAlarmReceiver;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.bigdata.FBUtil;
import com.sec.game.gamecast.common.bigdata.UserDataCollector;
import com.sec.game.gamecast.common.bigdata.stub.StubInstallLogging;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.model.SettingUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class GameAlarmManager {
    private static final String TAG = "GameAlarmManager : ";
    /**
     * One hour in milliseconds, the repeat period of the registered alarm.
     */
    private static final int ALARM_INTERVAL = 1000*60*60;
    /**
     * Shared by isAlive and setAlarmService; together with the same action and receiver class,
     * both calls resolve to one PendingIntent.
     */
    private static final int REQUEST_CODE = 1001;

    private static final String KEY_DISABLE_LIST = "gamealarm_disabled_list";


    private static GameAlarmManager instance;
    /**
     * Set true by sendAlarm whenever it posts a guide or banner event; it changes back only
     * through setBubblePopupAlive.
     */
    private boolean mBubblePopupAlive = false;

    /**
     * Null until initCheck runs; holds keys only, not packages, and is written back to
     * CacheManager whole on every change.
     */
    private List<String> mDisabledList;

    private GameAlarmManager() {}
    private static GameAlarmManager getInstance() {

        if (instance ==null) {
            instance = new GameAlarmManager();
        }
        return instance;
    }

    /**
     * Must run before mDisabledList is used. It makes sure CacheManager is ready, loads the list
     * only the first time, and falls back to an empty list when nothing is cached.
     */
    private void initCheck(Context context) {
        if(CacheManager.isNeedInit()) {
            CacheManager.init(context);
        }

        if (getInstance().mDisabledList == null) {
            getInstance().mDisabledList = (List<String>)CacheManager.getObject(KEY_DISABLE_LIST);
            if (getInstance().mDisabledList == null) {
                getInstance().mDisabledList = new ArrayList<>();
            }
        }
    }

    public boolean isAlive(Context context) {

        Intent gamelauncherIntent = new Intent(context.getApplicationContext(), GameAlarmReceiver.class);
        gamelauncherIntent.setAction("gamelauncher.common.alarm");
        // FLAG_NO_CREATE returns null instead of creating an intent, so this only reports whether
        // a matching alarm intent already exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, gamelauncherIntent, PendingIntent.FLAG_NO_CREATE);

        return null != pendingIntent;
    }

    public static void setAlarmService(Context context, boolean registerAlarm, String className) {
        SLog.e(TAG +": caller class name : " + className);

        // Only registration returns early; an unregister request always goes on to cancel.
        if (registerAlarm && getInstance().isAlive(context)) {
            SLog.d(TAG +": already registered gameAlarm");
            return;
        }

        Intent gamelauncherIntent = new Intent(context.getApplicationContext(), GameAlarmReceiver.class);
        gamelauncherIntent.setAction("gamelauncher.common.alarm");
        // Flags 0 return the existing matching PendingIntent or create one, so the cancel branch
        // targets the same intent that was registered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, gamelauncherIntent, 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if(registerAlarm) {
            // RTC does not wake the device; the first trigger is due now, and later ones come
            // about hourly, batched by the system.
            alarm.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis(), ALARM_INTERVAL, pendingIntent);
            SLog.d(TAG+": register gameAlarm");
        } else {
            alarm.cancel(pendingIntent);
            // Cancelling the PendingIntent itself as well makes the FLAG_NO_CREATE lookup in
            // isAlive return null afterwards, so a later register is not skipped.
            pendingIntent.cancel();
            SLog.d(TAG +":unregister gameAlarm");
        }
    }

    public static void onReceive(Context context, Intent intent) {
        SLog.d(TAG + ": alarm receive");
        UserHistory.refreshTimeStamps(context);
        GameHistoryManagement.getInstance(context).calculatePerHour();
    }

    public static boolean checkAlarmCondition(Context context, String key) {
        // Keys checked without a package use the empty string as their package.
        return checkAlarmCondition(context, key, "");
    }
    public static boolean checkAlarmCondition(Context context, String key, String packageName) {
        long lastTime = UserHistory.getTimeStamp(context, key, packageName);
        // sendAlarm runs only when the key's rule passes; its own result is returned, because it
        // can still decline.
        if (getInstance().isNeedAlarm(context, key, lastTime)) {
            return getInstance().sendAlarm(context, key, packageName);
        }

        return false;
    }

    private boolean isNone (long lastTime) {
        // A stored timestamp of -1 means the event has never been recorded.
        return -1L == lastTime;
    }

    private boolean isDisabled (Context context, String key) {

        getInstance().initCheck(context);

        return getInstance().mDisabledList.contains(key);
    }

    private boolean checkNotiAvailableCondition(Context context) {
        // Notifications need both the app notification setting and the marketing agreement.
        if (SettingData.isAppNotification(context) && SettingUtil.getGameMarkettingAgreeCondition(context)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setGameAlarmDisabled(Context context, String key) {
        setGameAlarmDisabled(context, key, "");
    }

    public static void setGameAlarmDisabled(Context context, String key, String packagename) {

        getInstance().initCheck(context);

        // A duplicate add is ignored, so the cache is rewritten only when the list actually
        // changes.
        if(!getInstance().mDisabledList.contains(key)) {
            getInstance().mDisabledList.add(key);
            CacheManager.putObject(KEY_DISABLE_LIST, getInstance().mDisabledList);
        }
    }

    public static void removeGameAlarmDisableKey(Context context, String key) {
        removeGameAlarmDisableKey(context, key, "");
    }

    public static void removeGameAlarmDisableKey(Context context, String key, String packagename) {

        getInstance().initCheck(context);

        // The list and cache change only when the key is present.
        if(getInstance().mDisabledList.contains(key)) {
            getInstance().mDisabledList.remove(key);
            CacheManager.putObject(KEY_DISABLE_LIST, getInstance().mDisabledList);
        }
    }

    /**
     * A disabled key always yields false. Example: for gamelauncher_lastentertime with
     * notifications allowed, lastTime -1 gives true, while a time three days ago is within seven
     * days and gives false. Unknown keys fall to default and give false.
     */
    private boolean isNeedAlarm(Context context, String key, long lastTime) {
        boolean isNeedAlarm = false;

        if(isDisabled(context, key)) return isNeedAlarm;

        switch (key){
            case "gamelauncher_lastentertime":
                if (checkNotiAvailableCondition(context) && (isNone(lastTime) || !CommonUtil.isIn7days(lastTime))) {
                    isNeedAlarm = true;
                }
                break;

            case "performance_lastusetime":
            case "batterysave_lastusetime":
                // These keys fire only if never recorded and no popup is showing.
                if (isNone(lastTime) && !isBubblePopupAlive()) {
                    isNeedAlarm = true;
                }
                break;

            case "discovery_lastusetime":
                // Fires when never recorded or last seen more than seven days ago.
                if (isNone(lastTime) || !CommonUtil.isIn7days(lastTime)) {
                    if(!isBubblePopupAlive()) isNeedAlarm = true;
                }
                break;

            case "mydiary_lastusetime":
                if (isNone(lastTime) && !isBubblePopupAlive()) {
                    isNeedAlarm = true;
                }
                break;

            case "discovery_jumptostore":
            case "stub_jumpstore":
                // Unlike the other keys, this needs a recorded time that is within the last two
                // hours.
                if (!isNone(lastTime) && CommonUtil.isIn2Hour(lastTime)) {
                    isNeedAlarm = true;
                }
                break;

            case "discovery_detail_enter":
                if ( isNone(lastTime) && !isBubblePopupAlive()) {
                    isNeedAlarm = true;
                }
                break;

            case "popup_banner_timestamp":
                // Needs a recorded banner timestamp, unlike the never-recorded rule of the guide
                // keys.
                if ( !isNone(lastTime) && !isBubblePopupAlive() ) {
                    isNeedAlarm = true;
                }
                break;
            default:
                break;
        }
        return isNeedAlarm;
    }

    /**
     * Returns true only when something was shown, posted or logged. Only the notification branches
     * store a new timestamp; the popup branches set the alive flag instead.
     */
    private boolean sendAlarm(Context context, String key, String packageName) {
        SLog.e(TAG + key + ", " + packageName);
        switch (key){
            case "gamelauncher_lastentertime":
                // The recently played games, scanned below by install size.
                Vector<String> pkgName = UserHistory.getLastPlayGames(context);

                int gosMode = SettingData.getLastGosMode(context);

                // Low battery outside save power (-1) suggests save power; otherwise a large game
                // suggests high performance, unless that mode (1) is already on.
                if (gosMode != -1 && !SettingData.isGamePerformanceMode(context) && CommonUtil.getBatteryLevel(context) <= 30) {
                    // Example: battery 25%, gosMode 0, performance mode off gives notification
                    // type 0.
                    NotificationController.makeAndShowNotification(context, 0);
                    SLog.e(TAG + key + "sending");
                    UserHistory.setTimeStamp(context, key);
                    return true;
                } else {
                    // gosMode 1 skips the large-game scan and drops to the battery check below.
                    if (1 == gosMode) {
                        //do nothing, do battery part
                    } else {
                        PackageManager pm = context.getPackageManager();

                        for(int i=0;i<pkgName.size(); i++) {
                            String pkg = pkgName.get(i);
                            long size = CommonUtil.getApplicationSize(pm, pkg);
                            // 1073741824 bytes is 2^30 (1 GiB); the first recent game above it
                            // picks notification type 1.
                            if(size > 1073741824L) {
                                NotificationController.makeAndShowNotification(context, 1);
                                SLog.e(TAG + key + "sending");
                                UserHistory.setTimeStamp(context, key);
                                return true;
                            }
                        }
                    }
                }

                // Fallback path: with battery above 30%, the first recent game under 1 GiB picks
                // type 2. Example: battery 50% and gosMode 1 fail the first test, skip the scan,
                // then land here. A game of exactly 1 GiB matches neither size test.
                if(CommonUtil.getBatteryLevel(context) > 30) {
                    PackageManager pm = context.getPackageManager();
                    for(int i=0;i<pkgName.size(); i++) {
                        String pkg = pkgName.get(i);
                        long size = CommonUtil.getApplicationSize(pm, pkg);
                        if(size < 1073741824L) {
                            NotificationController.makeAndShowNotification(context, 2);
                            SLog.e(TAG + key + "sending");
                            UserHistory.setTimeStamp(context, key);
                            return true;
                        }
                    }
                }
                // Reaching here means no notification was shown, so false is returned below.
                break;
            case "performance_lastusetime":
                // Holds the last matching package, but only whether it is empty matters.
                String bigSizePkgName = "";
                pkgName = UserHistory.getLastPlayGames(context);
                PackageManager pm = context.getPackageManager();

                for(int i=0;i<pkgName.size(); i++) {
                    String pkg = pkgName.get(i);
                    long size = CommonUtil.getApplicationSize(pm, pkg);
                    if(size > 1073741824L) {
                        bigSizePkgName = pkg;
                    }
                }

                if(!bigSizePkgName.isEmpty()) {
                    SLog.e(TAG + key + "sending");
                    // The flag is set before posting, so later checks of popup keys fail until it
                    // is cleared.
                    setBubblePopupAlive(true);
                    EventBus.getDefault().post(new HomeGuideEvent(key));
                    return true;
                }
                break;
            case "batterysave_lastusetime":
                // Strictly below 30% here, while the notification path uses at most 30%.
                if(!SettingData.isGamePerformanceMode(context) && CommonUtil.getBatteryLevel(context) < 30) {
                    SLog.e(TAG + key + "sending");
                    setBubblePopupAlive(true);
                    EventBus.getDefault().post(new HomeGuideEvent(key));
                    return true;
                }
                break;
            case "discovery_lastusetime":
                SLog.e(TAG + key + "sending");
                setBubblePopupAlive(true);
                EventBus.getDefault().post(new HomeGuideEvent(key));
                return true;
            case "discovery_detail_enter":
                // The size test uses getNormalGameAppList but the search uses getNormalAppList;
                // the index of the last played package in the latter goes into the event.
                if(!DeviceUtil.isChinaCountryIso() && GameItem.getNormalGameAppList().size() > 0) {
                    String currPackageName = UserHistory.getLastPlayGameFromQueue(context);
                    List<String> pkgNameList = GameItem.getNormalAppList();
                    for (int i = 0; i < pkgNameList.size(); i++) {
                        if (pkgNameList.get(i).equals(currPackageName)) {
                            SLog.e(TAG + key + "sending");
                            setBubblePopupAlive(true);
                            EventBus.getDefault().post(new HomeGuideEvent(key, i));
                            return true;
                        }
                    }
                }
                return false;
            case "mydiary_lastusetime":
                SLog.e(TAG + key + "sending");
                setBubblePopupAlive(true);
                EventBus.getDefault().post(new HomeGuideEvent(key));
                return true;
            case "discovery_jumptostore":
                UserHistory.removeTimeStamp(context, key, packageName);
                SLog.e(TAG + key + "sending" + packageName);
                // Sends the download broadcast and then a detail log carrying the package name.
                UserDataCollector.sendBroadIntent(context, "GLDIIN", true, packageName);

                String eventId = "Download_game_via_Game_Discovery";
                Bundle b = new Bundle();
                b.putString("detail", packageName);
                FBUtil.sendLog(eventId, b);

                return true;
            case "stub_jumpstore":

                UserHistory.removeTimeStamp(context, key, packageName);
                SLog.e(TAG + key + "sending" + packageName);

                StubInstallLogging stubInstallInfo = UserHistory.getClickedStubInfo(packageName);
                // Stub info moves from clicked to installed only when some was recorded; the
                // download log below is sent either way.
                if (stubInstallInfo != null) {
                    UserDataCollector.sendBroadIntent(context, "GLSTIN", stubInstallInfo);
                    UserHistory.setInstalledStubInfo(packageName, stubInstallInfo);
                    UserHistory.removeClickedStubInfo(packageName);
                }

                eventId = "Download_game_via_stub";
                b = new Bundle();
                b.putString("detail", packageName);
                FBUtil.sendLog(eventId, b);

                return true;
            case "popup_banner_timestamp":
                {
                    // The banner read from the cache is posted without a check, and the popup flag
                    // is set before posting.
                    Banner banner = (Banner) CacheManager.getObject("popup_banner");
                    setBubblePopupAlive(true);
                    EventBus.getDefault().post(new DiscoveryPopupBannerEvent(banner));
                    return true;
                }

            default:
                SLog.e(TAG + "There is no key send condition " + key);
                break;
        }

        return false;
    }

    private void makeHUN(Context context, int notification_id, String title, String content, int icon) {
        // Builds an auto-cancelling message notification; notify replaces any existing one posted
        // with the same id.
        Notification notification = new Notification.Builder(context)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .setVisibility(android.R.attr.visibility)
                .build();

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(notification_id, notification);
    }

    // Resets every alarm timestamp to "none"; meant for testing only.
    public void initAllKeysForTest(Context context) {
        for (String key : UserHistory.KEYS_ALL) {
            // Writes -1 under the empty package for every key in KEYS_ALL, so each never-recorded
            // rule in isNeedAlarm passes again.
            UserHistory.setTimeStamp(context, key, "", Long.valueOf(-1L));
        }
    }

    public static boolean isBubblePopupAlive() {
        // Read by the popup rules in isNeedAlarm.
        return getInstance().mBubblePopupAlive;
    }

    public static void setBubblePopupAlive(boolean enable) {
        getInstance().mBubblePopupAlive = enable;
    }
}
