package com.samsung.refreshtoload;

/** A header view that shows the refresh while it runs. */
public interface SwipeRefreshTrigger {
    void onStartLoading();
}
