package com.samsung.refreshtoload;

/** A footer view that shows the load of more items while it runs. */
public interface SwipeLoadMoreTrigger {
    void onStartLoading();
}
