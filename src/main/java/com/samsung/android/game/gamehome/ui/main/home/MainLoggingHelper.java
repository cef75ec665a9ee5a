/*
 * Sends analytics events for the main screen through BigData's builder: with() starts an event,
 * each put attaches a named parameter, and logEvent() emits it. The page-open events carry at most
 * the orientation. The page-loaded event records the game, its genre, today's playtime formatted
 * by FormatUtil, and each launcher setting read from the given provider.
 */
package com.samsung.android.game.gamehome.ui.main.home;

import com.samsung.android.game.gamehome.bigdata.BigData;
import com.samsung.android.game.gamehome.bigdata.LogData;
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider;
import com.samsung.android.game.gamehome.util.FormatUtil;

public class MainLoggingHelper {
    public static void sendMainPageOpenEvent(boolean isLandscape) {
        BigData.with(LogData.Main.INSTANCE.getPageOpen())
                .put("Orientation", isLandscape ? "landscape" : "portrait")
                .logEvent();
    }

    public static void sendLibraryPageOpenEvent() {
        BigData.logEvent(LogData.Library.INSTANCE.getPageOpen());
    }

    /**
     * Settings are read once per call, so the logged values reflect the provider's state at that
     * moment. Boolean settings become ON/OFF strings, and the library flag becomes one of two
     * descriptive labels.
     */
    public static void sendRecentPageLoadedEvent(String packageName, String genre, long todayPlaytime,
                                                 GameLauncherSettingProvider settings, boolean isDarkTheme) {
        String showGameNoti;
        // Any manage type other than 1 or 2, including 0 or a negative value, is logged as "Both".
        switch (settings.getGameNotificationManageType()) {
            case 1:
                showGameNoti = "GameLauncherOnly";
                break;
            case 2:
                showGameNoti = "NotiPanelOnly";
                break;
            default:
                showGameNoti = "Both";
        }
        BigData.with(LogData.Main.INSTANCE.getPageLoaded())
                .putPackageName(packageName)
                .put("Genre", genre)
                .put("TodayPlaytime", FormatUtil.getTimeText(todayPlaytime))
                .put("MuteGame", settings.isGameMuteOn() ? "ON" : "OFF")
                .put("HideGameIcons", settings.isGameIconsHidden() ? "ON" : "OFF")
                .put("ShowGameNoti", showGameNoti)
                .put("HidePlayTime", settings.isHidePlayTimeEnabled() ? "ON" : "OFF")
                .put("AppNotification", settings.isAppNotificationAgreed() ? "ON" : "OFF")
                .put("MarketingInformation", settings.getGameMarketingAgreeCondition() ? "ON" : "OFF")
                .put("LibraryntheStartscreen", settings.isLibraryAutoExpandEnabled() ? "StartwithLibraryOpen" : "ShowminimiseLibraryatthebottom")
                .put("DarkTheme", isDarkTheme ? "On" : "OFF")
                .logEvent();
    }
}
