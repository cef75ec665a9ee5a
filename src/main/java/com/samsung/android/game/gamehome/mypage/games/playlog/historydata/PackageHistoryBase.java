/*
 * Holds one package's play history for a period as two slot arrays: the package's own play time,
 * and the time summed over all packages. It also keeps sums of play time and data usage and a last
 * play value. The constructor fixes the call order: calculateData loads and groups records,
 * populateData builds both arrays with the newest slot last, and accumulate turns each array into
 * running totals. Subclasses fill this state through the protected setters or fields.
 */
package com.samsung.android.game.gamehome.mypage.games.playlog.historydata;

import android.content.Context;

public abstract class PackageHistoryBase {

    private int periodType;

    private long sumTime;
    private long sumNetwork;

    private long lastPlay;

    protected long[] packageTimeList;
    protected long[] totalTimeList;

    private boolean isOnlyOne;

    /**
     * Subclass fields are assigned inside calculateData while this constructor runs, so an
     * initializer on such a field would overwrite them once this constructor returns.
     */
    public PackageHistoryBase(int periodType, String packageName) {
        this.sumNetwork = 0;
        this.sumTime = 0;
        this.periodType = periodType;
        this.lastPlay = 0;
        this.isOnlyOne = false;

        calculateData(this.periodType, packageName);

        populateData();

        accumulate();
    }

    abstract protected void populateData();

    abstract protected void calculateData(int type, String packageName);

    abstract public PlayPeriodData createPlayPeriodData(Context context);

    /**
     * Turns slot values into running totals in place, so each index holds the sum of its own slot
     * and all earlier ones; for example [2, 0, 3] becomes [2, 2, 5].
     */
    private void accumulate() {
        long prev = 0;
        for (int i = 0; i < this.packageTimeList.length; i++) {
            this.packageTimeList[i] += prev;
            prev = this.packageTimeList[i];
        }

        if(isOnlyOne() == true) {
            // no total history data to accumulate
            return;
        }

        prev = 0;
        for (int i = 0; i < this.totalTimeList.length; i++) {
            this.totalTimeList[i] += prev;
            prev = this.totalTimeList[i];
        }

    }

    protected void setLastPlay(Long date) {
        this.lastPlay = date;
    }

    public long getLastPlay() {
        return this.lastPlay;
    }

    public long getSumNetwork() {
        return sumNetwork;
    }

    protected void setSumNetwork(long sumNetwork) {
        this.sumNetwork = sumNetwork;
    }

    public int getPeriodType() {
        return periodType;
    }

    protected void setPackageTimeList(long[] l) {
        this.packageTimeList = l;
    }

    protected void setTotalTimeList(long[] l) {
        this.totalTimeList = l;
    }

    public void setIsOnlyOne(boolean only) {
        this.isOnlyOne = only;
    }

    public boolean isOnlyOne() { return isOnlyOne; }

    public long getSumTime() {
        return sumTime;
    }

    protected void setSumTime(long sumTime) {
        this.sumTime = sumTime;
    }

    /**
     * Reads the last running total, which after accumulate equals the sum over all slots; it is
     * zero when isOnlyOne is set.
     */
    public long getTotalData() {
        long sum = 0;
        if(this.isOnlyOne == false) {
            sum += this.totalTimeList[this.totalTimeList.length-1];
        }
        return sum;
    }

    public long getPackageTime(int index) {
        return this.packageTimeList[index];
    }

    public long totalTime(int index) {
        return this.totalTimeList[index];
    }

    /**
     * The slot count comes from the totals array, and the label code uses it to find the first and
     * middle slot dates.
     */
    public int getMaxCount() { return this.totalTimeList.length; }
}
