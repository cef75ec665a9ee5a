/*
 * Tracks play time and network data usage for the games stored in the database, writes them into
 * daily HistoryItem rows and monthly HistoryMonthItem rows, and builds play-time rankings, genre
 * shares and tag lists from that data. calculatePerHour reads the stored checkpoint
 * (LAST_CHECK_TIME, LAST_CHECK_DAY) and measures foreground time from UsageStatsManager events in
 * the window from the checkpoint to now. It also derives per-game data usage deltas, merges both
 * into the database, and moves the checkpoint forward only when the window's figures are complete.
 * The singleton shares mGameInfoList between methods: calculatePerHour and hasUpdate reload it
 * before calcTotalTimeInForeground and the data usage helpers read it, so those helpers depend on
 * that call order. If the checkpoint keys were never written by initBaseLastCheckTime, both reads
 * fall back to the current time, so the window is empty.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.game.common.data.SettingData;
import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.GameInfoItem;
import com.samsung.android.game.common.database.dataunit.HistoryItem;
import com.samsung.android.game.common.database.dataunit.HistoryMonthItem;
import com.samsung.android.game.gamehome.utility.ConvertUtil;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gamehome.common.CommonDataInterface;
import com.samsung.android.game.gamehome.mypage.games.genre.Genre;
import com.samsung.android.game.gamehome.mypage.games.tag.MyGamesTagItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyGamesManager {
    /**
     * Preference key for the millisecond end of the last committed window; the next call uses it
     * as beginTime.
     */
    public static final String LAST_CHECK_TIME = "lastchecktime";
    /**
     * Preference key for the DAY_OF_YEAR of the last committed window; calculatePerHour compares
     * it with today's day to choose between merging into today's rows and writing new ones.
     */
    public static final String LAST_CHECK_DAY = "lastcheckday";
    private static final String GENRE_ENTERTAINMENT = "ENTERTAINMENT";
    private static final String GENRE_ETC = "ETC";
    /**
     * Preference key read by hasInitGamePlayedDB and written by setGamePlayedDBInitState, and by
     * no other method here.
     */
    private static final String PREF_KEY_HAS_INIT_GAME_PLAYED = "pref_key_has_init_game_played";
    private static MyGamesManager instance = null;
    /**
     * Game list loaded from DatabaseManager; calcTotalTimeInForeground, getPureNetworkDataUsage
     * and getNetworkDataUsageCurrently only count packages found in it.
     */
    private List<GameInfoItem> mGameInfoList;

    private MyGamesManager() {
    }

    /**
     * Lazily creates the single instance; the lock covers creation only, not the instance's later
     * state.
     */
    public static synchronized MyGamesManager getInstance() {
        if (instance == null) {
            instance = new MyGamesManager();
        }
        return instance;
    }

    /**
     * Builds one row dated at the day start of endTime for each package in the data usage map,
     * with a fixed 0L third field and the play time from newPlayTimeList or 0. Packages that have
     * play time but no data usage entry get no row. Example: data {a:500, b:0} and play {a:60000}
     * give rows a(60000 ms, 500) and b(0, 0).
     */
    private List<HistoryItem> getNewHistoryList(HashMap<String, Long> newDataUsageList, HashMap<String, Long> newPlayTimeList, long endTime) {
        List<HistoryItem> items = new ArrayList<>();
        for (Map.Entry<String, Long> entry : newDataUsageList.entrySet()) {
            long time = 0;
            if (newPlayTimeList.containsKey(entry.getKey())) {
                time = newPlayTimeList.get(entry.getKey());
            }
            items.add(new HistoryItem(entry.getKey(), TimeUtil.getDayStartTime(endTime), 0L, time, entry.getValue()));
        }

        return items;
    }

    /**
     * Writes the current time and day only when either key is missing, so a later call never moves
     * an existing checkpoint; if just one key is missing, both are rewritten.
     */
    public static void initBaseLastCheckTime(Context context) {
        Log.d("GameLauncher", "MyGamesMgr");
        if (!PreferenceUtil.containKey(context, LAST_CHECK_TIME) ||
                !PreferenceUtil.containKey(context, LAST_CHECK_DAY)) {
            Calendar calCurrentTime = Calendar.getInstance();
            calCurrentTime.setTimeInMillis(System.currentTimeMillis());
            long time = calCurrentTime.getTimeInMillis();
            PreferenceUtil.putLong(context, LAST_CHECK_TIME, time);
            PreferenceUtil.putInt(context, LAST_CHECK_DAY, calCurrentTime.get(Calendar.DAY_OF_YEAR));
            LogUtil.i("MyGamesMgr base last check time: %s", ConvertUtil.getDateFromMillis2(time));
        }
    }

    /**
     * Measures the window from the checkpoint to now, then merges play time and data usage into
     * today's and this month's rows. That merge runs inline when there is something to record, and
     * on a new thread otherwise.
     */
    public void calculatePerHour(Context context) {
        Calendar calCurrentTime = Calendar.getInstance();
        calCurrentTime.setTimeInMillis(System.currentTimeMillis());
        final int currentDay = calCurrentTime.get(Calendar.DAY_OF_YEAR);

        // Defaulting to today means a missing day key is treated as the same day.
        int defaultValue = calCurrentTime.get(Calendar.DAY_OF_YEAR);
        final int lastCheckDay = PreferenceUtil.getInt(context,
                LAST_CHECK_DAY, defaultValue);
        final long currentTime = calCurrentTime.getTimeInMillis();

        long defaultTime = calCurrentTime.getTimeInMillis();

        // A missing time key defaults to now, which makes the usage query window empty.
        final long beginTime = PreferenceUtil.getLong(context, LAST_CHECK_TIME, defaultTime);
        long endTime = currentTime;
        LogUtil.i("MyGamesMgr begin : " + ConvertUtil.getDateFromMillis2(beginTime) + ", end : " + ConvertUtil.getDateFromMillis2(endTime));

        // Must be reloaded before calcTotalTimeInForeground, which returns an empty result when
        // the list is null or empty.
        mGameInfoList = DatabaseManager.getInstance().getAllGameInfos();

        final CalcTotalTimeInForegroundResult myGamesUsageTimeInfo = this.calcTotalTimeInForeground(context, beginTime, endTime);
        final HashMap<String, Long> newPlayTimeList = myGamesUsageTimeInfo.foregroundTimeMap;

        // True when any game gained positive foreground time in the window.
        boolean isChanged = false;
        for (long l : newPlayTimeList.values()) {
            if (l > 0) {
                isChanged = true;
            }
        }

        final List<HistoryItem> historyItemList = DatabaseManager.getInstance().getHistoryItemListByDate(currentTime);
        // True when the number of today's history rows differs from the number of games, for
        // example 5 games but 3 rows for today.
        final boolean isNotCreatedHistoryItem = mGameInfoList != null && historyItemList != null
                && (mGameInfoList.size() != historyItemList.size());
        // The database work is wrapped so the same code can run inline or on a worker thread; all
        // captured values are computed before it runs.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // Raw per-game totals from CommonDataInterface; they are kept so they can be
                // passed on after the rows are saved.
                HashMap<String, Long> pureDataUsageList = getPureNetworkDataUsage(context);
                // Subtracts each game's stored all-time usage to get the usage since that total
                // was stored.
                HashMap<String, Long> newDataUsageList = getNetworkDataUsageCurrently(context, pureDataUsageList);
                List<HistoryItem> items = getNewHistoryList(newDataUsageList, newPlayTimeList, currentTime);

                // The six-character prefix of the formatted date is the key used for month rows,
                // and it is compared with the begin time's prefix below.
                String currentMonth = ConvertUtil.getDateFromMillis(currentTime).substring(0, 6);
                // False when no game time was recorded, or when a game is still in the foreground
                // with no completed session; play time is then written as zero and existing sums
                // are left untouched.
                final boolean canUpdate = myGamesUsageTimeInfo.canUpdate();
                DatabaseManager databaseManager = DatabaseManager.getInstance();
                List<HistoryItem> historyItemListTemp = null;
                // Same day: add the new figures onto today's existing rows, or insert a row for a
                // package that has none yet.
                if (lastCheckDay == currentDay) {
                    // When the row count did not match, today's rows are read again from the
                    // database instead of using the earlier result.
                    if (isNotCreatedHistoryItem) {
                        historyItemListTemp = DatabaseManager.getInstance().getHistoryItemListByDate(currentTime);
                    } else {
                        historyItemListTemp = historyItemList;
                    }
                    if (historyItemListTemp == null) {
                        historyItemListTemp = new ArrayList<>();
                    }
                    for (HistoryItem item : items) {
                        // Zeroing play time here keeps an unfinished window from being stored in a
                        // newly inserted row.
                        final long playTime = canUpdate ? item.getPlayTime() : 0L;
                        final long dataUsage = item.getDataUsage();
                        final long playCount = item.getPlayCount();
                        final String packageName = item.getPackageName();

                        HistoryMonthItem historyMonthItem = databaseManager.getHistoryMonthByPacakgeNameWithDate(packageName, currentMonth);

                        // A missing month row is created even when every value is zero; an
                        // existing one is only added to when there is something to add and
                        // canUpdate holds.
                        if (historyMonthItem == null) {
                            databaseManager.saveHistoryMonthItem(new HistoryMonthItem(packageName, currentMonth, playTime, dataUsage, playCount));
                        } else if (playTime > 0 || dataUsage > 0) {
                            if (canUpdate) {
                                historyMonthItem.makeSumData(playTime, dataUsage, playCount);
                                databaseManager.saveHistoryMonthItem(historyMonthItem);
                            }
                        }

                        // Matches by package name; the first match gets the sum, and the item is
                        // inserted only if no match exists.
                        boolean isNewPackage = true;
                        for (HistoryItem itemTemp : historyItemListTemp) {
                            if (packageName.equals(itemTemp.getPackageName())) {
                                if (playTime > 0 || dataUsage > 0) {
                                    if (canUpdate) {
                                        itemTemp.makeSumData(playTime, dataUsage, playCount);
                                        databaseManager.saveHistoryItemData(itemTemp);
                                    }
                                }
                                isNewPackage = false;
                                break;
                            }
                        }
                        if (isNewPackage) {
                            item.setPlayTime(playTime);
                            databaseManager.saveHistoryItemData(item);
                        }
                    }
                } else {
                    String lastCheckMonth = ConvertUtil.getDateFromMillis(beginTime).substring(0, 6);
                    for (HistoryItem item : items) {
                        // Clears play time before saving so a window that cannot be committed
                        // stores no time.
                        if (!canUpdate) {
                            item.setPlayTime(0L);
                        }
                        databaseManager.saveHistoryItemData(item);
                        final String packageName = item.getPackageName();
                        final long playTime = item.getPlayTime();
                        final long dataUsage = item.getDataUsage();
                        final long playCount = item.getPlayCount();

                        if (currentMonth.equals(lastCheckMonth)) {
                            HistoryMonthItem historyMonthItem = databaseManager.getHistoryMonthByPacakgeNameWithDate(packageName, currentMonth);
                            if (historyMonthItem == null) {
                                databaseManager.saveHistoryMonthItem(new HistoryMonthItem(packageName, currentMonth, playTime, dataUsage, playCount));
                            } else if (playTime > 0 || dataUsage > 0) {
                                if (canUpdate) {
                                    historyMonthItem.makeSumData(playTime, dataUsage, playCount);
                                    databaseManager.saveHistoryMonthItem(historyMonthItem);
                                }
                            }
                        } else {
                            // A new month key starts a fresh month row from this window's values.
                            databaseManager.saveHistoryMonthItem(new HistoryMonthItem(packageName, currentMonth, playTime, dataUsage, playCount));
                        }
                    }
                }

                // The checkpoint moves only when canUpdate holds; otherwise the next call measures
                // again from the same begin time.
                if (canUpdate) {
                    LogUtil.i("MyGamesMgr last check time update");
                    PreferenceUtil.putLong(context, LAST_CHECK_TIME, currentTime);
                    PreferenceUtil.putInt(context, LAST_CHECK_DAY, currentDay);
                }
                final HashMap<String, Long> pureDataUsageListTemp = pureDataUsageList;

                // Sends the raw totals to CommonDataInterface on its own thread, after all history
                // rows in this run are written.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        CommonDataInterface.refreshNetworkDataUsages(context, pureDataUsageListTemp);
                    }
                }).start();
            }
        };
        // Runs inline when time changed or rows are missing, so the database is updated before
        // this method returns; otherwise the work goes to a background thread.
        if (!isChanged && !isNotCreatedHistoryItem) {
            new Thread(runnable).start();
        } else {
            runnable.run();
        }
    }

    /**
     * Computes the same window as calculatePerHour without writing anything and returns whether
     * that window could be committed. It also reloads mGameInfoList.
     */
    public boolean hasUpdate(Context context) {
        Calendar calCurrentTime = Calendar.getInstance();
        calCurrentTime.setTimeInMillis(System.currentTimeMillis());
        int defaultValue = calCurrentTime.get(Calendar.DAY_OF_YEAR);
        PreferenceUtil.getInt(context,
                LAST_CHECK_DAY, defaultValue);
        final long currentTime = calCurrentTime.getTimeInMillis();

        long defaultTime = calCurrentTime.getTimeInMillis();

        long beginTime = PreferenceUtil.getLong(context, LAST_CHECK_TIME, defaultTime);
        long endTime = currentTime;
        LogUtil.i("MyGamesMgr begin : " + ConvertUtil.getDateFromMillis2(beginTime) + ", end : " + ConvertUtil.getDateFromMillis2(endTime));

        mGameInfoList = DatabaseManager.getInstance().getAllGameInfos();
        final CalcTotalTimeInForegroundResult myGamesUsageTimeInfo = calcTotalTimeInForeground(context, beginTime, endTime);

        return myGamesUsageTimeInfo.canUpdate();
    }

    public boolean hasInitGamePlayedDB(Context context) {
        return PreferenceUtil.getBoolean(context, PREF_KEY_HAS_INIT_GAME_PLAYED);
    }

    public void setGamePlayedDBInitState(Context context, boolean state) {
        PreferenceUtil.putBoolean(context, PREF_KEY_HAS_INIT_GAME_PLAYED, state);
    }

    /**
     * Clears both the daily and the monthly tables; the checkpoint keys in preferences are left
     * unchanged.
     */
    public void delHistoryItemData() {
        LogUtil.i("delHistoryItemData");
        DatabaseManager.getInstance().removeAllHistoryItemData();
        DatabaseManager.getInstance().removeAllHistoryMonthItem();
    }

    /**
     * Adds the value to the package's entry, starting from 0 when the entry is absent. It is used
     * for both milliseconds and data amounts, for example {a:3000} plus 2000 gives {a:5000}.
     */
    private void accumulateElapsedData(HashMap<String, Long> map, String packageName, long elapsedTime) {
        if (!map.containsKey(packageName)) {
            map.put(packageName, 0L);
        }

        map.put(packageName, map.get(packageName) + elapsedTime);
    }

    /**
     * Pairs each game's MOVE_TO_FOREGROUND with its next MOVE_TO_BACKGROUND and sums the gaps per
     * package. For example, foreground at 1000 and background at 4000 add 3000 ms. A background
     * event with no open start, such as a session begun before beginTime, adds nothing, and a
     * repeated foreground event replaces the open start.
     */
    private CalcTotalTimeInForegroundResult calcTotalTimeInForeground(Context context, long beginTime, long endTime) {
        HashMap<String, Long> foregroundTimeMap = new HashMap<>();
        // An empty map with the flag false makes canUpdate return false.
        if (null == mGameInfoList || mGameInfoList.isEmpty()) {
            return new CalcTotalTimeInForegroundResult(foregroundTimeMap, false);
        }

        UsageStatsManager statsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // Returns events only when the app has usage access; the window runs from the checkpoint
        // to now.
        UsageEvents usageEvents = statsManager.queryEvents(beginTime, endTime);
        long lastEventTime = 0L;
        int playCount = 0;

        HashMap<String, Long> playFgMap = new HashMap<>();
        GameInfoItem foregroundGame = null;
        int previousEventType = 0;
        UsageEvents.Event event = new UsageEvents.Event();
        while (usageEvents.getNextEvent(event)) {
            int eventType = event.getEventType();
            // Only foreground and background transitions matter for pairing.
            if (!isTransitionUsageEvent(eventType)) {
                continue;
            }

            String packageName = event.getPackageName();
            if (mGameInfoList != null) {
                for (GameInfoItem gameInfo : mGameInfoList) {
                    if (gameInfo.getPackageName().equals(packageName)) {
                        long time = event.getTimeStamp();
                        if (eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                            playCount++;
                            playFgMap.put(packageName, time);
                        } else if (playFgMap.containsKey(packageName)) {
                            long begin = playFgMap.remove(packageName);
                            accumulateElapsedData(foregroundTimeMap, packageName, time - begin);
                        }
                        // Tracks the last game event of either type, so the open session at the
                        // end can be detected.
                        lastEventTime = time;
                        foregroundGame = gameInfo;
                        previousEventType = eventType;
                        break;
                    }
                }
            }
        }

        boolean isLastEventActivityResumed = false;
        // a game is still in the foreground: count its time up to the end of the range
        if (null != foregroundGame && previousEventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
            // The flag is true only when no session completed in the window. Example: a game comes
            // to the foreground at 10 s and the window ends at 70 s, so the map gets 60 000 ms and
            // the flag blocks the commit; the next call recounts from the same begin time. If an
            // earlier session did complete, the open time is counted and committed, and its later
            // background event has no open start, so that time is counted once.
            isLastEventActivityResumed = foregroundTimeMap.isEmpty();

            accumulateElapsedData(foregroundTimeMap, foregroundGame.getPackageName(), endTime - lastEventTime);
        }

        long totalTime = 0L;
        for (String key : foregroundTimeMap.keySet()) {
            long time = foregroundTimeMap.get(key);
            totalTime += time;
        }

        Bundle b = new Bundle();
        b.putLong("Time", totalTime);
        b.putInt("Count", playCount);

        return new CalcTotalTimeInForegroundResult(foregroundTimeMap, isLastEventActivityResumed);
    }

    /**
     * The int event type is widened to long for the comparison.
     */
    private boolean isTransitionUsageEvent(long type) {
        return type == UsageEvents.Event.MOVE_TO_BACKGROUND ||
                type == UsageEvents.Event.MOVE_TO_FOREGROUND;
    }

    /**
     * Reads each game's raw data usage total, calling CommonDataInterface with -1 as the third
     * argument; repeated packages in the list have their totals summed.
     */
    private HashMap<String, Long> getPureNetworkDataUsage(Context context) {
        HashMap<String, Long> dataUsageList = new HashMap<>();

        if (mGameInfoList != null) {
            for (GameInfoItem gameInfo : mGameInfoList) {
                long dataUsage = CommonDataInterface.getDataUsageByPackageName(context, gameInfo.getPackageName(), -1);
                accumulateElapsedData(dataUsageList, gameInfo.getPackageName(), dataUsage);
            }
        }

        return dataUsageList;
    }

    /**
     * Turns raw totals into deltas. A positive value has the game's stored all-time usage
     * subtracted, for example 12000 minus 10000 gives 2000, while zero or negative values pass
     * unchanged. MINI_GAME entries are left out, so they get no history row.
     */
    private HashMap<String, Long> getNetworkDataUsageCurrently(Context context, HashMap<String, Long> pureDataUsageList) {
        HashMap<String, Long> dataUsageList = new HashMap<>();

        if (mGameInfoList != null) {
            for (GameInfoItem gameInfo : mGameInfoList) {
                if (pureDataUsageList.containsKey(gameInfo.getPackageName())) {
                    long dataUsageValue = pureDataUsageList.get(gameInfo.getPackageName());
                    if (dataUsageValue > 0) {
                        dataUsageValue = dataUsageValue - gameInfo.getDataUsageAllTimes();
                    }
                    if (!"MINI_GAME".equals(gameInfo.getGenre())) {
                        accumulateElapsedData(dataUsageList, gameInfo.getPackageName(), dataUsageValue);
                    }
                }
            }
        }

        return dataUsageList;
    }

    /**
     * Groups non-MINI_GAME games by genre, putting null, empty and ENTERTAINMENT into ETC, and
     * returns up to five genres by count plus an ETC entry last. Percentages use the non-mini
     * total. For example, 10 games with 4 ACTION, 3 PUZZLE and 3 without a genre give ACTION 40,
     * PUZZLE 30 and ETC 30. Null is returned when there are no games.
     */
    public FavoriteGenres getFavoriteGenres() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        if (databaseManager != null) {
            List<GameInfoItem> gameInfoItems = databaseManager.getAllGameInfos();
            if (gameInfoItems == null || gameInfoItems.size() == 0) {
                return null;
            }
            int totalGameCount = gameInfoItems.size();
            // Values hold indexes into gameInfoItems; only the list sizes are read later.
            HashMap<String, ArrayList<Integer>> genreMap = new HashMap<>();
            for (int i = 0; i < gameInfoItems.size(); i++) {
                String genre = gameInfoItems.get(i).getGenre();
                if ("MINI_GAME".equals(genre)) {
                    totalGameCount -= 1;
                    continue;
                }
                if (genre == null || genre.equals(GENRE_ENTERTAINMENT) || genre.equals("")) {
                    genre = GENRE_ETC;
                }
                if (genreMap.get(genre) == null) {
                    final int addIndex = i;
                    genreMap.put(genre, new ArrayList<Integer>() {{
                        add(addIndex);
                    }});
                } else {
                    genreMap.get(genre).add(i);
                }
            }
            Iterator<String> iterator = genreMap.keySet().iterator();
            List<Genre> genreList = new ArrayList<>();
            Genre etcGenre = null;
            while (iterator.hasNext()) {
                String item = iterator.next();
                if (item == null || item.equals(GENRE_ETC)) {
                    int genreCount = genreMap.get(item).size();
                    if (etcGenre == null) {
                        etcGenre = new Genre(true, GENRE_ETC, genreCount, 0);
                    } else {
                        etcGenre.addCount(genreCount);
                    }
                    continue;
                }

                int genreCount = genreMap.get(item).size();
                // Share of the non-mini games, for example 3 of 8 gives 37.5.
                float percent = ((float) genreCount / totalGameCount) * 100;
                genreList.add(new Genre(false, item, genreCount, percent));
            }
            // Count descending, then name ascending as the tie-break, so equal counts come out in
            // a fixed order.
            Collections.sort(genreList, new Comparator<Genre>() {
                @Override
                public int compare(Genre o1, Genre o2) {
                    int result = o2.getCount() - o1.getCount();
                    if (result != 0) {
                        return result;
                    }
                    return o1.getName().compareTo(o2.getName());
                }
            });
            // Genres from the sixth position onward are folded into ETC, and the list keeps the
            // first five as a subList view.
            if (genreList.size() > 5) {
                for (int i = 5; i < genreList.size(); i++) {
                    if (etcGenre == null) {
                        etcGenre = new Genre(true, GENRE_ETC, genreList.get(i).getCount(), 0);
                    } else {
                        etcGenre.addCount(genreList.get(i).getCount());
                    }
                }
                genreList = genreList.subList(0, 5);
            }
            if (etcGenre != null) {
                // ETC gets its percent only after all folding is done, so it covers both the
                // grouped and the overflow genres.
                float percent = (float) etcGenre.getCount() / (float) totalGameCount * 100;
                etcGenre.setPercent(percent);
                genreList.add(etcGenre);
            }
            return new FavoriteGenres(totalGameCount, genreList);
        }

        LogUtil.e("databaseManager null error from getGameInfoItems");
        return null;
    }

    /**
     * A period of 1 or less reads daily rows; any larger period reads every month row, whatever
     * its value, so 7 and 30 give the same result.
     */
    public List<MyGamesItem> getHistoryItemsByPeriod(Context context, int daysPeriod) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        if (databaseManager != null) {
            List<HistoryItem> historyItems;
            if (daysPeriod <= 1) {
                historyItems = databaseManager.getHistoryItemByPeriod(daysPeriod, null);
            } else {
                historyItems = new ArrayList<>();
                List<HistoryMonthItem> historyMonthItems =
                        DatabaseManager.getInstance().getAllHisotryMonthItems();
                if (historyMonthItems != null) {
                    for (HistoryMonthItem item : historyMonthItems) {
                        historyItems.add(convertMonthItemToHistoryItem(item));
                    }
                }
            }

            return convertMyGamesList(context, historyItems);
        } else {
            LogUtil.e("mDataBaseManager null error from getHistoryItemsByPeriod");
            return null;
        }
    }

    /**
     * Copies data usage, package, play count and play time; no date is set on the result.
     */
    private HistoryItem convertMonthItemToHistoryItem(HistoryMonthItem historyMonthItem) {
        HistoryItem historyItem = new HistoryItem();
        historyItem.setDataUsage(historyMonthItem.getDataUsage());
        historyItem.setPackageName(historyMonthItem.getPackageName());
        historyItem.setPlayCount(historyMonthItem.getPlayCount());
        historyItem.setPlayTime(historyMonthItem.getPlayTime());
        return historyItem;
    }

    /**
     * Sums play time per package across rows and skips packages with no game info. Installed games
     * use their current label and uninstalled ones the stored name. The list is sorted by time
     * descending, then by title.
     */
    private List<MyGamesItem> convertMyGamesList(Context context, List<HistoryItem> historyItems) {
        List<MyGamesItem> myGamesItems = new ArrayList<>();
        HashMap<String, Long> accumulatedMap = new HashMap<>();
        for (HistoryItem item : historyItems) {
            if (!accumulatedMap.containsKey(item.getPackageName())) {
                accumulatedMap.put(item.getPackageName(), 0L);
            }
            Long playTime = accumulatedMap.get(item.getPackageName());
            playTime += item.getPlayTime();
            accumulatedMap.put(item.getPackageName(), playTime);
        }
        for (Map.Entry<String, Long> item : accumulatedMap.entrySet()) {
            GameInfoItem gameInfo = DatabaseManager.getInstance().getGameInfo(item.getKey());
            if (gameInfo != null) {
                boolean isDeleted = !PackageUtil.isAppInstalled(context, gameInfo.getPackageName());
                String gameName = isDeleted ? gameInfo.getGameName() : PackageUtil.getLabel(context, gameInfo.getPackageName());
                myGamesItems.add(new MyGamesItem(item.getKey(), gameName, isDeleted, item.getValue()));
            }
        }
        Collections.sort(myGamesItems, new Comparator<MyGamesItem>() {
            @Override
            public int compare(MyGamesItem o1, MyGamesItem o2) {
                int result = o2.getTime().compareTo(o1.getTime());
                if (result != 0) {
                    return result;
                }
                return o1.getGameTitle().compareTo(o2.getGameTitle());
            }
        });
        return myGamesItems;
    }

    /**
     * Parses a comma-separated list of "label:value" pairs into tag items, reordering them with
     * the index array from MyGamesUtil.getArrayNotDuplicated. Null is returned when the context is
     * null, video content is unsupported or the string is null or empty.
     */
    public List<MyGamesTagItem> getTagItems(Context context) {
        if (context == null || !SettingData.isVideoContentSupported(context)) {
            return null;
        }
        String strTagList = CommonDataInterface.getFavoriteTagListWithRatio(context, false, 10);

        if (strTagList == null || strTagList.equals("")) {
            return null;
        }

        int[] indexList;
        String[] tagListTemp;

        if (strTagList.split(",").length >= 2) {
            indexList = MyGamesUtil.getArrayNotDuplicated(strTagList.split(",").length);
        } else if (strTagList.split(",").length == 1) {
            indexList = new int[]{0};
        } else {
            return null;
        }

        tagListTemp = new String[strTagList.split(",").length];
        if (strTagList != null) {
            for (int i = 0; i < strTagList.split(",").length; i++) {
                // Each indexList entry must be a valid position in the split list, since it picks
                // that pair's slot.
                int index = indexList[i];
                tagListTemp[i] = strTagList.split(",")[index];
            }
        }


        List<MyGamesTagItem> tagItems = new ArrayList<>();

        for (String item : tagListTemp) {
            String label = item.split(":")[0];
            // Assumes every pair has a numeric part after the colon; parseInt throws otherwise.
            int fontSize = Integer.parseInt(item.split(":")[1]);

            // Integer math maps the value to a size. For example, 25 gives 4 - 1 = 3 and 10 gives
            // 4 - 0 = 4, while 100 gives 0, which the next step raises to 1.
            fontSize = 4 - (fontSize * 4 / 100);
            if (fontSize == 0) {
                fontSize = 1;
            }


            tagItems.add(new MyGamesTagItem(label, 0, fontSize));

        }

        return tagItems;
    }

    /**
     * Holds the per-game foreground times for a window and whether the window ended with a game in
     * the foreground and no completed session.
     */
    private static class CalcTotalTimeInForegroundResult {
        final HashMap<String, Long> foregroundTimeMap;
        final boolean isLastUsageEventForeground;

        CalcTotalTimeInForegroundResult(HashMap<String, Long> foregroundTimeMap,
                                        boolean isLastUsageEventForeground) {
            this.foregroundTimeMap = foregroundTimeMap;
            this.isLastUsageEventForeground = isLastUsageEventForeground;

            for (Map.Entry<String, Long> entry : foregroundTimeMap.entrySet()) {
                LogUtil.i("MyGamesMgr MyGamesTimeInfo pkg: %s, time: %d", entry.getKey(), entry.getValue());
            }
        }

        /**
         * A window can be committed only when some time was recorded and the open-session flag is
         * false.
         */
        boolean canUpdate() {
            boolean can = true;
            if (foregroundTimeMap.isEmpty() || isLastUsageEventForeground) {
                can = false;
            }
            LogUtil.d("MyGamesMgr can update time: " + can);

            return can;
        }
    }
}
