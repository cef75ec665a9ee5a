package com.samsung.android.game.gamehome.search;

import android.view.View;

import com.samsung.android.game.gamehome.utility.PackageUtil;

/**
 * The download (or open) button of a search result row: hands the row and whether its game is
 * installed to the adapter's listener.
 */
class DownloadClickListener implements View.OnClickListener {
    private final SearchSamsungGameAdapter adapter;
    private final int position;

    DownloadClickListener(SearchSamsungGameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            String packageName = adapter.gameDatas.get(position).getAppID();
            adapter.listener.onItemToggle(view, position, PackageUtil.isAppInstalled(adapter.context, packageName));
        }
    }
}
