/*
 * Shows one game's play history as a stacked bar chart, with its install date, last-played date
 * and data usage, and offers buttons to launch the game, clear its history or delete its record.
 * onCreate reads the package and start period from the intent. initialize binds the views and
 * decides whether the game is installed, arrangeData builds or reuses the history object for
 * mCurPeriod, and refreshUI turns that object into text and a chart. PackageHistoryData places
 * daily GameHistory rows into 7 or 31 day slots, and PackageHistoryDataMonth places "yyyyMM"
 * GameHistoryMonth rows into month slots; both merge in today's rows from GameHistoryManagement
 * and keep this package apart from all other packages combined. Both store running totals, so the
 * bars grow toward the newest slot, and the three cached data fields are shared state that setting
 * to null forces to rebuild.
 */
package com.samsung.android.game.gamehome.mydiary;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.db.chart.model.BarSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.StackBarChartView;
import com.samsung.android.game.gamehome.ActiveAndroidManager;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.activity.GameHomeBaseActivity;
import com.samsung.android.game.gamehome.data.history.GameHistory;
import com.samsung.android.game.gamehome.data.history.GameHistoryMonth;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;
import com.samsung.android.game.gamehome.eventbus.NeedToRemovePackageFromPlayLog;
import com.samsung.android.game.gamehome.utility.CacheManager;
import com.samsung.android.game.gamehome.utility.HGHPackageManager;
import com.sec.game.gamecast.common.bigdata.BigData;
import com.samsung.android.game.gamehome.mypage.games.MyGamesUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PlayLogActivity extends GameHomeBaseActivity
{
    public static final String LOG_TAG = PlayLogActivity.class.getSimpleName();
    /**
     * Intent extra key for the game's package; the "sortType" extra read in onCreate chooses the
     * start period and defaults to PERIOD_WEEK.
     */
    private static final String PACKAGE_NAME = "packageName";
    private static final String LAST_SAVE_DATA_USAGE = "lastsaveddatausage";
    private Spinner mSortSpinner;
    private TextView mDataUsageTV, mPowerUsageTV, mInstalledTV, mLastPlayedTV;
    private StackBarChartView mChartView;
    private LinearLayout mChartLayout, mInsatlledCaseLayout, mNotInstalledCaseLayout;
    private boolean isInstalled;
    /**
     * The period codes equal the spinner positions 0, 1 and 2, so initialize can pass mCurPeriod
     * straight to setSelection and onItemSelected maps positions back one for one.
     */
    public static final int PERIOD_WEEK = 0;
    public static final int PERIOD_MONTH = 1;
    public static final int PERIOD_ALL = 2;
    /**
     * Slot counts of the week and month charts: the last slot is today and slot 0 is count - 1
     * days back, so a week covers today and the six days before it.
     */
    private static final int countOfWeek = 7;
    private static final int countOfMonth = 31;
    private String mPackageName;
    private String mGameName;

    private Button mInitializeBT, mOpenBT, mDeleteBT;
    private TextView mChartLeftTV, mChartCenterTV, mChartRightTV, mTotalPlayTimeTV, mTotalPlayNameTV;
    private TextView mGamePlayNameTV, mGamePlayTimeTV;
    /**
     * Per-period caches built lazily by arrangeData; each one lives until the clear button sets
     * all three to null, so switching periods back and forth reuses the first computation.
     */
    PackageHistoryData data_week;
    PackageHistoryData data_month;
    PackageHistoryDataMonth data_all;
    /**
     * Selected period; initialize forces PERIOD_ALL when the game is not installed, the spinner
     * updates it, and onBackPressed returns it to the caller.
     */
    private int mCurPeriod = PERIOD_WEEK;
    /**
     * True until the spinner's first onItemSelected, which only clears it, because onCreate has
     * already built and drawn the data for that same period.
     */
    private boolean isFristEntrance;
    /**
     * Milliseconds since the epoch; 0 stands for unknown and is shown as "-".
     */
    private long installedDate;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_log);
        Bundle getExtra = getIntent().getExtras();
        if (getExtra != null)
        {
            mPackageName = getExtra.getString(PACKAGE_NAME);
            mCurPeriod = getExtra.getInt("sortType", 0);
        }

        // Set before initialize registers the spinner listener, so that listener's first callback
        // is absorbed instead of redrawing.
        isFristEntrance = true;
        // Order matters: initialize binds every view refreshUI writes to and may switch mCurPeriod
        // to PERIOD_ALL, so arrangeData must follow it to build the right period, and refreshUI
        // comes last because it reads the cache arrangeData filled.
        initialize();
        arrangeData();
        refreshUI();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reports each resume of this screen to BigData.
        BigData.sendSALog("119");
    }

    /**
     * Daily history of one week or month. packageTimeList holds this game's running playtime per
     * day slot and totalTimeList the running playtime of all other games; sumTime and sumNetwork
     * total this game's rows whatever their day, and lastPlay is the newest date with playtime
     * above 0.
     */
    private class PackageHistoryData
    {
        /**
         * Other packages' playtime summed per date key, so several games played on one date become
         * a single entry.
         */
        private HashMap<Long, Long> dateAndPlaytime = new HashMap<>();
        private List<DayAndTime> dayAndTimeList = new ArrayList<DayAndTime>();
        private List<DayAndTime> dayAndTimeTotal = new ArrayList<DayAndTime>();
        long[] packageTimeList;
        long[] totalTimeList;
        long sumNetwork = 0, sumTime = 0, lastPlay = 0;
        int period_type;
        /**
         * True when no other package has any row; totalTimeList then stays all zero and drawGraph
         * draws only this game's bar set.
         */
        boolean isOnlyOne;

        PackageHistoryData(int period)
        {
            period_type = period;
            lastPlay = 0;
            isOnlyOne = false;
            // For any other period both arrays stay null, so only PERIOD_WEEK and PERIOD_MONTH may
            // be passed here.
            switch (period)
            {
                case PERIOD_WEEK:
                    packageTimeList = new long[countOfWeek];
                    totalTimeList = new long[countOfWeek];
                    for (int i = 0; i < countOfWeek; i++)
                    {
                        packageTimeList[i] = 0;
                        totalTimeList[i] = 0;
                    }
                    break;
                case PERIOD_MONTH:
                    packageTimeList = new long[countOfMonth];
                    totalTimeList = new long[countOfMonth];
                    for (int i = 0; i < countOfMonth; i++)
                    {
                        packageTimeList[i] = 0;
                        totalTimeList[i] = 0;
                    }
                    break;
                default:
                    break;

            }
            // Runs in the constructor, so the object is complete by the time arrangeData stores
            // it.
            calculateData();
        }

        protected void calculateData()
        {
            // Queries by the activity's mCurPeriod, which arrangeData has just set to the same
            // value as period. Today's rows are then added on top, so one date can appear twice in
            // dayAndTimeList; the alignment loop below sums such rows into one slot.
            addHistoryData(GameHistory.getHistoryByPeriod(mCurPeriod, null));
            addHistoryData(GameHistoryManagement.getInstance(getApplicationContext()).getTodayData());

            int cur_day_count = -1;
            int total_day_count = -1;


            // Without other packages there is nothing to compare against; the total list is left
            // empty and its sort and walk are skipped.
            if (dateAndPlaytime.size() == 0)
            {
                isOnlyOne = true;
            } else
            {
                isOnlyOne = false;
                for (Map.Entry<Long, Long> tbd : dateAndPlaytime.entrySet())
                {
                    DayAndTime dat = new DayAndTime(tbd.getKey(), tbd.getValue());
                    dayAndTimeTotal.add(dat);
                }
            }

            // Ascending by date, so the walks below can start from the newest entry at the end of
            // each list.
            Collections.sort(dayAndTimeList, new Comparator<DayAndTime>()
            {

                @Override
                public int compare(DayAndTime lhs, DayAndTime rhs)
                {
                    return Long.compare(lhs.date, rhs.date);
                }

            });

            if (!isOnlyOne)
            {
                Collections.sort(dayAndTimeTotal, new Comparator<DayAndTime>()
                {

                    @Override
                    public int compare(DayAndTime lhs, DayAndTime rhs)
                    {
                        return Long.compare(lhs.date, rhs.date);
                    }

                });
            }

            // Newest entry with playtime above 0; lastPlay stays 0 when the game has none, and
            // refreshUI then shows "-".
            for (int i = dayAndTimeList.size() - 1; i > -1; i--)
            {
                if (dayAndTimeList.get(i).time > 0)
                {
                    lastPlay = dayAndTimeList.get(i).date;
                    break;
                }
            }
            switch (period_type)
            {
                case PERIOD_WEEK:
                    cur_day_count = countOfWeek;
                    total_day_count = countOfWeek;
                    break;
                case PERIOD_MONTH:
                    cur_day_count = countOfMonth;
                    total_day_count = countOfMonth;
                    break;
                default:
                    break;
            }

            // calendar starts at now and moves back one day per slot; temp_calendar only holds
            // each entry's date for the comparison.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            Calendar temp_calendar = Calendar.getInstance();
            // Walks back one day at a time from today while j walks back through this package's
            // entries. Slot cur_day_count - 1 is today. j moves on only when the entry's day
            // matches the slot's day, and i only when it does not, so entries line up by calendar
            // day, not by position, and entries of one day add up in its slot. Example
            // for a week: entries for today and two days ago land in slots 6 and 4, and slots 5,
            // 3, 2, 1 and 0 stay 0. Only DAY_OF_YEAR is compared, not the year.
            for (int i = cur_day_count - 1, j = dayAndTimeList.size() - 1; i > -1 && j > -1; )
            {
                temp_calendar.setTimeInMillis(dayAndTimeList.get(j).date);
                if (calendar.get(Calendar.DAY_OF_YEAR) == temp_calendar.get(Calendar.DAY_OF_YEAR))
                {
                    packageTimeList[i] += dayAndTimeList.get(j).time;
                    j--;
                } else
                {
                    i--;
                    calendar.add(Calendar.DAY_OF_YEAR, -1);
                }
            }

            // Same day alignment for the other games' per-date sums, skipped when there are none
            // so totalTimeList stays at zero.
            if (!isOnlyOne)
            {
                // Restarts at today because the walk above has moved calendar back.
                calendar.setTimeInMillis(System.currentTimeMillis());
                for (int i = total_day_count - 1, j = dayAndTimeTotal.size() - 1; i > -1 && j > -1; )
                {
                    temp_calendar.setTimeInMillis(dayAndTimeTotal.get(j).date);
                    if (calendar.get(Calendar.DAY_OF_YEAR) == temp_calendar.get(Calendar.DAY_OF_YEAR))
                    {
                        totalTimeList[i] += dayAndTimeTotal.get(j).time;
                        j--;
                    } else
                    {
                        i--;
                        calendar.add(Calendar.DAY_OF_YEAR, -1);
                    }
                }
            }

            // Turn the per-day values into running totals
            long temp = 0;
            // Example for a week: per-day values 0, 0, 0, 0, 5, 0, 3 become 0, 0, 0, 0, 5, 5, 8,
            // so the last slot holds this game's total over the entries that found a slot.
            for (int i = 0; i < cur_day_count; i++)
            {
                packageTimeList[i] += temp;
                temp = packageTimeList[i];
            }

            if(!isOnlyOne) {
                temp = 0;
                // Bounded by cur_day_count, which equals total_day_count for both periods.
                for (int i = 0; i < cur_day_count; i++)
                {
                    totalTimeList[i] += temp;
                    temp = totalTimeList[i];
                }
            }
        }

        /**
         * Splits rows into this game, matching the package name ignoring case, and all other
         * packages; a null list adds nothing.
         */
        private void addHistoryData(List<GameHistory> temp_history)
        {
            if (temp_history != null)
            {
                Iterator<GameHistory> tempHistoryIterator = temp_history.iterator();
                while (tempHistoryIterator.hasNext())
                {
                    GameHistory gh = tempHistoryIterator.next();
                    if (gh.getPackageName().equalsIgnoreCase(mPackageName))
                    {
                        sumTime += gh.getPlaytime();
                        sumNetwork += gh.getDataUsage();
                        // Kept per row rather than per date; calculateData adds rows of one date
                        // together in their slot.
                        dayAndTimeList.add(new DayAndTime(gh.getDate(), gh.getPlaytime()));
                    } else
                    {
                        // Other packages are summed per date so that each date yields one total
                        // entry.
                        if (!dateAndPlaytime.containsKey(gh.getDate()))
                        {
                            dateAndPlaytime.put(gh.getDate(), gh.getPlaytime());
                        } else
                        {
                            dateAndPlaytime.put(gh.getDate(), dateAndPlaytime.get(gh.getDate()) + gh.getPlaytime());
                        }
                    }
                }
            }
        }

        /**
         * Date in milliseconds plus either the playtime of one row or the summed playtime of the
         * other games on that date.
         */
        private class DayAndTime
        {
            Long date;
            Long time;

            public DayAndTime(Long date, Long time)
            {
                this.date = date;
                this.time = time;
            }
        }
    }

    /**
     * Monthly history over all time, keyed by "yyyyMM" strings. It follows PackageHistoryData,
     * except that the slot count comes from the data and there is no last-play date, which
     * refreshUI computes separately.
     */
    private class PackageHistoryDataMonth
    {
        /**
         * Other packages' playtime summed per "yyyyMM" key.
         */
        private HashMap<String, Long> dateAndPlaytime = new HashMap<>();
        private List<DayAndTime> dayAndTimeList = new ArrayList<DayAndTime>();
        private List<DayAndTime> dayAndTimeTotal = new ArrayList<DayAndTime>();
        long[] packageTimeList;
        long[] totalTimeList;
        long sumNetwork = 0, sumTime = 0;
        int period_type;
        boolean isOnlyOne;


        PackageHistoryDataMonth(int period)
        {
            period_type = period;
            isOnlyOne = false;
            calculateData();
        }

        protected void calculateData()
        {
            // Monthly rows first, then today's rows, which addHistoryDataToday files under the
            // current month's key before anything is sorted.
            addHistoryDataMonth(GameHistoryMonth.getHistoryAll(false));
            addHistoryDataToday(GameHistoryManagement.getInstance(getApplicationContext()).getTodayData());

            // As in PackageHistoryData, no other package means no total bars and the total sort
            // and slotting are skipped.
            if (dateAndPlaytime.size() == 0)
            {
                isOnlyOne = true;
            } else
            {
                isOnlyOne = false;
                for (Map.Entry<String, Long> tbd : dateAndPlaytime.entrySet())
                {
                    DayAndTime dat = new DayAndTime(tbd.getKey(), tbd.getValue());
                    dayAndTimeTotal.add(dat);
                }
            }


            // Orders keys by their numeric yyyyMM value, which for this fixed-width format is
            // chronological order.
            Collections.sort(dayAndTimeList, new Comparator<DayAndTime>()
            {

                @Override
                public int compare(DayAndTime lhs, DayAndTime rhs)
                {
                    return (Integer.parseInt(lhs.date) > Integer.parseInt(rhs.date) ? 1 : -1);
                }

            });

            if (!isOnlyOne)
            {
                Collections.sort(dayAndTimeTotal, new Comparator<DayAndTime>()
                {

                    @Override
                    public int compare(DayAndTime lhs, DayAndTime rhs)
                    {
                        return (Integer.parseInt(lhs.date) > Integer.parseInt(rhs.date) ? 1 : -1);
                    }

                });
            }

            int max_count = 0;

            // At least 12 slots, more when either list has more entries. Example: 5 months of this
            // game and 20 months of others give 20 slots, while 3 and 4 give 12.
            max_count = Math.max(dayAndTimeList.size(), dayAndTimeTotal.size());
            if (max_count < 12)
            {
                max_count = 12;
            }

            packageTimeList = new long[max_count];
            totalTimeList = new long[max_count];
            for (int i = 0; i < max_count; i++)
            {
                packageTimeList[i] = 0;
                totalTimeList[i] = 0;
            }

            // Each entry goes to its month's slot: the last slot is the current month, as the
            // labels show, and each earlier slot one month back. Months older than the first slot
            // are left out.
            for (DayAndTime dat : dayAndTimeList)
            {
                // Month distance from now decides the slot; see monthSlot.
                int j = monthSlot(dat.date, max_count);
                // Drops months more than max_count - 1 back, whose slot is negative, and any key
                // after the current month, whose slot would pass the end.
                if (j > -1 && j < max_count)
                {
                    packageTimeList[j] += dat.time;
                }
            }

            if (!isOnlyOne)
            {
                for (DayAndTime dat : dayAndTimeTotal)
                {
                    int j = monthSlot(dat.date, max_count);
                    if (j > -1 && j < max_count)
                    {
                        totalTimeList[j] += dat.time;
                    }
                }
            }

            // Turn the per-month values into running totals
            long temp = 0;
            // Example with 12 slots: 10 in slot 9 and 5 in slot 11 become 10 in slots 9 and 10 and
            // 15 in slot 11.
            for (int i = 0; i < max_count; i++)
            {
                packageTimeList[i] += temp;
                temp = packageTimeList[i];
            }

            if (!isOnlyOne)
            {
                temp = 0;
                for (int i = 0; i < max_count; i++)
                {
                    totalTimeList[i] += temp;
                    temp = totalTimeList[i];
                }
            }

        }

        /**
         * Same split as addHistoryData, but keyed by the row's "yyyyMM" string.
         */
        private void addHistoryDataMonth(List<GameHistoryMonth> temp_history)
        {
            if (temp_history != null)
            {
                Iterator<GameHistoryMonth> tempHistoryIterator = temp_history.iterator();
                while (tempHistoryIterator.hasNext())
                {
                    GameHistoryMonth gh = tempHistoryIterator.next();
                    if (gh.getPackageName().equalsIgnoreCase(mPackageName))
                    {
                        sumTime += gh.getPlaytime();
                        sumNetwork += gh.getDataUsage();
                        // One entry per monthly row; rows of the same month land in the same slot
                        // and are added together there.
                        dayAndTimeList.add(new DayAndTime(gh.getDate(), gh.getPlaytime()));
                    } else
                    {
                        if (!dateAndPlaytime.containsKey(gh.getDate()))
                        {
                            dateAndPlaytime.put(gh.getDate(), gh.getPlaytime());
                        } else
                        {
                            dateAndPlaytime.put(gh.getDate(), dateAndPlaytime.get(gh.getDate()) + gh.getPlaytime());
                        }
                    }
                }
            }
        }

        // A "yyyyMM" key's slot, counted back from the last slot, which is the current month.
        private int monthSlot(String date, int max_count)
        {
            int key = Integer.parseInt(date);
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence + 1 to match the MM of the key. Example: in
            // January, a key for December of the year before gives (Y * 12 + 1) - ((Y - 1) * 12 +
            // 12) = 1, so with 12 slots it goes to slot 10, next to the current month in slot 11.
            int diff = (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) - ((key / 100) * 12 + key % 100);
            return max_count - 1 - diff;
        }

        private class DayAndTime
        {
            String date;
            Long time;

            public DayAndTime(String date, Long time)
            {
                this.date = date;
                this.time = time;
            }
        }

        /**
         * Today's rows carry a millisecond date, so each one is filed under the current month's
         * yyyyMM key instead.
         */
        private void addHistoryDataToday(List<GameHistory> temp_history)
        {
            if (temp_history != null)
            {
                boolean isThisMonthAdded = false;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMM");
                String thisMonth = simpleDateFormat.format(System.currentTimeMillis());
                Iterator<GameHistory> tempHistoryIterator = temp_history.iterator();
                while (tempHistoryIterator.hasNext())
                {
                    GameHistory gh = tempHistoryIterator.next();
                    if (gh.getPackageName().equalsIgnoreCase(mPackageName))
                    {
                        sumTime += gh.getPlaytime();
                        sumNetwork += gh.getDataUsage();
                        // Adds to an existing current-month entry, searching from the end of the
                        // list.
                        for (int i = dayAndTimeList.size() - 1; i > -1; i--)
                        {
                            if (dayAndTimeList.get(i).date.equalsIgnoreCase(thisMonth))
                            {
                                dayAndTimeList.get(i).time += gh.getPlaytime();
                                isThisMonthAdded = true;
                                break;
                            }
                        }

                        // Appends only when no current-month entry was found; later rows of this
                        // game then find that entry in the loop above, so at most one
                        // current-month entry is created here.
                        if (!isThisMonthAdded)
                        {
                            dayAndTimeList.add(new DayAndTime(thisMonth, gh.getPlaytime()));
                        }
                    } else
                    {
                        // Other games' rows of today go into the current month's combined total.
                        if (!dateAndPlaytime.containsKey(thisMonth))
                        {
                            dateAndPlaytime.put(thisMonth, gh.getPlaytime());
                        } else
                        {
                            dateAndPlaytime.put(thisMonth, dateAndPlaytime.get(thisMonth) + gh.getPlaytime());
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the text views and chart for mCurPeriod from the cache arrangeData built; it must run
     * after arrangeData for the same period, or the matching field is still null.
     */
    private void refreshUI()
    {
        /**
         * Get Data
         */
        PackageHistoryData curData = data_week;
        PackageHistoryDataMonth curDataMonth = data_all;

        // PERIOD_WEEK keeps data_week; PERIOD_ALL never uses curData and takes curDataMonth in the
        // else branch.
        if (mCurPeriod == PERIOD_MONTH)
        {
            curData = data_month;
        }

        /**
         * Update Data Usage textview
         */
        Context mContext = getApplicationContext();

        if (mCurPeriod == PERIOD_WEEK || mCurPeriod == PERIOD_MONTH)
        {
            if (mContext != null)
            {
                // This game's data usage summed over its rows for the period, formatted for
                // display by CommonUtil.
                mDataUsageTV.setText(CommonUtil.readableFileSize(mContext, curData.sumNetwork));
            }
            // Week and month always show power usage as "0"; the PERIOD_ALL branch leaves this
            // view untouched.
            mPowerUsageTV.setText("0");

            if (curData.lastPlay != 0)
            {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                Date lastPlayDate = new Date(curData.lastPlay);
                mLastPlayedTV.setText(simpleDateFormat.format(lastPlayDate));
            } else
            {
                mLastPlayedTV.setText("-");
            }
            drawGraph(curData);
        } else
        {
            if (mContext != null)
            {
                mDataUsageTV.setText(CommonUtil.readableFileSize(mContext, curDataMonth.sumNetwork));
            }

            // Monthly rows carry no day, so the last-played date comes from daily rows: today's
            // data first, then this package's full daily history.
            List<GameHistory> gameHistoriesToday = GameHistoryManagement.getInstance(getApplicationContext()).getTodayData();
            long lastPlayMonth = 0;
            for (GameHistory mGameHistory : gameHistoriesToday)
            {
                if (mGameHistory.getPackageName().equalsIgnoreCase(mPackageName))
                {
                    if (lastPlayMonth < mGameHistory.getDate() && mGameHistory.getPlaytime() > 0)
                    {
                        lastPlayMonth = mGameHistory.getDate();
                    }
                    // Stops at the first row of this package, whether or not that row had
                    // playtime.
                    break;
                }
            }

            // Falls back to the newest daily row of this package with playtime above 0; if none
            // exists the label shows "-".
            if (lastPlayMonth == 0)
            {
                List<GameHistory> gameHistories = GameHistory.getHistoryByPackage(mPackageName);
                for (GameHistory mGameHistory : gameHistories)
                {
                    if (lastPlayMonth < mGameHistory.getDate() && mGameHistory.getPlaytime() > 0)
                    {
                        lastPlayMonth = mGameHistory.getDate();
                    }
                }
            }

            if (lastPlayMonth != 0)
            {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
                Date lastPlayDate = new Date(lastPlayMonth);
                mLastPlayedTV.setText(simpleDateFormat.format(lastPlayDate));
            } else
            {
                mLastPlayedTV.setText("-");
            }
            drawGraphMonth(curDataMonth);
        }
    }

    /**
     * Draws the week or month chart as two stacked bar sets, this game's running playtime under
     * the other games', each scaled as a percentage of the combined total, then sets the date
     * labels and the summary rows.
     */
    @SuppressWarnings("deprecation")
    private void drawGraph(PackageHistoryData curData)
    {
        /**
         * reset the graph try to work again
         */
        resetGraph();

        /**
         * Refresh Chart and Time TextView
         */
        BarSet barsetCur = new BarSet();
        BarSet barsetTotal = new BarSet();
        // The slot count follows the object's own period, not mCurPeriod.
        int day_count = 0;
        if (curData.period_type == PERIOD_WEEK)
        {
            day_count = countOfWeek;
        } else
        {
            day_count = countOfMonth;
        }

        // Denominator is this game's total plus the last running total of the other games, which
        // is their total for the period. Example: sumTime 30 and a last other-games slot of 70
        // give 100, so the last slot draws bars of 30 and 70 that stack to 100.
        long totalSumData = curData.sumTime + (curData.isOnlyOne ? 0 : curData.totalTimeList[curData.totalTimeList.length - 1]);
        if (curData.isOnlyOne)
        {
            // A single zero bar keeps data in the chart when nothing was played.
            if (totalSumData == 0)
            {
                barsetCur.addBar("", 0f);
                mChartView.addData(barsetCur);
            } else
            {
                for (int i = 0; i < day_count; i++)
                {
                    // The cast applies to the product, so the division runs in float and keeps
                    // fractions of a percent.
                    barsetCur.addBar("", (float) (curData.packageTimeList[i] * 100) / totalSumData);
                }
                if (barsetCur.size() == 0)
                {
                    barsetCur.addBar("", 0f);
                }
                mChartView.addData(barsetCur);
            }
        } else
        {
            if (totalSumData == 0)
            {
                barsetCur.addBar("", 0f);
                mChartView.addData(barsetCur);
            } else
            {
                for (int i = 0; i < day_count; i++)
                {
                    barsetCur.addBar("", (float) (curData.packageTimeList[i] * 100) / totalSumData);
                    barsetTotal.addBar("", (float) (curData.totalTimeList[i] * 100) / totalSumData);
                }
                mChartView.addData(barsetCur);
                mChartView.addData(barsetTotal);
            }
        }


        barsetCur.setColor(Color.parseColor("#009688"));
        barsetTotal.setColor(Color.parseColor("#cbdbd9"));

        int date_flag = 65552; // DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH
        /**
         * Add Date to left, center, right TextView
         */
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Today's Date
        String rightIndex = DateUtils.formatDateTime(this, calendar.getTimeInMillis(), date_flag);
        // Example for a week: (7 - 1) / 2 = 3, so the centre label is 3 days back and the left one
        // 6 days back, the day of slot 0; for a month the steps are 15 and 30 days, again reaching
        // slot 0.
        calendar.add(Calendar.DAY_OF_YEAR, -((day_count - 1) / 2));
        // middle of the period
        String centerIndex = DateUtils.formatDateTime(this, calendar.getTimeInMillis(), date_flag);
        calendar.add(Calendar.DAY_OF_YEAR, -((day_count - 1) / 2));
        // start of the period
        String leftIndex = DateUtils.formatDateTime(this, calendar.getTimeInMillis(), date_flag);
        /**
         * Show Graphs
         */
        showGraph(leftIndex, centerIndex, rightIndex, totalSumData, curData.sumTime);
    }

    /**
     * Same drawing as drawGraph for PackageHistoryDataMonth, where the slot count is the array
     * length, 12 or more, and the labels step back in months.
     */
    @SuppressWarnings("deprecation")
    private void drawGraphMonth(PackageHistoryDataMonth curData)
    {
        /**
         * reset the graph try to work again
         */
        resetGraph();

        /**
         * Refresh Chart and Time TextView
         */
        BarSet barsetCur = new BarSet();
        BarSet barsetTotal = new BarSet();
        int day_count = 0;
        day_count = curData.packageTimeList.length;

        // Same combined denominator as drawGraph: this game's total plus the other games' last
        // running total.
        long totalSumData = curData.sumTime + (curData.isOnlyOne ? 0 : curData.totalTimeList[curData.totalTimeList.length - 1]);
        if (curData.isOnlyOne)
        {
            if (totalSumData == 0)
            {
                barsetCur.addBar("", 0f);
                mChartView.addData(barsetCur);
            } else
            {
                for (int i = 0; i < day_count; i++)
                {
                    barsetCur.addBar("", (float) (curData.packageTimeList[i] * 100) / totalSumData);
                }
                if (barsetCur.size() == 0)
                {
                    barsetCur.addBar("", 0f);
                }
                mChartView.addData(barsetCur);
            }
        } else
        {
            if (totalSumData == 0)
            {
                barsetCur.addBar("", 0f);
                mChartView.addData(barsetCur);
            } else
            {
                for (int i = 0; i < day_count; i++)
                {
                    barsetCur.addBar("", (float) (curData.packageTimeList[i] * 100) / totalSumData);
                    barsetTotal.addBar("", (float) (curData.totalTimeList[i] * 100) / totalSumData);
                }
                mChartView.addData(barsetCur);
                mChartView.addData(barsetTotal);
            }
        }


        barsetCur.setColor(Color.parseColor("#009688"));
        barsetTotal.setColor(Color.parseColor("#cbdbd9"));

        int date_flag = 65588;
        // DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_ABBREV_MONTH
        /**
         * Add Date to left, center, right TextView
         */
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Today's Date
        String rightIndex = DateUtils.formatDateTime(this, calendar.getTimeInMillis(), date_flag);
        // Example with 12 slots: back 5 months for the centre, then 11 - 5 = 6 more, so the left
        // label is 11 months back, the month of slot 0; splitting the remainder this way keeps the
        // full span when day_count - 1 is odd.
        calendar.add(Calendar.MONTH, -((day_count - 1) / 2));
        // middle of the period
        String centerIndex = DateUtils.formatDateTime(this, calendar.getTimeInMillis(), date_flag);
        calendar.add(Calendar.MONTH, -((day_count - 1) - ((day_count - 1) / 2)));
        // start of the period
        String leftIndex = DateUtils.formatDateTime(this, calendar.getTimeInMillis(), date_flag);
        /**
         * Show Graphs
         */
        showGraph(leftIndex, centerIndex, rightIndex, totalSumData, curData.sumTime);
    }

    /**
     * Formats both totals with MyGamesUtil and writes the labels; totalTimeValue is the combined
     * time of all games and gameTimeValue this game's own time.
     */
    private void showGraph(String leftIndex, String centerIndex, String rightIndex, long totalTimeValue, long gameTimeValue)
    {
        String totalTime = MyGamesUtil.getStringTime(this, totalTimeValue);
        String gameTime = MyGamesUtil.getStringTime(this, gameTimeValue);

        mChartView.show();
        // Accessibility text for the chart naming its first and last date labels.
        mChartLayout.setContentDescription(String.format("Game play time graph, From %s to %s", leftIndex, rightIndex));
        mChartLeftTV.setText(leftIndex);
        mChartCenterTV.setText(centerIndex);
        mChartRightTV.setText(rightIndex);

        // Equal values mean the other games added nothing, so the combined row would only repeat
        // the game's own row and is hidden.
        if (gameTimeValue == totalTimeValue)
        {
            mTotalPlayNameTV.setVisibility(View.INVISIBLE);
            mTotalPlayTimeTV.setVisibility(View.INVISIBLE);
        } else
        {
            mTotalPlayNameTV.setVisibility(View.VISIBLE);
            mTotalPlayTimeTV.setVisibility(View.VISIBLE);
            mTotalPlayTimeTV.setText(totalTime);
        }

        // A "-" result from getStringTime hides the game's name and time rows.
        if (gameTime.equalsIgnoreCase("-"))
        {
            mGamePlayNameTV.setVisibility(View.INVISIBLE);
            mGamePlayTimeTV.setVisibility(View.INVISIBLE);
        } else
        {
            mGamePlayNameTV.setVisibility(View.VISIBLE);
            mGamePlayTimeTV.setVisibility(View.VISIBLE);
            mGamePlayNameTV.setText(mGameName);
            mGamePlayTimeTV.setText(gameTime);
        }
    }

    /**
     * Clears the previous bar sets and hides the chart before the new sets are added, then
     * reapplies the axis and spacing setup from initialize; showGraph makes the chart visible
     * again.
     */
    private void resetGraph()
    {
        /**
         * reset the graph try to work again
         */
        mChartView.reset();
        mChartView.dismiss();
        mChartView.setAxisColor(Color.parseColor("#777777")).setAxisThickness(2).setYLabels(AxisController.LabelPosition.NONE)
                .setXLabels(AxisController.LabelPosition.NONE);
        mChartView.setBarSpacing(0);
    }

    /**
     * Decides installed state and game name, binds the views, and wires the buttons and spinner;
     * onCreate calls it once, before any data is built.
     */
    private void initialize()
    {
        isInstalled = CommonUtil.isAppInstalled(this, mPackageName);
        try
        {
            if (isInstalled)
            {
                // Installed: the name is the package's label and the install date the system's
                // firstInstallTime.
                mGameName = HGHPackageManager.getApplicationLabel(this, mPackageName);
                PackageInfo appInfo = getPackageManager().getPackageInfo(mPackageName, PackageManager.GET_META_DATA);
                installedDate = appInfo.firstInstallTime;
            } else
            {
                // Not installed: only the all-time view is offered, and name and install date come
                // from the stored game record, or empty and 0 when there is none.
                mCurPeriod = PERIOD_ALL;
                GameInfoDatabase gidb = GameInfoDatabase.getGameInfoByPackageName(mPackageName);
                if (gidb != null)
                {
                    mGameName = gidb.getGameName();
                    installedDate = gidb.getInstallDate();
                } else
                {
                    mGameName = "";
                    installedDate = 0;
                }
            }
        } catch (Exception e)
        {
            // On failure mGameName and installedDate keep whatever was set before the exception,
            // possibly null and 0.
            e.printStackTrace();
        }
        /**
         * Set Actionbar Startup
         */
        ActionBar actionBar = getActionBar();
        if (actionBar != null)
        {
            actionBar.setTitle(mGameName);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        /**
         * Start Linking Layout with Java variable
         */
        mChartLayout = (LinearLayout) findViewById(R.id.playlog_chart_layout);
        mDataUsageTV = (TextView) findViewById(R.id.textview_datausage_playlog);
        mPowerUsageTV = (TextView) findViewById(R.id.textview_powerusage_playlog);
        mInstalledTV = (TextView) findViewById(R.id.textview_installed_playlog);
        mLastPlayedTV = (TextView) findViewById(R.id.textview_lastplayed_playlog);

        mInitializeBT = (Button) findViewById(R.id.button_initialize_playlog);
        mOpenBT = (Button) findViewById(R.id.button_open_playlog);
        mDeleteBT = (Button) findViewById(R.id.button_delete_playlog);

        mInsatlledCaseLayout = (LinearLayout) findViewById(R.id.llayout_initializeopen_playlog);
        mNotInstalledCaseLayout = (LinearLayout) findViewById(R.id.llayout_delete_playlog);

        mChartView = (StackBarChartView) findViewById(R.id.data_usage_chart);
        mChartLeftTV = (TextView) findViewById(R.id.playlog_chart_left_tv);
        mChartCenterTV = (TextView) findViewById(R.id.playlog_chart_center_tv);
        mChartRightTV = (TextView) findViewById(R.id.playlog_chart_right_tv);
        mTotalPlayTimeTV = (TextView) findViewById(R.id.playlog_tv_total_play_time);
        mTotalPlayNameTV = (TextView) findViewById(R.id.playlog_tv_total_play_name);
        mGamePlayNameTV = (TextView) findViewById(R.id.playlog_tv_game_play_name);
        mGamePlayTimeTV = (TextView) findViewById(R.id.playlog_tv_game_play_time);

        // Installed games get the clear and open buttons; other games only the delete button.
        if (isInstalled)
        {
            mInsatlledCaseLayout.setVisibility(View.VISIBLE);
            mNotInstalledCaseLayout.setVisibility(View.GONE);
        } else
        {
            mInsatlledCaseLayout.setVisibility(View.GONE);
            mNotInstalledCaseLayout.setVisibility(View.VISIBLE);
        }
        /**
         * Set Installed Date
         */
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");

        if (installedDate == 0)
        {
            mInstalledTV.setText("-");
        } else
        {
            Date installedDateFormat = new Date(installedDate);
            mInstalledTV.setText(simpleDateFormat.format(installedDateFormat));
        }

        /**
         * Click Listener of Buttons
         */
        mOpenBT.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    BigData.sendSALog("119", "1119");
                    // getLaunchIntentForPackage returns null when the package has no launch
                    // activity; the catch covers the failing start.
                    Intent intent = getPackageManager().getLaunchIntentForPackage(mPackageName);
                    startActivity(intent);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        mInitializeBT.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BigData.sendSALog("119", "1118");
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayLogActivity.this);
                // The confirmation text includes the game's name.
                builder.setMessage(getString(R.string.DREAM_GH_POP_CLEAR_PS_HISTORY_Q, mGameName));
                builder.setNegativeButton(getString(R.string.MIDS_GH_BUTTON_CANCEL_ABB3).toUpperCase(), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                });
                builder.setPositiveButton(getString(R.string.MIDS_GH_BUTTON_CLEAR_ABB2).toUpperCase(), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Clearing keeps the game's record but removes its daily and monthly rows.
                        GameHistory.removeHistory(mPackageName);
                        GameHistoryMonth.removeHistory(mPackageName);
                        GameInfoDatabase gameInfoDatabase = GameInfoDatabase.getGameInfoByPackageName(mPackageName);
                        if (gameInfoDatabase != null)
                        {
                            // Stores the app's current total data usage from CommonUtil as the
                            // record's all-time value.
                            gameInfoDatabase.setDataUsageAllTimes(CommonUtil.getAppTotalDataUsage(getApplicationContext(), mPackageName));
                            gameInfoDatabase.save();
                        }
                        try
                        {
                            // Runs before the cached per-package maps are edited; an exception
                            // here skips those edits but not the rebuild below.
                            GameHistoryManagement.getInstance(getApplicationContext()).calculatePerHour();
                            // Cached map keyed by package name; the package's entry is removed and
                            // the map stored back under the same key.
                            HashMap<String, Long> oldTimeList = (HashMap<String, Long>) CacheManager.getObject("gameplaytimelist");
                            if (oldTimeList != null)
                            {
                                oldTimeList.remove(mPackageName);
                                CacheManager.putObject("gameplaytimelist", oldTimeList);
                            }
                            HashMap<String, Long> usageDataList = (HashMap<String, Long>) CacheManager.getObject("datausagelist");
                            if (usageDataList != null)
                            {
                                usageDataList.remove(mPackageName);
                                CacheManager.putObject("datausagelist", usageDataList);
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }


                        // All three caches are dropped, not only the current period, so each
                        // period rebuilds from the cleared tables when next shown.
                        data_week = null;
                        data_month = null;
                        data_all = null;
                        mLastPlayedTV.setText("-");

                        arrangeData();
                        refreshUI();
                        // Posts the package name to EventBus subscribers after the redraw.
                        EventBus.getDefault().post(new NeedToRemovePackageFromPlayLog(mPackageName));
                    }
                });
                builder.create();
                builder.show();
            }
        });

        mDeleteBT.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                BigData.sendSALog("119", "1120");
                AlertDialog.Builder builder = new AlertDialog.Builder(PlayLogActivity.this);
                builder.setMessage(getString(R.string.DREAM_GH_POP_DELETE_PS_HISTORY_Q, mGameName));
                builder.setNegativeButton(getString(R.string.MIDS_GH_BUTTON_CANCEL_ABB3).toUpperCase(), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {

                    }
                });
                builder.setPositiveButton(getString(R.string.MIDS_GH_BUTTON_DELETE_ABB4).toUpperCase(), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The deletions run inside one transaction named "DeleteButton"; it is
                        // marked successful only when no step threw, and endTransaction runs in
                        // every case.
                        ActiveAndroidManager.beginTransaction("DeleteButton");
                        try
                        {
                            GameHistory.removeHistory(mPackageName);
                            GameHistoryMonth.removeHistory(mPackageName);
                            // Unlike the clear button, this also removes the stored game record
                            // itself.
                            GameInfoDatabase.removeGameInfoByPackageName(mPackageName);
                            GameHistoryManagement.getInstance(getApplicationContext()).calculatePerHour();
                            HashMap<String, Long> oldTimeList = (HashMap<String, Long>) CacheManager.getObject("gameplaytimelist");
                            if (oldTimeList != null)
                            {
                                oldTimeList.remove(mPackageName);
                                CacheManager.putObject("gameplaytimelist", oldTimeList);
                            }

                            HashMap<String, Long> usageDataList = (HashMap<String, Long>) CacheManager.getObject("datausagelist");
                            if (usageDataList != null)
                            {
                                usageDataList.remove(mPackageName);
                                CacheManager.putObject("datausagelist", usageDataList);
                            }
                            ActiveAndroidManager.setTransactionSuccessful("DeleteButton");
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        } finally
                        {
                            ActiveAndroidManager.endTransaction("DeleteButton");
                        }
                        // Posted and the screen closed even when a step above threw.
                        EventBus.getDefault().post(new NeedToRemovePackageFromPlayLog(mPackageName));
                        finish();
                    }
                });
                builder.create();
                builder.show();
            }
        });

        /**
         * Start Spinner Layout
         */
        mSortSpinner = (Spinner) findViewById(R.id.spinner_period_playlog);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.view_my_game_spinner, getResources().getStringArray(R.array.playlog));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSortSpinner.setAdapter(adapter);

        mSortSpinner.setContentDescription(getResources().getText(R.string.MIDS_GH_TBOPT_VIEW_BY).toString());

        // Shows the start period; the listener's first onItemSelected call is absorbed by
        // isFristEntrance, since the data for this period is built in onCreate.
        mSortSpinner.setSelection(mCurPeriod);
        mSortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                switch (position)
                {
                    case 0:
                        mCurPeriod = PERIOD_WEEK;
                        break;
                    case 1:
                        mCurPeriod = PERIOD_MONTH;
                        break;
                    case 2:
                        mCurPeriod = PERIOD_ALL;
                        break;
                    default:
                        break;
                }
                // Later selections build the chosen period's data if it is not cached yet, then
                // redraw.
                if (!isFristEntrance)
                {
                    arrangeData();
                    refreshUI();
                } else
                {
                    isFristEntrance = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }

        });

        // For a game that is not installed, mCurPeriod is already PERIOD_ALL; the spinner is set
        // to the all-time item and locked there.
        if (!isInstalled)
        {
            mSortSpinner.setSelection(2);
            mSortSpinner.setEnabled(false);
        }

        // Same axis and spacing setup that resetGraph reapplies before each redraw.
        mChartView.setAxisColor(Color.parseColor("#777777")).setAxisThickness(2).setYLabels(AxisController.LabelPosition.NONE)
                .setXLabels(AxisController.LabelPosition.NONE);
        mChartView.setBarSpacing(0);
    }

    /**
     * Builds the history object for mCurPeriod only when its cache field is null; otherwise it
     * keeps the cached one and logs a debug line.
     */
    private void arrangeData()
    {
        switch (mCurPeriod)
        {
            case PERIOD_WEEK:
                if (data_week == null)
                {
                    data_week = new PackageHistoryData(PERIOD_WEEK);
                } else
                {
                    Log.d(LOG_TAG, "Week Period data is already latest");
                }
                break;
            case PERIOD_MONTH:
                if (data_month == null)
                {
                    data_month = new PackageHistoryData(PERIOD_MONTH);
                } else
                {
                    Log.d(LOG_TAG, "Month Period data is already latest");
                }
                break;
            case PERIOD_ALL:
                if (data_all == null)
                {
                    data_all = new PackageHistoryDataMonth(PERIOD_ALL);
                } else
                {
                    Log.d(LOG_TAG, "All Period data is already latest");
                }
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed()
    {
        // Only an installed game returns the last chosen period to the caller as "periodType";
        // otherwise the result code is 0, the value of RESULT_CANCELED.
        if (isInstalled)
        {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("periodType", mCurPeriod);
            setResult(RESULT_OK, returnIntent);
        } else
        {
            setResult(0);
        }
        // Reported to BigData for every back navigation, including the action bar's up button,
        // which routes here.
        BigData.sendSALog("119", "1117");
        super.onBackPressed();
    }
}
