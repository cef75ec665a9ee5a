/*
 * Listens for package-added broadcasts and, when the added package name matches
 * PKGNAME_GAMESERVICE ignoring case, starts the game service through Util.startGameService. It
 * logs the component that call returns, or null.
 */
package com.samsung.android.game.gamehome.gametuner;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.sec.game.gamecast.common.logger.SLog;

public class GameServiceStarter extends BroadcastReceiver {
    public static final String LOG_TAG = "GSS GameServiceStarter";

    @Override
    public void onReceive(Context context, Intent intent) {
        SLog.d(LOG_TAG, "onReceive()");

        if (intent.getAction().equalsIgnoreCase(Intent.ACTION_PACKAGE_ADDED)) {
            SLog.d(LOG_TAG, "onReceive().PKG_ADDED");

            // The data URI of a package-added broadcast has the form "package:name", so its
            // scheme-specific part is the package name.
            final String pkgName = intent.getData().getSchemeSpecificPart();
            if(pkgName.equalsIgnoreCase(Constants.PKGNAME_GAMESERVICE)) {
                final ComponentName componentName = Util.startGameService(context);
                if(componentName != null) {
                    SLog.d(LOG_TAG, "startService componentName: " + componentName);
                }
                else {
                    SLog.d(LOG_TAG, "startService componentName: null");
                }
            }
        }
    }
}
