/*
 * Builds day-based play history for one package from records loaded by period type, with 7 slots
 * for type 0 and 31 for type 1, today in the last slot. calculateData reads the records and keeps
 * the package's time per day of year. It also keeps every record's time by exact timestamp across
 * all packages, sorts both lists by time and finds the last play. populateData then maps these
 * onto the slot arrays. createPlayPeriodData formats the first, middle and last slot dates as
 * labels.
 */
package com.samsung.android.game.gamehome.mypage.games.playlog.historydata;

import android.content.Context;
import android.text.format.DateUtils;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HistoryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageHistoryData extends PackageHistoryBase {

    /**
     * Pairs a record timestamp in milliseconds with a play time.
     */
    private static class DayAndTime {
        Long date;
        Long time;

        public DayAndTime(Long date, Long time) {
            this.date = date;
            this.time = time;
        }
    }

    /**
     * Totals of all packages per timestamp, sorted oldest first; populateData reads it from the
     * end.
     */
    private List<DayAndTime> dayAndTimeTotal;

    /**
     * The package's play time per day of year; the year is not part of the key, so the same day in
     * another year shares one entry.
     */
    private HashMap<Integer, Long> dayAndTimeMap;
    private List<DayAndTime> dayAndTimeList;
    /**
     * Play time of every record of any package, summed per exact timestamp.
     */
    private HashMap<Long, Long> dateAndPlaytime;

    public PackageHistoryData(int type, String packageName) {
        super(type, packageName);
    }

    @Override
    protected void populateData() {
        // Any period type other than 0 or 1 leaves both arrays at length zero.
        int arraySize = 0;
        switch (getPeriodType()) {
            case 0:
                arraySize = 7;
                break;
            case 1:
                arraySize = 31;
                break;
            default:
                break;
        }

        long[] playArray = new long[arraySize];
        long[] totalArray = new long[arraySize];
        for (int i = 0; i < arraySize; i++) {
            playArray[i] = 0;
            totalArray[i] = 0;
        }

        // period
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Calendar calendarTotal = Calendar.getInstance();

        // Slot i gets the day that is (length - 1 - i) days before today, so with 7 slots slot 6
        // is today and slot 0 is six days back; days without play keep zero.
        for (int i = playArray.length - 1; i > -1; i--) {
            if (dayAndTimeMap.containsKey(calendar.get(Calendar.DAY_OF_YEAR))) {
                playArray[i] = dayAndTimeMap.get(calendar.get(Calendar.DAY_OF_YEAR));
            }

            // one day go back
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }

        // Skipped when no records were loaded, so the totals stay zero and accumulate leaves them
        // as they are.
        if (isOnlyOne() == false) {
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Walks the days from today backward while moving through the sorted totals from
            // newest. It moves to the next older entry only on a match, so each slot sums every
            // entry of its day.
            for (int i = totalArray.length - 1, iPlayed = dayAndTimeTotal.size() - 1; i > -1 && iPlayed > -1; i--) {
                while (iPlayed > -1) {
                    calendarTotal.setTimeInMillis(dayAndTimeTotal.get(iPlayed).date);
                    if (calendar.get(Calendar.DAY_OF_YEAR) != calendarTotal.get(Calendar.DAY_OF_YEAR)) {
                        break;
                    }
                    totalArray[i] += dayAndTimeTotal.get(iPlayed).time;
                    iPlayed--;
                }
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            }
        }
        setPackageTimeList(playArray);
        setTotalTimeList(totalArray);
    }

    @Override
    protected void calculateData(int type, String packageName) {
        this.dateAndPlaytime = new HashMap<Long, Long>();
        this.dayAndTimeMap = new HashMap<Integer, Long>();
        this.dayAndTimeList = new ArrayList<DayAndTime>();
        this.dayAndTimeTotal = new ArrayList<DayAndTime>();

        List<HistoryItem> listOfHistoryItem = DatabaseManager.getInstance().getHistoryItemByPeriod(type, null);
        addHistoryData(listOfHistoryItem, packageName);

        sort();

        // find last play
        for (int i = dayAndTimeList.size() - 1; i > -1; i--) {
            if (dayAndTimeList.get(i).time > 0) {
                setLastPlay(dayAndTimeList.get(i).date);
                break;
            }
        }
    }

    private void sort() {
        Comparator<DayAndTime> comparator = new Comparator<DayAndTime>() {
            public int compare(DayAndTime l1, DayAndTime l2) {
                return l1.date.compareTo(l2.date);
            }
        };

        Collections.sort(dayAndTimeList, comparator);

        // Every loaded record of any package lands in dateAndPlaytime, so it is empty only when no
        // records came back; isOnlyOne then skips all total handling.
        if (dateAndPlaytime.size() == 0) {
            setIsOnlyOne(true);
        } else {
            setIsOnlyOne(false);
            for (Map.Entry<Long, Long> iter : dateAndPlaytime.entrySet()) {
                DayAndTime dayAndTime = new DayAndTime(iter.getKey(), iter.getValue());
                dayAndTimeTotal.add(dayAndTime);
            }
            Collections.sort(dayAndTimeTotal, comparator);
        }
    }

    @Override
    public PlayPeriodData createPlayPeriodData(Context context) {
        int maxCount = getMaxCount();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String dateToday = DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        // Integer division picks the middle slot: with 7 slots the calendar moves back 3 days
        // twice and lands on slot 0, six days back; with 31 slots it moves back 15 twice.
        calendar.add(Calendar.DAY_OF_YEAR, -(maxCount - 1) / 2);
        String dateMid = DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        calendar.add(Calendar.DAY_OF_YEAR, -(maxCount - 1) / 2);
        String dateFirst = DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);

        return new PlayPeriodData(dateFirst, dateMid, dateToday);
    }

    private void addHistoryData(List<HistoryItem> list, String packageName) {
        if (list != null) {
            for (HistoryItem entry : list) {
                // Matching ignores case; only matching entries add to the sums, the per-day map
                // and the package list.
                if (entry.getPackageName().equalsIgnoreCase(packageName)) {
                    setSumTime(getSumTime() + entry.getPlayTime());
                    setSumNetwork(getSumNetwork() + entry.getDataUsage());

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(entry.getDate());
                    int date = calendar.get(Calendar.DAY_OF_YEAR);

                    if (!dayAndTimeMap.containsKey(date)) {
                        dayAndTimeMap.put(date, entry.getPlayTime());
                    } else {
                        long l = dayAndTimeMap.get(date);
                        l += entry.getPlayTime();
                        dayAndTimeMap.put(date, l);
                    }

                    dayAndTimeList.add(new DayAndTime(entry.getDate(), entry.getPlayTime()));
                }
                // Runs for every entry, matching or not, so the totals cover all packages.
                if (!dateAndPlaytime.containsKey(entry.getDate())) {
                    dateAndPlaytime.put(entry.getDate(), entry.getPlayTime());
                } else {
                    long l = dateAndPlaytime.get(entry.getDate());
                    l += entry.getPlayTime();
                    dateAndPlaytime.put(entry.getDate(), l);
                }
            }
        }
    }
}
