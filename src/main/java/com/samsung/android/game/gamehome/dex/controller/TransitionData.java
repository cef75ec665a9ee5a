/*
 * Holds one root width value, read and written through plain accessors.
 */
package com.samsung.android.game.gamehome.dex.controller;

public class TransitionData {

    private int mRootWidth;

    public int getRootWidth() {
        return mRootWidth;
    }

    public void setRootWidth(int mRootWidth) {
        this.mRootWidth = mRootWidth;
    }
}
