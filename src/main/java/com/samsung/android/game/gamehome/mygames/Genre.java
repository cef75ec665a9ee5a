/*
 * Serializable, mutable holder for one named group: a name, an int count, an int type, a boolean
 * isEtc flag and a last play time. Every field is set or read through plain accessors that do no
 * checks.
 */
package com.samsung.android.game.gamehome.mygames;

import java.io.Serializable;

public class Genre implements Serializable {
    private boolean isEtc;
    private String mName;
    private int mCount;
    private int mType;
    private long lastPlayTime;

    public Genre(boolean _isEtc, String rootName, int appCount, int _mType) {
        isEtc = _isEtc;
        mName = rootName;
        mCount = appCount;
        mType = _mType;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long _lastPlayTime) {
        lastPlayTime = _lastPlayTime;
    }

    /**
     * Adds to the stored count instead of replacing it, so repeated calls accumulate; setCount
     * overwrites.
     */
    public void addCount(int appCount) {
        mCount += appCount;
    }

    public boolean isEtc() {
        return isEtc;
    }

    public void setEtc(boolean _isEtc) {
        isEtc = _isEtc;
    }

    public String getName() {
        return mName;
    }

    public void setName(String rootName) {
        mName = rootName;
    }

    public int getType() {
        return mType;
    }

    public void setType(int _mType) {
        mType = _mType;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int appCount) {
        mCount = appCount;
    }
}
