package com.samsung.android.game.gamehome.main;

import android.content.Context;

import com.google.gson.Gson;
import com.samsung.android.game.gamehome.glserver.GLServerAPI;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.LiveVideoCacheInfo;
import com.samsung.android.game.gamehome.glserver.LiveVideoInfo;
import com.samsung.android.game.gamehome.live.connect.HuyaConnectionManager;
import com.samsung.android.game.gamehome.live.video.HuyaConnectionManagerVideo;

import java.util.ArrayList;

/**
 * The live and video tabs' first server step. The answer to GLServerAPI.getLiveVideoCacheCfgInfo
 * (the server's cache settings) is compared with the one stored after the last answer; when it
 * changed, the tab fetches its streams again instead of taking them from the one-hour caches
 * (serverRefresh). Then the tab's games (live/config or video/config) are asked for and handed to
 * the tab through onLiveVideoCacheCfgInfoGot; a failed call hands on an empty list.
 */
class LiveCacheConfigCallback implements GLServerAPICallback {
    private final LiveFragment liveFragment;
    private final Context context;
    private final GLServerAPICallback videoTarget;
    private final boolean loadMore;
    private boolean refresh;
    private boolean serverRefresh;

    LiveCacheConfigCallback(LiveFragment fragment) {
        this.liveFragment = fragment;
        this.context = null;
        this.videoTarget = null;
        this.loadMore = false;
    }

    LiveCacheConfigCallback(Context context, boolean loadMore, GLServerAPICallback videoTarget) {
        this.liveFragment = null;
        this.context = context;
        this.videoTarget = videoTarget;
        this.loadMore = loadMore;
    }

    @Override
    public void onLiveVideoCacheInfoReceived(boolean success, boolean forceRefresh,
            ArrayList<LiveVideoCacheInfo> liveVideoCacheInfos) {
        refresh = forceRefresh;
        Context ctx = liveFragment != null ? liveFragment.hostContext : context;
        if (success && ctx != null) {
            String settings = new Gson().toJson(liveVideoCacheInfos);
            if (liveFragment != null) {
                serverRefresh = !settings.equals(HuyaConnectionManager.getLastSuccessfulServerLiveCfg(ctx));
                HuyaConnectionManager.setLastSuccessfulServerLiveCfg(ctx, settings);
            } else {
                serverRefresh = !settings.equals(HuyaConnectionManagerVideo.getLastSuccessfulServerVideoCfg(ctx));
                HuyaConnectionManagerVideo.setLastSuccessfulServerVideoCfg(ctx, settings);
            }
        }
        if (liveFragment != null) {
            GLServerAPI.getInstance().getLiveCfgInfo(forceRefresh || serverRefresh, this, false);
        } else {
            GLServerAPI.getInstance().getVideoCfgInfo(forceRefresh || serverRefresh, loadMore, this, false);
        }
    }

    @Override
    public void onLiveCfgInfoReceived(boolean success, ArrayList<LiveVideoInfo> liveVideoInfos, boolean isMulti) {
        if (liveFragment != null) {
            LiveFragment.requestDataFor(liveFragment, refresh, orEmpty(liveVideoInfos), serverRefresh);
        }
    }

    @Override
    public void onVideoCfgInfoReceived(boolean success, boolean forceRefresh, ArrayList<LiveVideoInfo> liveVideoInfos,
            boolean isMulti) {
        // The video tab waits for its sort list on the thread it is handed the games on, so that
        // is not the UI thread.
        final ArrayList<LiveVideoInfo> infos = orEmpty(liveVideoInfos);
        new Thread(() -> videoTarget.onLiveVideoCacheCfgInfoGot(refresh, loadMore, infos, serverRefresh)).start();
    }

    private static ArrayList<LiveVideoInfo> orEmpty(ArrayList<LiveVideoInfo> infos) {
        return infos != null ? infos : new ArrayList<>();
    }
}
