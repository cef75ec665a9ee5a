package com.samsung.android.game.gamehome.eventbus;

/**
 * A built-in game's download: the step (-1 idle or stopped, 0 downloading with value as its
 * percentage, 1 installing) and its value.
 */
public class EbApkDownloadProgress {
    private final int step;
    private final int value;

    public EbApkDownloadProgress(int step, int value) {
        this.step = step;
        this.value = value;
    }

    public int getStep() {
        return step;
    }

    public int getValue() {
        return value;
    }
}
