/*
 * Stores per-game monthly totals in the HistoryMonth table through ActiveAndroid, with the date
 * kept as text. A row can be fetched by package and date, then overwritten with update or
 * increased with makeSumData. Both of these change fields in memory only, so save must be called
 * afterwards, while the static add builds and saves a new row in one step. GameHistoryAdapter
 * reads all rows in ascending date order for its all-time view.
 */
package com.samsung.android.game.gamehome.data.history;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "HistoryMonth")
public class GameHistoryMonth extends Model {
    @Column(name = "packageName")
    private String packageName;

    /**
     * Kept as text; getDateToLong expects it to hold a plain decimal number.
     */
    @Column(name = "date")
    private String date;

    @Column(name = "playtime")
    private long playtime; // milisecond

    @Column(name = "dataUsage")
    private long dataUsage;

    @Column(name = "playCount")
    private long playCount;

    public GameHistoryMonth(){}

    public GameHistoryMonth(String packageName, String date, long playtime, long dataUsage, long playCount) {
        this.packageName = packageName;
        this.date = date;
        this.playtime = playtime;
        this.dataUsage = dataUsage;
        this.playCount = playCount;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDate() {
        return date;
    }

    /**
     * Long.parseLong throws NumberFormatException when date is null or not numeric.
     */
    public Long getDateToLong()  {
        return Long.parseLong(this.date);
    }
    public void setDate(String date) {
        this.date = date;
    }

    public long getPlaytime() {
        return playtime;
    }

    /**
     * Takes an int, so values above Integer.MAX_VALUE cannot be set here, although the field and
     * the static add use a long; setDataUsage and setPlayCount have the same limit.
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

    public long getPlayCount() {  return playCount;  }
    public void setPlayCount(int playCount) {   this.playCount = playCount;   }

    public static void add(String packageName, String date, long playtime, long dataUsage, long playCount) {
        GameHistoryMonth item = new GameHistoryMonth(packageName, date, playtime, dataUsage, playCount);
        item.save();
    }

    /**
     * Replaces all four values in memory; the row keeps its old stored values until save is
     * called.
     */
    public void update(String date, long playtime, long dataUsage, long playCount) {
        this.date = date;
        this.playtime = playtime;
        this.dataUsage = dataUsage;
        this.playCount = playCount;
    }

    /**
     * Adds to the running totals but replaces the date: a row at 30 minutes given 15 more ends at
     * 45 minutes under the new date text.
     */
    public void makeSumData(String date, long playtime, long dataUsage, long playCount) {
        this.date = date;
        this.playtime  += playtime;
        this.dataUsage += dataUsage;
        this.playCount += playCount;
    }

    public static List<GameHistoryMonth> getHistoryAll(boolean orderingASC) {
        // orderingASC가 true면 오름차순   false면 내림차순
        String orderingType = "DESC";
        if(orderingASC) orderingType="ASC";

        return new Select().from(GameHistoryMonth.class).orderBy("date " + orderingType).execute();
    }

    public static List<GameHistoryMonth> getHistoryByPackageName(String packageName,boolean orderingASC) {
        // orderingASC가 true면 오름차순   false면 내림차순
        String orderingType = "DESC";
        if(orderingASC) orderingType="ASC";

        return new Select().from(GameHistoryMonth.class).where("packageName = ?", String.valueOf(packageName)).orderBy("date " + orderingType).execute();
    }

    public static GameHistoryMonth getHistoryByPacakgeNameWithDate(String packageName, String date) {
        // Both values are bound as text parameters, and a single row for that package and date
        // text is returned.
        return new Select().from(GameHistoryMonth.class).where("packageName = ? and date = ?", String.valueOf(packageName), String.valueOf(date)).executeSingle();
    }

    public static void removeHistory(String packageName) {
        new Delete().from(GameHistoryMonth.class).where("packageName = ?", String.valueOf(packageName)).execute();
    }

    public static void removeAll() {
        new Delete().from(GameHistoryMonth.class).execute();
    }
}
