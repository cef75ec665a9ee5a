/*
 * Tracks how long each known game stays in the foreground and how much network data it uses, then
 * turns those figures into daily and monthly history rows. calculatePerHour drives the work. It
 * measures the span since the last check with calcTotalTimeInForeground and the two data-usage
 * helpers, and adds the results into two per-package maps kept in CacheManager. When the day of
 * year changes it hands those maps to startUpdate, which writes GameHistory and GameHistoryMonth
 * rows in one transaction and clears the cached maps. getTodayData reads the same cached maps to
 * show the current day before it is flushed. The LAST_CHECK_TIME and LAST_CHECK_DAY cache entries
 * and the last-transition fields carry state from one call to the next, so each call's window
 * starts where the previous one ended.
 */
package com.samsung.android.game.gamehome.mydiary;

import android.app.usage.NetworkStats;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.samsung.android.game.gamehome.ActiveAndroidManager;
import com.samsung.android.game.gamehome.data.UserHistory;
import com.samsung.android.game.gamehome.data.history.GameHistory;
import com.samsung.android.game.gamehome.data.history.GameHistoryMonth;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.sec.game.gamecast.common.bigdata.FBUtil;
import com.sec.game.gamecast.common.logger.SLog;
import com.sec.game.gamecast.common.utility.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import junit.framework.Assert;

public class GameHistoryManagement {

    private static final String TAG = "GameHistoryManagement";
    /**
     * Cache key of the per-package foreground time map in milliseconds, accumulated since the last
     * daily flush.
     */
    public static final String GAME_PLAY_TIME_LIST = "gameplaytimelist";
    /**
     * Cache key of the per-package data usage map accumulated since the last daily flush, in the
     * units CommonUtil.getAppTotalDataUsage reports.
     */
    public static final String DATA_USAGE_LIST = "datausagelist";

    /**
     * Cache key of the end of the last measured window in epoch millis; the next calculatePerHour
     * call starts its usage query here.
     */
    public static final String LAST_CHECK_TIME = "lastchecktime";
    /**
     * Cache key of the Calendar.DAY_OF_YEAR of the last check; a different current value triggers
     * the daily flush.
     */
    public static final String LAST_CHECK_DAY = "lastcheckday";
    private static final String FORMAT_DATE = "yyyy/MM/dd - HH:mm:ss";
    public static final int PERIOD_WEEK = 0;
    public static final int PERIOD_MONTH = 1;
    public static final int ALL_TIMES = 2;
    private static final Locale LOCALE = Locale.getDefault();
    private static final int[] sNetworkTypesToTest = {ConnectivityManager.TYPE_WIFI,
            ConnectivityManager.TYPE_MOBILE};

    /**
     * One hour, 3,600,000 ms.
     */
    private static final long UPDATE_REPEAT_DELAY = TimeUnit.HOURS.toMillis(1);

    private static GameHistoryManagement instance = null;

    /**
     * Number of history rows passed to GameHistory.removeUselessHistorys after each daily flush.
     */
    private final static int GAME_HISTORY_MAX_COUNT = 35;

    /**
     * Last game transition seen by calcTotalTimeInForeground, kept on the instance so a game still
     * in the foreground at the end of one window is credited correctly in the next window.
     */
    private String lastTransitionUsageEventPackageName = "";
    private long lastTransitionUsageEventTimeStamp = 0;
    private long lastTransitionUsageEventType = 0;

    private Calendar calendar;

    private Handler playTimeUpdateRepeater = new Handler();

    HashMap<String, Long> oldTimeList;
    private long deletedDataUsage;
    HashMap<String, Long> dataUsageList;
    private Context mContext;
    private long previousEndTime;

    /**
     * Lazily creates the single instance under the class lock, keeping the application context
     * rather than the caller's context.
     */
    public synchronized static GameHistoryManagement getInstance(Context context) {
        if (instance == null)
            instance = new GameHistoryManagement(context.getApplicationContext());

        return instance;
    }

