/*
 * Serializable value holder for one genre entry, with its name, a type code, a count, an isEtc
 * flag and a last play time, each exposed through plain getters and setters.
 */
package com.samsung.android.game.gamehome.mydiary;

import java.io.Serializable;

public class Genre implements Serializable {

    private boolean isEtc;
    private String mName;
    private int mType;
    private int mCount;
    private long lastPlayTime;

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    /**
     * Adds to the current count rather than replacing it; a negative argument lowers it.
     */
    public void addCount(int count) {
        mCount += count;
    }

    /**
     * lastPlayTime is not a constructor argument and stays 0 until setLastPlayTime is called.
     */
    public Genre(boolean isEtc, String mName, int mCount, int mType) {
        super();
        this.isEtc = isEtc;
        this.mName = mName;
        this.mCount = mCount;
        this.mType = mType;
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

    public void setName(String mName) {
        this.mName = mName;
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
}
