/*
 * Stand-in for the cloud-game SDK's entry point (com.netease.android.cloudgame.api.NCGApi); the
 * cloud-game core is not in the tree and not served, and its game service is not rebuilt. No host
 * registers for the start events here, so they go to logcat.
 */
package com.netease.android.cloudgame.api;

import android.util.Log;

public final class NCGApi {
    private static final String TAG = "NCGApi";
    private static final NCGApi INSTANCE = new NCGApi();

    private NCGApi() {
    }

    public static NCGApi getInstance() {
        return INSTANCE;
    }

    /** The stream is up and the game shows. */
    public void onStartGame() {
        Log.i(TAG, "game started");
    }

    /** The game page closed with this result. */
    public void onStartGameResult(Data data) {
        Log.i(TAG, "start result " + data.getCode() + ": " + data.getMsg());
    }
}
