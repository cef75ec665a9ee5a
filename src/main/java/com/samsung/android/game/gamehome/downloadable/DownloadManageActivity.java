/*
 * Shows the games now downloading, taken from DownloadInstallService's shared downloads map, above
 * a list of popular games fetched from GLServerAPI. onCreate builds the views and starts the
 * recommendation request, which recommendCallback answers. onResume refreshes the download list,
 * registers serviceListener as the service's single listener and hides popular games that are
 * already installed. isResumed stays true between onResume and onPause.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.SearchRecommend;

import gameui.LoadRunnable;

import uihelper.ActivityHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import com.samsung.android.game.gamehome.base.BaseActivity;

public class DownloadManageActivity extends BaseActivity {
    public TextView emptyText;
    public RecyclerView downloadList;
    /**
     * Static and assigned only in onResume, so it refers to the service's map object itself rather
     * than a copy, and it is still null when the first onCreate in a process builds the adapter.
     */
    public static HashMap downloadingApps;
    public DownloadListAdapter downloadAdapter;
    public RecyclerView popularList;
    public LinearLayout popularLayout;
    public ArrayList popularGames;
    public DownloadPopularGameAdapter popularAdapter;
    public boolean isResumed;
    public final DownloadListener serviceListener = new DownloadListener(this, 0);
    public final RecommendCallback recommendCallback = new RecommendCallback(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setContentLayout(this, R.layout.activity_download_manage);
        Toolbar toolbar = ActivityHelper.createToolbar(this, this.getString(R.string.DREAM_GB_HEADER_GAME_DOWNLOADS_IN_PROGRESS));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getApplicationContext();
        downloadList = (RecyclerView) findViewById(R.id.download_list);
        popularList = (RecyclerView) findViewById(R.id.popular_game_content);
        popularLayout = (LinearLayout) findViewById(R.id.popular_game_layout);
        emptyText = (TextView) findViewById(R.id.no_downloading_app_text);

        // The reply arrives later through recommendCallback, after the download list below is set
        // up.
        GLServerAPI.getInstance().getSearchRecommend(recommendCallback);

        DownloadListAdapter adapter = new DownloadListAdapter(this, downloadingApps);
        downloadAdapter = adapter;
        // A vertical list, not reversed.
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this, 1, false);
        downloadList.setLayoutManager(manager);
        downloadList.setAdapter(downloadAdapter);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled;
        // The up button closes the screen and reports the item as handled.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(menuItem);
        }
        return handled;
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Points at the live service map, so the list reflects tasks added or removed since the
        // last visit.
        downloadingApps = DownloadInstallService.downloads;
        if (downloadingApps != null) {
            LogUtil.d("downloading size is " + downloadingApps.size());
        }
        // The empty text shows for a null map as well as for an empty one.
        if (downloadingApps == null || downloadingApps.isEmpty()) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
        downloadList.post(new LoadRunnable(11, this));
        // setListener replays each active and restored task to serviceListener and replaces
        // whatever listener was set before; if DownloadGuard refuses, nothing changes.
        DownloadInstallService.setListener(this.serviceListener);
        this.isResumed = true;
        // Skipped until the popular adapter exists.
        if (popularAdapter != null) {
            if (popularGames != null) {
                // Removes installed games through the iterator, which lets items be dropped while
                // looping without a ConcurrentModificationException: of five games with two
                // installed, three stay.
                for (Iterator iterator = popularGames.iterator(); iterator.hasNext(); ) {
                    SearchRecommend.SearchGames searchGames = (SearchRecommend.SearchGames) iterator.next();
                    if (PackageUtil.isAppInstalled(this.getApplicationContext(), searchGames.getAppPackage())) {
                        iterator.remove();
                    }

                }
                if (popularGames.size() > 0) {
                    popularLayout.setVisibility(View.VISIBLE);
                    popularAdapter.notifyDataSetChanged();
                } else {
                    // INVISIBLE hides the popular section but keeps its space in the layout.
                    popularLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