    private static String formatDate(long date) {
        return new SimpleDateFormat(FORMAT_DATE, LOCALE).format(new Date(date));
    }


    /**
     * Truncates millis to whole seconds and renders them as MM:SS or H:MM:SS.
     */
    private static String formatElapsedTime(long elapsedMillis) {
        return DateUtils.formatElapsedTime(TimeUnit.MILLISECONDS.toSeconds(elapsedMillis));
    }

    private GameHistoryManagement(Context context) {
        init(context);
    }

    /**
     * Puts empty maps into the cache only when none exist, so a day already in progress is not
     * overwritten; calculatePerHour reloads both fields from the cache on every call.
     */
    private void init(Context context) {
        mContext = context;
        if (CacheManager.getObject(GAME_PLAY_TIME_LIST) == null) {
            oldTimeList = new HashMap<>();
            CacheManager.putObject(GAME_PLAY_TIME_LIST, oldTimeList);
        }
        if (CacheManager.getObject(DATA_USAGE_LIST) == null) {
            dataUsageList = new HashMap<>();
            CacheManager.putObject(DATA_USAGE_LIST, dataUsageList);
        }
    }

    /**
     * Measures the window from LAST_CHECK_TIME to now and folds it into the cached daily maps. On
     * the first call, when either cache key is missing, it only records now and today's day, so
     * nothing is measured until the next call.
     */
    public void calculatePerHour() {
        calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        long now = calendar.getTimeInMillis();
        oldTimeList = (HashMap<String, Long>) CacheManager.getObject(GAME_PLAY_TIME_LIST);
        dataUsageList = (HashMap<String, Long>) CacheManager.getObject(DATA_USAGE_LIST);
        // the lists are cleared from the cache after each daily update
        if (oldTimeList == null)
            oldTimeList = new HashMap<>();
        if (dataUsageList == null)
            dataUsageList = new HashMap<>();
        if (CacheManager.getObject(LAST_CHECK_TIME) != null) {
            long lastchecktime = (long) CacheManager.getObject(LAST_CHECK_TIME);
            if (CacheManager.getObject(LAST_CHECK_DAY) != null) {
                int lastCheckDay = (int) CacheManager.getObject(LAST_CHECK_DAY);
                try {
                    // Foreground time per game within lastchecktime to now.
                    HashMap<String, Long> newTimeList = calcTotalTimeInForeground(lastchecktime, now);
                    // pureDataUsageList holds all-time totals per installed game; newDataUsageList
                    // holds those totals minus the baseline stored at the last flush.
                    HashMap<String, Long> pureDataUsageList = getPureNetworkDataUsage();
                    HashMap<String, Long> newDataUsageList = getNetworkDataUsageOneDay (
                            pureDataUsageList);

                    // Adds this window's time to the running day total; e.g. 600,000 ms cached
                    // plus 120,000 ms new gives 720,000.
                    for (Map.Entry<String, Long> entry : newTimeList.entrySet()) {
                        String packageName = entry.getKey();
                        if (!oldTimeList.containsKey(packageName))
                            oldTimeList.put(packageName, 0L);     // 혹시모를 NULL POINT EXCEPTION 방지

                        long totalTime = oldTimeList.get(packageName) + entry.getValue();

                        oldTimeList.put(packageName, totalTime);
                    }

                    // Each run adds the current since-baseline usage value for each package onto
                    // the cached value.
                    for (Map.Entry<String, Long> entry : newDataUsageList.entrySet()) {
                        String packageName = entry.getKey();
                        if (!dataUsageList.containsKey(packageName))
                            dataUsageList.put(packageName, 0L);     // 혹시모를 NULL POINT EXCEPTION 방지

                        long totalTime = dataUsageList.get(packageName) + entry.getValue();

                        dataUsageList.put(packageName, totalTime);
                    }

                    CacheManager.putObject(GAME_PLAY_TIME_LIST, oldTimeList);
                    CacheManager.putObject(DATA_USAGE_LIST, dataUsageList);

                    // A changed day of year means the cached maps belong to the previous day;
                    // startUpdate runs while LAST_CHECK_TIME still holds the previous check, so
                    // the rows are dated with that earlier time.
                    if (lastCheckDay != currentDay) {
                        SLog.d(TAG, "Last check day :" + lastCheckDay + " Current Day" + currentDay);

                        startUpdate(oldTimeList, dataUsageList);
                        CacheManager.putObject(LAST_CHECK_TIME, now);

                        // Prunes history to GAME_HISTORY_MAX_COUNT (35) after the new rows are
                        // written.
                        GameHistory.removeUselessHistorys(GAME_HISTORY_MAX_COUNT);

                        calendar.setTimeInMillis(now);

                        CacheManager.putObject(LAST_CHECK_DAY, calendar.get(Calendar.DAY_OF_YEAR));
                    }
                    // Advanced once the maps are saved, so if an earlier step throws, the next call
                    // queries usage from the same start time again.
                    CacheManager.putObject(LAST_CHECK_TIME, now);
                    // Passes the all-time totals to GameInfoDatabase after the window is recorded.
                    GameInfoDatabase.refreshNetworkDataUsages(mContext, pureDataUsageList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else { //TODO LAST_CHECK_DAY 로 부터 null case
                SLog.d(TAG, "LAST_CHECK_DAY NULL null case");
                CacheManager.putObject(LAST_CHECK_TIME, now);
                CacheManager.putObject(LAST_CHECK_DAY, currentDay);
            }
        } else { //TODO LAST_CHECK_TIME 로 부터 null 탔을때
            SLog.d(TAG, "LAST_CHECK_TIME NULL null case");
            CacheManager.putObject(LAST_CHECK_TIME, now);
            CacheManager.putObject(LAST_CHECK_DAY, currentDay);
        }
    }

    /**
     * Builds one GameHistory per known game from the cached, not-yet-flushed maps, stamped with
     * the current time. A game missing from a map gets 0 for that value, and its play count comes
     * from the stored GameInfoDatabase row.
     */
    public List<GameHistory> getTodayData() {
        List<GameHistory> todayGameHistoryList = new ArrayList<>();
        HashMap<String, Long> tempGamePlayMap = new HashMap<>();
        HashMap<String, Long> tempDataUsageMap = new HashMap<>();
        Calendar now = Calendar.getInstance();
        // Midnight of today; this set call zeroes hours, minutes and seconds but leaves
        // milliseconds as they were.
        now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        long startOfDay = now.getTimeInMillis();
        long endOfDay = System.currentTimeMillis();
        long lastchecktime = 0;
        // Unboxing a missing cache entry throws NullPointerException, which lands in the catch and
        // falls back to one hour before now.
        try {
            lastchecktime = (long) CacheManager.getObject(LAST_CHECK_TIME);
        } catch (Exception e) {
            e.printStackTrace();
            lastchecktime = endOfDay - (60 * 60 * 1000);
        }

        HashMap<String, Long> todayTimeList = (HashMap<String, Long>) CacheManager.getObject(GAME_PLAY_TIME_LIST);
        if (todayTimeList == null)
            todayTimeList = new HashMap<>();
        //오늘의 네트워크 데이터 사용량 리스트
        HashMap<String, Long> usageDataList = (HashMap<String, Long>) CacheManager.getObject(DATA_USAGE_LIST);
        if (usageDataList == null)
            usageDataList = new HashMap<>();

        //캐시꺼를 넣어줌
        tempGamePlayMap.putAll(todayTimeList);
        tempDataUsageMap.putAll(usageDataList);

        List<GameInfoDatabase> list = GameInfoDatabase.getAllGameInfos();
        if (list != null) {
            for (GameInfoDatabase gid : list) {
                long playTime = tempGamePlayMap.containsKey(gid.getPackageName()) ? tempGamePlayMap.get(gid.getPackageName()) : 0;
                long networkData = tempDataUsageMap.containsKey(gid.getPackageName()) ? tempDataUsageMap.get(gid.getPackageName()) : 0;
                long playCount = gid.getPlayCount();
                todayGameHistoryList.add(new GameHistory(gid.getPackageName(), endOfDay, playTime, networkData, playCount));
            }
        }
        return todayGameHistoryList;
    }

    /**
     * Flushes the day's maps to the database inside one ActiveAndroidManager transaction, dating
     * rows with LAST_CHECK_TIME or, if that is absent, one hour ago. If any save throws, the
     * exception is logged, the transaction ends without being marked successful, and the cached
     * maps are kept. Nothing is written when there are no game infos.
     */
    public void startUpdate(HashMap<String, Long> oldTimeList, HashMap<String, Long> oldDataUsageList) {
        List<GameInfoDatabase> list = GameInfoDatabase.getAllGameInfos();
        HashMap<String, Long> networkDataMap = oldDataUsageList;
        HashMap<String, Long> playTimeMap = oldTimeList;

        long saveTimeMillis;
        Object tempObject = CacheManager.getObject(LAST_CHECK_TIME);
        if (tempObject != null) {
            saveTimeMillis = (long) tempObject;
        } else {
            Calendar ca = Calendar.getInstance();
            ca.add(Calendar.HOUR, -1);
            saveTimeMillis = ca.getTimeInMillis();
        }
        // Monthly rows are keyed by the first six characters of the save date string.
        String curDate = CommonUtil.getDateFromMillicec(saveTimeMillis).substring(0, 6);

        if (list != null) {
            ActiveAndroidManager.beginTransaction("startUpdate");
            try {
                for (GameInfoDatabase gid : list) {
                    long playTime = 0;
                    long networkData = 0;

                    long playCount = gid.getPlayCount();
                    long lastPlayTime = gid.getLastPlayTime();

                    // Moves the last play time forward only, never back.
                    if (saveTimeMillis > lastPlayTime)
                        gid.setLastPlayTime(saveTimeMillis);

                    // Stores the current all-time data usage as the baseline that
                    // getNetworkDataUsageOneDay subtracts from on following runs; play count is
                    // reset for the new day after being read above.
                    gid.setDataUsageAllTimes(CommonUtil.getAppTotalDataUsage(mContext, gid.getPackageName()));
                    gid.setPlayCount(0L);
                    gid.save();

                    if (playTimeMap.containsKey(gid.getPackageName()))
                        playTime = playTimeMap.get(gid.getPackageName());

                    if (networkDataMap.containsKey(gid.getPackageName()))
                        networkData = networkDataMap.get(gid.getPackageName());

                    // A daily row is written only when both play time and data are non-zero; e.g.
                    // 30 minutes of play with 0 data gives no daily row but is still added to the
                    // month.
                    if (playTime != 0 && networkData != 0) {
                        GameHistory.add(gid.getPackageName(), saveTimeMillis, playTime,
                                networkData, playCount);
                    }

                    // One monthly row per package and curDate, created on first use and otherwise
                    // summed through makeSumData.
                    GameHistoryMonth gameHistoryMonth = GameHistoryMonth.getHistoryByPacakgeNameWithDate(gid.getPackageName(), curDate);
                    if (gameHistoryMonth == null) {
                        GameHistoryMonth.add(gid.getPackageName(), curDate, playTime, networkData, playCount);
                    } else {
                        gameHistoryMonth.makeSumData(curDate, playTime, networkData, playCount);
                        gameHistoryMonth.save();
                    }
                }
                ActiveAndroidManager.setTransactionSuccessful("startUpdate");
                // Cleared only when the day's rows were saved; calculatePerHour starts fresh maps
                // when it finds null.
                CacheManager.putObject(GAME_PLAY_TIME_LIST, null);
                CacheManager.putObject(DATA_USAGE_LIST, null);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ActiveAndroidManager.endTransaction("startUpdate");
            }
        }
    }

    /**
     * Only foreground and background moves count; other event types are skipped.
     */
    private boolean isTransitionUsageEvent(final long eventType) {
        return eventType == UsageEvents.Event.MOVE_TO_FOREGROUND
                || eventType == UsageEvents.Event.MOVE_TO_BACKGROUND;
    }

    /**
     * Adds to the package's entry, starting from 0 when absent; used for both durations and data
     * totals.
     */
    private void accumulateElapsedData(final HashMap<String, Long> timeMap, String packageName, long time) {
        if (!timeMap.containsKey(packageName))
            timeMap.put(packageName, 0L);     // 혹시모를 NULL POINT EXCEPTION 방지

        long totalTimeInForeground = timeMap.get(packageName) + time;

        timeMap.put(packageName, totalTimeInForeground);
    }

    /**
     * Returns an empty string for non-mobile types; for TYPE_MOBILE it asks TelephonyManager,
     * which requires the phone-state permission.
     */
    private String getSubscriberId(int networkType) {
        String subscriberId = "";
        if (networkType == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            subscriberId = tm.getSubscriberId();
        }
        return subscriberId;
    }

    /**
     * Replays usage events between beginTime and endTime and sums foreground time per known game.
     * A foreground event remembers its timestamp and counts one play; the matching background
     * event adds the difference, e.g. 10:00 to 10:25 adds 1,500,000 ms. A background event with no
     * foreground in the window is credited from beginTime only when it is the first game
     * transition and the previous window ended in the foreground. Each game transition is also
     * passed to UserHistory.addLastPlayGamesQueue.
     */
    private HashMap<String, Long> calcTotalTimeInForeground(long beginTime, long endTime) {
        UsageStatsManager usageStatsManager = (UsageStatsManager) mContext.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents usageEvents = usageStatsManager.queryEvents(beginTime, endTime);

        HashMap<String, Long> totalTimeInForegroundMap = new HashMap<>();
        HashMap<String, Long> foregroundTimeStampMap = new HashMap<>();
        UsageEvents.Event usageEvent;
        int transitionUsageEventCount = 0;
        int totalPlayCount = 0;

        usageEvent = new UsageEvents.Event();
        List<GameInfoDatabase> list = GameInfoDatabase.getAllGameInfos();

        while (usageEvents.getNextEvent(usageEvent)) {
            long eventType = usageEvent.getEventType();

            if (isTransitionUsageEvent(eventType)) {
                String packageName = usageEvent.getPackageName();
                boolean isGame = false;

                // Linear search of all game infos for every transition event.
                if (list != null) {
                    for (GameInfoDatabase gi : list) {
                        if (gi.getPackageName().equals(packageName)) {
                            isGame = true;
                            break;
                        }
                    }
                }

                if (isGame) {
                    UserHistory.addLastPlayGamesQueue(mContext, packageName);
                    long timeStamp = usageEvent.getTimeStamp();


                    if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        // Remember when the game came to the foreground
                        foregroundTimeStampMap.put(packageName, timeStamp);

                        totalPlayCount++;

                    } else {
                        long elapsedTime;
                        if (foregroundTimeStampMap.containsKey(packageName)) {
                            long foregroundTimeStamp = foregroundTimeStampMap.remove(packageName);
                            elapsedTime = (timeStamp - foregroundTimeStamp);

                            accumulateElapsedData(totalTimeInForegroundMap, packageName, elapsedTime);

                        } else if (transitionUsageEventCount == 0
                                && !TextUtils.isEmpty(lastTransitionUsageEventPackageName)
                                && lastTransitionUsageEventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                            // Handle foreground transitions that started before the time
                            // range, but ended within the time range.
                            elapsedTime = (timeStamp - beginTime);
                            accumulateElapsedData(totalTimeInForegroundMap, packageName, elapsedTime);
                        }
                    }

                    transitionUsageEventCount++;
                    lastTransitionUsageEventPackageName = packageName;
                    lastTransitionUsageEventTimeStamp = timeStamp;
                    lastTransitionUsageEventType = eventType;
                }
            }


        }

        // A game still in the foreground at endTime is credited up to endTime, and the stored
        // timestamp moves to endTime so the next window counts only from there.
        if (!TextUtils.isEmpty(lastTransitionUsageEventPackageName)
                && lastTransitionUsageEventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
            long elapsedTime = (endTime - lastTransitionUsageEventTimeStamp);
            accumulateElapsedData(totalTimeInForegroundMap, lastTransitionUsageEventPackageName, elapsedTime);
            lastTransitionUsageEventTimeStamp = endTime;
        }

        long totalPlayTime = 0;
        Iterator<String> play_time_iterator = totalTimeInForegroundMap.keySet().iterator();
        while (play_time_iterator.hasNext()) {
            String pkgname = play_time_iterator.next();
            totalPlayTime += totalTimeInForegroundMap.get(pkgname);
        }

        // Window totals are sent through FBUtil.sendOneDayLog under the keys Time and Count.
        Bundle params = new Bundle();

        params.putLong("Time", totalPlayTime);
        params.putInt("Count", totalPlayCount);

        FBUtil.sendOneDayLog(mContext, "Get_game_play_information", params);

        return totalTimeInForegroundMap;
    }

    /**
     * Fails with junit AssertionFailedError when the bucket starts before mStartTime or ends after
     * mEndTime.
     */
    private void assertTimestamps(NetworkStats.Bucket bucket, long mStartTime, long mEndTime) {
        Assert.assertTrue("Start timestamp " + bucket.getStartTimeStamp() + " is less than " +
                mStartTime, bucket.getStartTimeStamp() >= mStartTime);
        Assert.assertTrue("End timestamp " + bucket.getEndTimeStamp() + " is greater than " +
                mEndTime, bucket.getEndTimeStamp() <= mEndTime);
    }

    /**
     * All-time usage per installed known game as reported by CommonUtil.getAppTotalDataUsage;
     * games that are not installed are left out.
     */
    private HashMap<String, Long> getPureNetworkDataUsage() {
        HashMap<String, Long> gamePackageNetworkMap = new HashMap<>();
        List<GameInfoDatabase> gameInfos = GameInfoDatabase.getAllGameInfos();
        if (gameInfos != null) {
            for (GameInfoDatabase gameInfo : gameInfos) {
                if (CommonUtil.isAppInstalled(mContext, gameInfo.getPackageName())) {
                    long sum = CommonUtil.getAppTotalDataUsage(mContext, gameInfo.getPackageName());
                    accumulateElapsedData(gamePackageNetworkMap, gameInfo.getPackageName(), sum);
                }
            }
        }
        return gamePackageNetworkMap;
    }

    /**
     * Usage since the last flush per installed game present in pureDataUsage; e.g. a total of 800
     * with a stored baseline of 500 gives 300. Totals of zero or below are passed through
     * unchanged.
     */
    private HashMap<String, Long> getNetworkDataUsageOneDay(HashMap<String, Long> pureDataUsage) {
        HashMap<String, Long> gamePackageNetworkMap = new HashMap<>();

        List<GameInfoDatabase> gameInfos = GameInfoDatabase.getAllGameInfos();
        if (gameInfos != null) {
            for (GameInfoDatabase gameInfo : gameInfos) {
                if (CommonUtil.isAppInstalled(mContext, gameInfo.getPackageName())
                        && pureDataUsage.containsKey(gameInfo.getPackageName())) {

                    long usage = pureDataUsage.get(gameInfo.getPackageName());

                    // usage since the total stored at the last daily update
                    if (usage > 0)
                        usage -= gameInfo.getDataUsageAllTimes();

                    accumulateElapsedData(gamePackageNetworkMap, gameInfo.getPackageName(), usage);
                }
            }
        }
        return gamePackageNetworkMap;
    }
}
