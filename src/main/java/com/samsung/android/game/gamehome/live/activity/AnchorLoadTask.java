package com.samsung.android.game.gamehome.live.activity;

import com.samsung.android.game.gamehome.live.connect.DouyuConnectionManager;
import com.samsung.android.game.gamehome.live.connect.HuyaConnectionManager;

/**
 * The more-options screen's anchor load (requestData runs it on its own thread): both sources are
 * asked for the followed anchors, Douyu after a token when its stored one is too old. Each source
 * answers through updateFinishAnchor.
 */
class AnchorLoadTask implements Runnable {
    private final LiveMoreOptionActivity activity;

    AnchorLoadTask(LiveMoreOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.helper = new HuyaConnectionManager(activity, LiveMoreOptionActivity.getExecutor(activity), activity);
        activity.helper.getanchor();
        activity.loader = new DouyuConnectionManager(activity, LiveMoreOptionActivity.getExecutor(activity), activity);
        if (activity.loader.checktokenValid()) {
            activity.loader.getanchor();
        } else {
            activity.loader.requestToken(2, 0, false);
        }
    }
}
