/*
 * Stores per-game play records in the History table through ActiveAndroid: package name, a
 * millisecond timestamp, play time, data usage and play count. Static helpers build Select and
 * Delete queries by package, by a week, month or all-time window counted back from today's
 * midnight, and by age in days. Period queries return the newest rows first. The period cutoff is
 * joined into the SQL text as a number, while package names are bound as parameters.
 */
package com.samsung.android.game.gamehome.data.history;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.Calendar;
import java.util.List;

@Table(name = "History")
public class GameHistory extends Model {

    public static final int PERIOD_WEEK = 0;
    public static final int PERIOD_MONTH = 1;
    public static final int PERIOD_ALL = 2;

    @Column(name = "packageName")
    String packageName;

    /**
     * Epoch milliseconds; the period queries keep rows whose date is strictly greater than the
     * cutoff.
     */
    @Column(name = "date")
    public long date;

    @Column(name = "playtime")
    public long playtime; // milisecond

    @Column(name = "dataUsage")
    public long dataUsage;

    @Column(name = "playCount")
    public long playCount;


    /**
     * ActiveAndroid builds rows from query results through this no-argument constructor, so it has
     * to stay.
     */
    public GameHistory() {

    }



    public GameHistory(String packageName, long date, long playtime, long dataUsage, long _playCount) {
        this.packageName = packageName;
        this.date = date;
        this.playtime = playtime;
        this.dataUsage = dataUsage;
        this.playCount = _playCount;
    }

    private static String getNewString() {
        long _time = System.currentTimeMillis();
        return "EMPTY_NAME" + _time;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getPlaytime() {
        return playtime;
    }

    /**
     * Takes an int, so more than Integer.MAX_VALUE milliseconds (about 24.8 days) cannot be passed
     * here, although the field is a long and the constructor has no such limit. setDataUsage also
     * takes an int.
     */
    public void setPlaytime(int playtime) {
        this.playtime = playtime;
    }

    public long getDataUsage() {
        return dataUsage;
    }

    public void setDataUsage(int dataUsage) {
        this.dataUsage = dataUsage;
    }

    public void setPlayCount(long playCount){
        this.playCount = playCount;
    }
    public long getPlayCount() {
        return playCount;
    }


    public static List<GameHistory> getAllGameHistories() {
        return new Select().from(GameHistory.class).execute();
    }

    public static void add(String package_name, long date, long playtime, long dataUsage, long playCount) {
        GameHistory item = new GameHistory(package_name, date, playtime, dataUsage, playCount);
        item.save();
    }

    public static List<GameHistory> getHistoryByPeriod(final int period, String _packageName) {
        long ret_time = 0;


        Calendar cal = Calendar.getInstance();
        // Moves to today's 00:00:00 on the local calendar, so each window starts at a day boundary
        // instead of the current hour.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);

        switch (period) {
            case PERIOD_WEEK: // week
                // Stepping back six days keeps today plus six earlier days. On a Wednesday the
                // cutoff is the previous Thursday at 00:00, and only rows dated after it match.
                cal.add(Calendar.DAY_OF_YEAR, -6);
                ret_time = cal.getTimeInMillis();
                break;
            case PERIOD_MONTH: // month
                // Steps back one calendar month from today's midnight, so 15 March gives a cutoff
                // of 15 February at 00:00.
                cal.add(Calendar.MONTH, -1);
                ret_time = cal.getTimeInMillis();
                break;
            // Returns straight away, so no date filter applies; a null package name means every
            // game.
            case PERIOD_ALL: // all
                if(_packageName != null) {
                    return new Select().from(GameHistory.class).where("packageName = ?", _packageName).orderBy("date DESC").execute();
                } else {
                    return new Select().from(GameHistory.class).orderBy("date DESC").execute();
                }
            // An unknown period leaves ret_time at 0, so the query below returns every row dated
            // after the epoch.
            default:

        }

        if(_packageName != null) {
            return new Select().from(GameHistory.class).where("date > " + ret_time + " and packageName = ?", _packageName).orderBy("date DESC").execute();
        } else {
            return new Select().from(GameHistory.class).where("date > " + ret_time).orderBy("date DESC").execute();
        }
    }
    public static  void removeHistory(String _packageName) {
        // String.valueOf turns a null name into the text "null", so a null argument deletes only
        // rows stored under that text, not every row.
        new Delete().from(GameHistory.class).where("packageName = ?", String.valueOf(_packageName)).execute();
    }
    /**
     * The cutoff counts back from the current moment, not from midnight. With days = 30, every row
     * dated before exactly 30 days ago is removed, for all packages.
     */
    public static void removeUselessHistorys( int days) {
        // days 이전의 데이터를 삭제한다.

        new Select().from(GameHistory.class).execute();
        long deadLine;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DATE, -days);
        deadLine = calendar.getTimeInMillis();

            new Delete().from(GameHistory.class).where("date < " + deadLine).execute();


    }
    /**
     * Mirrors getHistoryByPeriod with Delete in place of Select. It removes the rows inside the
     * window, those dated after the cutoff, not the older ones. An unknown period deletes every
     * row dated after the epoch.
     */
    public static List<GameHistory> removeHistoryByPeriod(final int period, String _packageName) {
        long ret_time = 0;


        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0, 0);

        switch (period) {
            case PERIOD_WEEK: // week
                cal.add(Calendar.DAY_OF_YEAR, -6);
                ret_time = cal.getTimeInMillis();
                break;
            case PERIOD_MONTH: // month
                cal.add(Calendar.MONTH, -1);
                ret_time = cal.getTimeInMillis();
                break;
            case PERIOD_ALL: // all
                if(_packageName != null) {
                    return new Delete().from(GameHistory.class).where("packageName = ?", _packageName).execute();
                } else {
                    return new Delete().from(GameHistory.class).execute();
                }
            default:

        }

        if(_packageName != null) {
            return new Delete().from(GameHistory.class).where("date > " + ret_time + " and packageName = ?", _packageName).execute();
        } else {
            return new Delete().from(GameHistory.class).where("date > " + ret_time).execute();
        }

    }

    public static List<GameHistory> getHistoryByPackage(String pName) {
        return new Select().from(GameHistory.class).where("packageName = ?", String.valueOf(pName)).execute();
    }

    public static void removeAll() {
        new Delete().from(GameHistory.class).execute();
    }


    @Override
    public String toString() {
        return "GameHistory{" +
                "packageName='" + packageName + '\'' +
                ", date=" + date +
                ", playtime=" + playtime +
                ", dataUsage=" + dataUsage +
                '}';
    }
}
