/*
 * Base for per-package play-time histories laid out as chart slots. The constructor runs a fixed
 * sequence. First calculateData loads the history and fills the sums, the last play time and the
 * isOnlyOne flag. Then populateData builds per-slot arrays for this package and for all other
 * packages. Finally accumulate turns both arrays into running totals, which the getters read.
 */
package com.samsung.android.game.gamehome.mygames.historydata;

import android.content.Context;

/*****
 *
 * Play history data of a package, used to build play time charts
 */

public abstract class PackageHistoryBase {
    // Member fields
    private long lastPlay, sumNetwork, sumTime;
    private int period_type;
    protected long[] packageTimeList;
    protected long[] totalTimeList;
    private boolean isOnlyOne;

    /**
     * Both abstract steps run before the subclass constructor body and before its field
     * initializers. Any subclass fields they set must therefore have no initializers, or those
     * values would be reset afterwards.
     */
    public PackageHistoryBase(int periodType, String packageName) {
        sumNetwork = 0;
        sumTime = 0;
        period_type = periodType;
        lastPlay = 0;
        isOnlyOne = false;
        calculateData(periodType, packageName);
        populateData();
        accumulate();
    }

    // turns the per-slot times into running totals
    private void accumulate() {
        // Prefix sum in place: per-slot times 2, 0, 3 become 2, 2, 5, so the last slot holds the
        // whole-period total.
        long temp = 0;
        for (int i = 0; i < packageTimeList.length; i++) {
            this.packageTimeList[i] = this.packageTimeList[i] + temp;
            temp = packageTimeList[i];
        }
        // When isOnlyOne is set, the subclasses leave totalTimeList at zeros, so its running sum
        // is skipped.
        if (isOnlyOne() != true) {
            temp = 0; // reset
            for (int i = 0; i < totalTimeList.length; i++) {
                this.totalTimeList[i] = this.totalTimeList[i] + temp;
                temp = totalTimeList[i];
            }
        }
    }


    // step2 for constructor
    protected abstract void populateData();

    // step1 for constructor
    protected abstract void calculateData(int curPeriod, String packageName);

    public abstract PlayPeriodData createPlayPeriodData(Context context);

    protected void setLastPlay(Long lastPlay) {
        this.lastPlay = lastPlay;
    }

    public long getLastPlay() {
        return lastPlay;
    }

    // getter setter
    public long getSumNetwork() {
        return sumNetwork;
    }

    protected void setSumNetwork(long sumNetwork) {
        this.sumNetwork = sumNetwork;
    }

    public int getPeriodType() {
        return period_type;
    }

    protected void setPackageTimeList(long[] packageTimeList) {
        this.packageTimeList = packageTimeList;
    }

    protected void setTotalTimeList(long[] totalTimeList) {
        this.totalTimeList = totalTimeList;
    }

    public void setIsOnlyOne(boolean isOnlyOne) {
        this.isOnlyOne = isOnlyOne;
    }

    public boolean isOnlyOne() {
        return isOnlyOne;
    }

    public long getSumTime() {
        return sumTime;
    }

    protected void setSumTime(long sumTime) {
        this.sumTime = sumTime;
    }

    /**
     * Adds this package's summed play time to the last running total of the other packages, which
     * after accumulate is their whole-period sum.
     */
    public long getTotalData() {
        long totalSumData;
        totalSumData = sumTime;
        if (!isOnlyOne) {
            totalSumData += totalTimeList[totalTimeList.length - 1];
        }
        return totalSumData;
    }

    // package and total
    public long getPackageTime(int i) {
        return packageTimeList[i];
    }


    public long totalTime(int i) {
        return totalTimeList[i];
    }

    // max count
    public int getMaxCount() {
        return totalTimeList.length;
    }
}
