/*
 * Static helpers that put five dependencies into MainFragment fields, one per method. Each one
 * only assigns, so nothing is checked, and a later call replaces the earlier value.
 */
package com.samsung.android.game.gamehome.app.main;

import com.samsung.android.game.gamehome.app.oobe.StartPopupManager;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.logger.MiscLogger;
import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource;

import stella.client.ServerLogger;

public abstract class MainFragmentSetters {
    /**
     * Writes the field connectivityProvider; the parameter type is NetworkStatusSource.
     */
    public static void setNetworkProvider(MainFragment mainFragment, NetworkStatusSource networkStatusSource) {
        mainFragment.connectivityProvider = networkStatusSource;
    }

    public static void setMainLogger(MainFragment mainFragment, MainLogger mainLogger) {
        mainFragment.mainLogger = mainLogger;
    }

    /**
     * The MiscLogger passed in is stored in mainMenuLogger.
     */
    public static void setEventLogger(MainFragment mainFragment, MiscLogger miscLogger) {
        mainFragment.mainMenuLogger = miscLogger;
    }

    /**
     * Stores the StartPopupManager that MainFragment reads from its startPopupManager field.
     */
    public static void setStartPopupManager(MainFragment mainFragment, StartPopupManager startPopupManager) {
        mainFragment.startPopupManager = startPopupManager;
    }

    public static void setServerLogger(MainFragment mainFragment, ServerLogger serverLogger) {
        mainFragment.serverLogger = serverLogger;
    }
}
