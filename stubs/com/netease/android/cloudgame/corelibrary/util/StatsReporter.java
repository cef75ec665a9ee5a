/*
 * Stand-in for the cloud-game core's play statistics reporter (com.netease.android.cloudgame
 * .corelibrary.util.StatsReporter); not in the tree and not served, and its stats server is not had:
 * it reports nothing between create and stop.
 */
package com.netease.android.cloudgame.corelibrary.util;

import android.app.Activity;

public final class StatsReporter {
    private Activity activity;

    private StatsReporter(Activity activity) {
        this.activity = activity;
    }

    public static StatsReporter create(Activity activity) {
        return new StatsReporter(activity);
    }

    public void stop() {
        activity = null;
    }
}
