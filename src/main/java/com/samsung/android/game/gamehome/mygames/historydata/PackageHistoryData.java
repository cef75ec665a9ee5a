/*
 * Daily play-time history of one package against all other packages, for period type 0 (7 days) or
 * 1 (31 days). calculateData reads the period's history for every package and splits it into this
 * package's entries and a per-date sum for the rest. It sorts both by date and records the last
 * day with play time. populateData then walks both lists backward from today, the last slot,
 * placing each entry in the slot for its day.
 */
package com.samsung.android.game.gamehome.mygames.historydata;

import android.content.Context;
import android.text.format.DateUtils;

import com.samsung.android.game.common.database.DatabaseManager;
import com.samsung.android.game.common.database.dataunit.HistoryItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PackageHistoryData extends PackageHistoryBase {

    private HashMap<Long, Long> dateAndPlaytime;
    private List<DayAndTime> dayAndTimeList, dayAndTimeTotal;

    public PackageHistoryData(int period_type, String packageName) {
        super(period_type, packageName);
    }

    @Override
    protected void populateData() {  // 7 or 31 daily slots
        // Any other period type leaves max_count at 0, giving empty slot arrays.
        int max_count = 0;
        switch (getPeriodType()) {
            case 0:
                max_count = 7;
                break;
            case 1:
                max_count = 31;
                break;
        }
        long[] packageTimeList = new long[max_count];
        long[] totalTimeList = new long[max_count];

        long[] temp_array = packageTimeList;
        for (int i = 0; i < temp_array.length; i++) {
            packageTimeList[i] = 0;
        }
        temp_array = totalTimeList;
        for (int i = 0; i < temp_array.length; i++) {
            totalTimeList[i] = 0;
        }


        //#Populate the Data
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Calendar temp_calendar = Calendar.getInstance();
        // Walks back from today's slot and the newest entry together. A matching day adds the
        // entry and moves to the next older entry; otherwise the slot and the calendar step back
        // one day. Example with 7 slots, today as day 100 and entries on days 100 and 98: slot 6
        // gets day 100, slot 5 stays empty and slot 4 gets day 98. The walk ends once slot 0 is
        // passed, which drops older entries.
        int i = packageTimeList.length - 1;
        int j = dayAndTimeList.size() - 1;
        while (i > -1 && j > -1) {

            temp_calendar.setTimeInMillis(dayAndTimeList.get(j).date);
            if (calendar.get(Calendar.DAY_OF_YEAR) == temp_calendar.get(Calendar.DAY_OF_YEAR)) {
                packageTimeList[i] += dayAndTimeList.get(j).time;
                j--;
            } else {
                i--;
                calendar.add(Calendar.DAY_OF_YEAR, -1);
            }
        }
        if (!isOnlyOne()) {
            // The first walk moved the calendar back, so it is reset to now before the second
            // walk.
            calendar.setTimeInMillis(System.currentTimeMillis());
            i = totalTimeList.length - 1;
            j = dayAndTimeTotal.size() - 1;
            while (i > -1 && j > -1) {
                temp_calendar.setTimeInMillis(dayAndTimeTotal.get(j).date);
                if (calendar.get(Calendar.DAY_OF_YEAR) == temp_calendar.get(Calendar.DAY_OF_YEAR)) {
                    totalTimeList[i] += dayAndTimeTotal.get(j).time;
                    j--;
                } else {
                    i--;
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                }
            }
        }
        setPackageTimeList(packageTimeList);
        setTotalTimeList(totalTimeList);
    }

    @Override
    protected void calculateData(int curPeriod, String packageName) {
        dateAndPlaytime = new HashMap<>();
        dayAndTimeList = new ArrayList<>();
        dayAndTimeTotal = new ArrayList<>();
        addHistoryData(DatabaseManager.getInstance().getHistoryItemByPeriod(curPeriod, null /*null for all packages*/), packageName);
        sort();

        // Stops at the newest entry with positive play time, so lastPlay stays 0 if the package
        // has none.
        for (int i = dayAndTimeList.size() - 1; i > -1; i--) {
            if (dayAndTimeList.get(i).time > 0) {
                setLastPlay(dayAndTimeList.get(i).date);
                break;
            }
        }

    }

    private void sort() {
        Comparator<DayAndTime> comparator = new Comparator<DayAndTime>() {
            @Override
            public int compare(DayAndTime l, DayAndTime r) {
                return Long.compare(l.date, r.date);
            }
        };
        Collections.sort(dayAndTimeList, comparator);
        // With no entries from other packages, the flag is set and the totals list stays empty.
        // Otherwise each date in the map becomes one DayAndTime entry, sorted like the package
        // list.
        if (dateAndPlaytime.size() == 0) { // if total situation has nothing
            setIsOnlyOne(true);
        } else {
            setIsOnlyOne(false);
            Iterator iterator = dateAndPlaytime.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, Long> tbd = (Map.Entry) iterator.next();
                DayAndTime dat = new DayAndTime(tbd.getKey(), tbd.getValue());
                dayAndTimeTotal.add(dat);
            }
            Collections.sort(dayAndTimeTotal, comparator);
        }
    }

    @Override
    public PlayPeriodData createPlayPeriodData(Context context) {
        // Right is today, center is (max_count - 1) / 2 days back, and left is twice that. For 7
        // slots that is 3 and 6 days back, and for 31 slots 15 and 30, so left matches slot 0.
        int max_count = getMaxCount();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String rightIndex = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        calendar.add(Calendar.DAY_OF_YEAR, -((max_count - 1) / 2));
        String centerIndex = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        calendar.add(Calendar.DAY_OF_YEAR, -((max_count - 1) / 2));
        String leftIndex = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
        PlayPeriodData pdp = new PlayPeriodData(leftIndex, centerIndex, rightIndex);
        return pdp;
    }

    // splits the histories into this package's days and the summed days of all other packages
    private void addHistoryData(List<HistoryItem> temp_history, String packageName) {
        if (temp_history != null) {
            HistoryItem gh;
            Iterator iterator = temp_history.iterator();
            while (iterator.hasNext()) {
                gh = (HistoryItem) iterator.next();
                // Package names match ignoring case. Matching items keep separate entries even on
                // the same date, and populateData adds those into one slot.
                if (gh.getPackageName().equalsIgnoreCase(packageName)) { // calculate total time/network
                    setSumTime(getSumTime() + gh.getPlayTime());
                    setSumNetwork(getSumNetwork() + gh.getDataUsage());
                    dayAndTimeList.add(new DayAndTime(gh.getDate(), gh.getPlayTime()));
                } else {
                    // Other packages' times are merged per date, so the totals list gets one entry
                    // per distinct date.
                    if (!dateAndPlaytime.containsKey(gh.getDate())) {
                        dateAndPlaytime.put(gh.getDate(), gh.getPlayTime()); //for all
                    } else {
                        dateAndPlaytime.put(gh.getDate(), (dateAndPlaytime.get(gh.getDate()) + gh.getPlayTime()));
                    }
                }
            }
        }

    }

    private static class DayAndTime {
        Long date;
        Long time;

        public DayAndTime(Long date, Long time) {
            this.date = date;
            this.time = time;
        }
    }
}
