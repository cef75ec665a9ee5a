/*
 * Static setter that puts a DashboardFlowLogger into ProfileActivity's dashboardLogger field
 * without checks.
 */
package com.samsung.android.game.gamehome.app.profile;

import app.bigdata.logger.DashboardFlowLogger;

public abstract class ProfileActivityInjector {

    public static void injectLogger(ProfileActivity instance, DashboardFlowLogger logger) {
        instance.dashboardLogger = logger;
    }
}
