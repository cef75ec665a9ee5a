package com.samsung.refreshtoload;

/** The list was pulled down to refresh. */
public interface OnRefreshListener {

    void onRefresh();
}
