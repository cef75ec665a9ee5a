package com.samsung.refreshtoload;

/** The pull states a swipe-to-load header or footer view follows, from the first pull to the reset. */
public interface SwipeTrigger {
    void onPrepare();

    void onMove(int currentPos, boolean isCanLoad, boolean isPullDown);

    void onRelease();

    void onComplete();

    void onReset();
}
