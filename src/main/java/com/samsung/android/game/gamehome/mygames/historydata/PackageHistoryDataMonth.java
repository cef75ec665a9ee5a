/*
 * Monthly play-time history of one package against all other packages, built from every stored
 * month item. calculateData splits the items into this package's month entries and a per-month sum
 * for the rest, then sorts both. populateData sizes the slot arrays and places each entry by its
 * distance in months from the current month, which takes the last slot. createPlayPeriodData
 * builds month-and-year labels for the first, middle and last slot.
 */
package com.samsung.android.game.gamehome.mygames.historydata;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PackageHistoryDataMonth extends PackageHistoryBase {

    private List<DayAndTime> dayAndTimeList, dayAndTimeTotal;
    private HashMap<String, Long> dateAndPlaytime;

    public PackageHistoryDataMonth(int period_type, String packageName) {
        super(period_type, packageName);
    }

    @Override
    protected void populateData() {
        //Create and set package type list
        int max_count = Math.max(dayAndTimeList.size(), dayAndTimeTotal.size());
        // The slot count is the larger of the two entry counts but at least 12. With 15 package
        // entries and 4 others there are 15 slots.
        if (max_count < 12) {
            max_count = 12;
        }

        // Writes the inherited arrays directly instead of through the setters.
        packageTimeList = new long[max_count];
        totalTimeList = new long[max_count];

        for (int i = 0; i < packageTimeList.length; i++) {
            packageTimeList[i] = 0;
        }

        for (int i = 0; i < totalTimeList.length; i++) {
            totalTimeList[i] = 0;
        }

        //#Populate data
        int j;
        for (DayAndTime dat : dayAndTimeList) {
            // Months older than the window, or later than the current month, map outside the array
            // and are dropped by the range check.
            j = slotOf(dat.date, max_count);
            if (j > -1 && j < max_count) {
                packageTimeList[j] += dat.time;
            }
        }
        if (!isOnlyOne()) {
            for (DayAndTime dat : dayAndTimeTotal) {
                j = slotOf(dat.date, max_count);
                if (j > -1 && j < max_count) {
                    totalTimeList[j] += dat.time;
                }
            }
        }
    }

    // The last slot is the current month and each earlier slot is one month back.
    private static int slotOf(String date, int max_count) {
        // Keys are numbers in yyyyMM form: key / 100 is the year and key % 100 is the month from 1
        // to 12. A non-numeric key makes parseInt throw NumberFormatException.
        int key = Integer.parseInt(date);
        Calendar now = Calendar.getInstance();
        // Counts months as year * 12 + month on both sides, adding 1 to Calendar.MONTH because
        // that field starts at 0. With 12 slots, the current month gives diff 0 and slot 11,
        // eleven months back gives slot 0, and twelve months back gives -1.
        int diff = (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) - ((key / 100) * 12 + key % 100);
        return max_count - 1 - diff;
    }

    @Override
    protected void calculateData(int period, String packageName) {
        dateAndPlaytime = new HashMap<>();
        dayAndTimeList = new ArrayList<>();
        dayAndTimeTotal = new ArrayList<>();
        // all package, all time
        List<HistoryMonthItem> temp_history = DatabaseManager.getInstance().getAllHisotryMonthItems();
        addHistoryDataMonth(temp_history, packageName);
        sort();
    }


    private void sort() {
        Comparator<DayAndTime> comparator = new Comparator<DayAndTime>() {
            @Override
            public int compare(DayAndTime l, DayAndTime r) {
                // Orders entries by their numeric key. Placement does not depend on this order,
                // since each slot comes from the entry's own key.
                return (Integer.parseInt(l.date) > Integer.parseInt(r.date)) ? 1 : -1;
            }
        };
        Collections.sort(dayAndTimeList, comparator);
        if (dateAndPlaytime.size() == 0) { // if total situation has nothing
            setIsOnlyOne(true);
        } else {
            setIsOnlyOne(false);
            Iterator iterator = dateAndPlaytime.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Long> tbd = (Map.Entry) iterator.next();
                DayAndTime dat = new DayAndTime(tbd.getKey(), tbd.getValue());
                dayAndTimeTotal.add(dat);
            }
            Collections.sort(dayAndTimeTotal, comparator);
        }
    }

    @Override
    public PlayPeriodData createPlayPeriodData(Context context) {
        // Shows the abbreviated month and the year, with no day.
        int date_flag = DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        int max_count = getMaxCount();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        String rightIndex = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), date_flag);
        // With m = max_count - 1, center is m / 2 months back and left is m months back, which
        // matches slot 0. For 12 slots that is 5 and 11 months.
        max_count = max_count - 1;
        int temp_count = (max_count / 2);
        calendar.add(Calendar.MONTH, -temp_count);
        String centerIndex = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), date_flag);
        calendar.add(Calendar.MONTH, -(max_count - temp_count));
        String leftIndex = DateUtils.formatDateTime(context, calendar.getTimeInMillis(), date_flag);
        PlayPeriodData pdp = new PlayPeriodData(leftIndex, centerIndex, rightIndex);
        return pdp;

    }

    private void addHistoryDataMonth(List<HistoryMonthItem> temp_history, String packageName) {
        if (temp_history != null) {
            HistoryMonthItem gh;
            Iterator iterator = temp_history.iterator();
            while (iterator.hasNext()) {
                gh = (HistoryMonthItem) iterator.next();
                // Names match ignoring case, and other packages' times are summed per month key.
                if (gh.getPackageName().equalsIgnoreCase(packageName)) {
                    setSumTime(getSumTime() + gh.getPlayTime());
                    setSumNetwork(getSumNetwork() + gh.getDataUsage());
                    dayAndTimeList.add(new DayAndTime(gh.getDate(), gh.getPlayTime()));
                } else {
                    if (!dateAndPlaytime.containsKey(gh.getDate())) {
                        dateAndPlaytime.put(gh.getDate(), gh.getPlayTime()); //for all
                    } else {
                        dateAndPlaytime.put(gh.getDate(), (dateAndPlaytime.get(gh.getDate()) + gh.getPlayTime()));
                    }
                }
            }
        }

    }

    /**
     * Folds daily items into the current month's key. This package's time is added to its existing
     * current-month entry, found by searching from the end, or appended as a new entry. Time from
     * other packages is summed under the same key in the map.
     */
    private void addHistoryDataToday(List<HistoryItem> temp_history, String packageName) {
        if (temp_history != null) {
            HistoryItem gh;
            boolean isThisMonthAdded = false;
            // month keys use the "yyyyMM" form
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
            String thisMonth = simpleDateFormat.format(System.currentTimeMillis());

            Iterator iterator = temp_history.iterator();
            while (iterator.hasNext()) {
                gh = (HistoryItem) iterator.next();
                if (gh.getPackageName().equalsIgnoreCase(packageName)) {
                    setSumTime(getSumTime() + gh.getPlayTime());
                    setSumNetwork(getSumNetwork() + gh.getDataUsage());
                    // add to this month's entry of the package if there is one
                    for (int i = dayAndTimeList.size() - 1; i > -1; i--) {
                        if (dayAndTimeList.get(i).date.equalsIgnoreCase(thisMonth)) {
                            dayAndTimeList.get(i).time += gh.getPlayTime();
                            isThisMonthAdded = true;
                            break;
                        }
                    }
                    if (!isThisMonthAdded) {
                        dayAndTimeList.add(new DayAndTime(thisMonth, gh.getPlayTime()));
                    }
                } else {
                    if (!dateAndPlaytime.containsKey(thisMonth)) {
                        dateAndPlaytime.put(thisMonth, gh.getPlayTime()); //for all
                    } else {
                        dateAndPlaytime.put(thisMonth, (dateAndPlaytime.get(thisMonth) + gh.getPlayTime()));
                    }
                }
            }

        }


    }

    /**
     * Same shape as the daily entry but keyed by the month string; addHistoryDataToday updates
     * time in place.
     */
    private static class DayAndTime {
        String date;
        Long time;

        private DayAndTime(String date, Long time) {
            this.date = date;
            this.time = time;
        }
    }

}
