/*
 * Serializable genre entry holding a name, a numeric type, a count, a percentage, an etc flag and
 * a last play time, all changeable through setters after construction.
 */
package com.samsung.android.game.gamehome.model;

import java.io.Serializable;

public class Genre implements Serializable {
    private String mName;
    private int mType;
    private int mCount;
    private float percent;
    private boolean isEtc;

    private long lastPlayTime;

    /**
     * Leaves percent and lastPlayTime at their default 0, so callers needing either must set it
     * afterwards.
     */
    public Genre(boolean isEtc, String name, int count, int type) {
        this.isEtc = isEtc;
        this.mName = name;
        this.mCount = count;
        this.mType = type;
    }

    /**
     * Fixes the type at 0 instead of taking one, stores the given percent, and leaves lastPlayTime
     * at 0 until setLastPlayTime is called.
     */
    public Genre(boolean isEtc, String name, int count, float percent) {
        this.isEtc = isEtc;
        this.mName = name;
        this.mCount = count;
        this.mType = 0;
        this.percent = percent;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    /**
     * Adds to the current count instead of replacing it, e.g. a count of 3 after addCount(2)
     * becomes 5; int overflow wraps without any check.
     */
    public void addCount(int count) {
        mCount += count;
    }

    public boolean isEtc() {
        return isEtc;
    }

    public void setEtc(boolean etc) {
        isEtc = etc;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
