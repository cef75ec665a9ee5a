package com.samsung.refreshtoload;

/** The list was pulled up to load more. */
public interface OnLoadMoreListener {

    void onLoadMore();
}
