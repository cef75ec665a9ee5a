/*
 * Holds one genre entry for display: a name, a game count, a type code, an optional percentage
 * share, a last-play timestamp and a flag marking the "etc" entry. All fields are plain values
 * with getters and setters, and the class is Serializable.
 */
package com.samsung.android.game.gamehome.mypage.games.genre;

import java.io.Serializable;

public class Genre implements Serializable {

    private boolean isEtc;
    private String mName;
    private int mCount;
    private int mType;
    private long lastPlayTime;
    private float percent;

    /**
     * Count-based constructor; percent and lastPlayTime keep their default of 0.
     */
    public Genre(final boolean isEtc, final String name, final int count, final int type) {
        this.isEtc = isEtc;
        this.mName = name;
        this.mCount = count;
        this.mType = type;
    }

    /**
     * Percent-based constructor: type is forced to 0, and lastPlayTime stays 0 until set.
     */
    public Genre(final boolean isEtc, final String name, final int count, final float percent) {
        this.isEtc = isEtc;
        this.mName = name;
        this.mCount = count;
        this.mType = 0;
        this.percent = percent;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(final long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    /**
     * Adds to the current count rather than replacing it, so a negative value lowers it and int
     * overflow wraps around.
     */
    public void addCount(final int value) {
        this.mCount += value;
    }

    public boolean isEtc() {
        return isEtc;
    }

    public void setEtc(final boolean isEtc) {
        this.isEtc = isEtc;
    }

    public String getName() {
        return mName;
    }

    public void setName(final String mName) {
        this.mName = mName;
    }

    public int getType() {
        return mType;
    }

    public void setType(final int mType) {
        this.mType = mType;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(final int mCount) {
        this.mCount = mCount;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(final float percent) {
        this.percent = percent;
    }
}
