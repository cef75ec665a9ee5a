/*
 * Builds month-based play history for one package over 12 slots, with the current month last and
 * the month eleven months back first. calculateData loads all monthly records, uses their date
 * strings as month keys, and keeps the package's time and every package's time per key.
 * populateData looks up each slot's month, formatted as yyyyMM, in those maps. A record whose date
 * uses another form is never found. createPlayPeriodData formats labels for the first, middle and
 * current month.
 */
package com.samsung.android.game.gamehome.mypage.games.playlog.historydata;

import android.content.Context;
import android.text.format.DateUtils;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HistoryItem;
import com.samsung.android.game.common.database.dataunit.HistoryMonthItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackageHistoryDataMonth extends PackageHistoryBase {

    /**
     * Pairs a month key string with a play time.
     */
    private static class DayAndTime {
        String date;
        Long time;

        private DayAndTime(String date, Long time) {
            this.date = date;
            this.time = time;
        }
    }

    private List<DayAndTime> dayAndTimeTotal;

    /**
     * The package's play time summed per month key.
     */
    private HashMap<String, Long> dayAndTimeMap;
    private List<DayAndTime> dayAndTimeList;
    /**
     * Play time of every record of any package, summed per month key.
     */
    private HashMap<String, Long> dateAndPlaytime;

    public PackageHistoryDataMonth(int type, String packageName) {
        super(type, packageName);
    }

    @Override
    protected void populateData() {
        // Fixed at 12 whatever the period type, so getMaxCount gives 12 here.
        int arraySize = 12;

        // Assigned directly to the inherited fields rather than through the setters; accumulate
        // later reads these same arrays.
        this.packageTimeList = new long[arraySize];
        this.totalTimeList = new long[arraySize];

        for (int i = 0; i < arraySize; i++) {
            this.packageTimeList[i] = 0;
            this.totalTimeList[i] = 0;
        }

        // period
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMM");

        // Slot i gets the month (11 - i) months before now; Calendar.add rolls across year ends,
        // so after a January key comes the previous year's December key.
        for (int i = this.packageTimeList.length - 1; i > -1; i--) {
            String key = dateFormat.format(calendar.getTimeInMillis());
            if (dayAndTimeMap.containsKey(key)) {
                this.packageTimeList[i] = dayAndTimeMap.get(key);
            }

            // one month go back
            calendar.add(Calendar.MONTH, -1);
        }

        if (isOnlyOne() == false) {
            // Fills the total slots by calendar month, the same way as the package slots.
            // A month without data leaves its slot at zero.
            Calendar totalCalendar = Calendar.getInstance();
            for (int iManyIndex = totalTimeList.length - 1; iManyIndex > -1; iManyIndex--) {
                String key = dateFormat.format(totalCalendar.getTimeInMillis());
                // Months with no record of any package keep a zero total.
                if (dateAndPlaytime.containsKey(key)) {
                    this.totalTimeList[iManyIndex] = dateAndPlaytime.get(key);
                }
                totalCalendar.add(Calendar.MONTH, -1);
            }
        }
    }

    @Override
    protected void calculateData(int type, String packageName) {
        dateAndPlaytime = new HashMap<String, Long>();
        dayAndTimeMap = new HashMap<String, Long>();
        dayAndTimeList = new ArrayList<DayAndTime>();
        dayAndTimeTotal = new ArrayList<DayAndTime>();

        List<HistoryMonthItem> listOfHistoryItem = DatabaseManager.getInstance().getAllHisotryMonthItems();
        addHistoryDataMonth(listOfHistoryItem, packageName);

        sort();
    }

    /**
     * Orders both lists oldest first by the numeric value of the month key; a key that is not a
     * number makes Integer.parseInt throw NumberFormatException.
     */
    private void sort() {
        Comparator<DayAndTime> comparator = new Comparator<DayAndTime>() {
            public int compare(DayAndTime l1, DayAndTime l2) {
                int i1 = Integer.parseInt(l1.date);
                int i2 = Integer.parseInt(l2.date);
                return i1 > i2 ? 1 : (i1 < i2 ? -1 : 0);
            }
        };

        Collections.sort(dayAndTimeList, comparator);

        // Every loaded record goes into dateAndPlaytime, so it is empty only when no records were
        // loaded, and isOnlyOne then skips the totals.
        if (dateAndPlaytime.size() == 0) {
            setIsOnlyOne(true);
        } else {
            setIsOnlyOne(false);
            for (Map.Entry<String, Long> iter : dateAndPlaytime.entrySet()) {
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
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        // With 12 slots the step is -(11)/2, which is -5 because Java integer division truncates
        // toward zero, so the middle label is five months back.
        calendar.add(Calendar.MONTH, -(maxCount - 1) / 2);
        String dateMid = DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);

        // Moves back a further -11 + 5 = -6 months, so the first label is eleven months before
        // now, the month of slot 0.
        calendar.add(Calendar.MONTH, -(maxCount - 1) + ((maxCount - 1) / 2));
        String dateFirst = DateUtils.formatDateTime(context, calendar.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);

        return new PlayPeriodData(dateFirst, dateMid, dateToday);
    }

    private void addHistoryDataMonth(List<HistoryMonthItem> list, String packageName) {
        if (list != null) {
            for (HistoryMonthItem entry : list) {
                // Matching ignores case; only matching records add to the sums, the package list
                // and the per-month map.
                if (entry.getPackageName().equalsIgnoreCase(packageName)) {
                    setSumTime(getSumTime() + entry.getPlayTime());
                    setSumNetwork(getSumNetwork() + entry.getDataUsage());

                    dayAndTimeList.add(new DayAndTime(entry.getDate(), entry.getPlayTime()));
                    if (!dayAndTimeMap.containsKey(entry.getDate())) {
                        dayAndTimeMap.put(entry.getDate(), entry.getPlayTime());
                    } else {
                        long l = dayAndTimeMap.get(entry.getDate());
                        l += entry.getPlayTime();
                        dayAndTimeMap.put(entry.getDate(), l);
                    }
                }
                // Runs for every record, matching or not, so the totals cover all packages.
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

    private void addHistoryDataToday(List<HistoryItem> list, String packageName) {
        if (list != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
            String dateToday = format.format(System.currentTimeMillis());

            for (HistoryItem entry : list) {
                if (entry.getPackageName().equalsIgnoreCase(packageName)) {
                    setSumTime(getSumTime() + entry.getPlayTime());
                    setSumNetwork(getSumNetwork() + entry.getDataUsage());
                    boolean hasEntry = false;

                    for (int i = dayAndTimeList.size() - 1; i > -1; i--) {
                        if (dayAndTimeList.get(i).date.equalsIgnoreCase(dateToday)) {
                            dayAndTimeList.get(i).time += entry.getPlayTime();
                            hasEntry = true;
                            break;
                        }
                    }

                    if (hasEntry == false) {
                        dayAndTimeList.add(new DayAndTime(dateToday, entry.getPlayTime()));
                    }
                    continue;
                }
                if (!dateAndPlaytime.containsKey(dateToday)) {
                    dateAndPlaytime.put(dateToday, entry.getPlayTime());
                } else {
                    long l = dateAndPlaytime.get(dateToday);
                    l += entry.getPlayTime();
                    dateAndPlaytime.put(dateToday, l);
                }
            }
        }
    }
}
