/*
 * Carries a user history key and an optional app index to receivers of the event; neither value
 * changes after construction.
 */
package com.samsung.android.game.gamehome.eventbus;

public class HomeGuideEvent {

    private String userHistoryKey;
    /**
     * Stays -1 when the one-argument constructor is used, which marks that no index was given.
     */
    private int appIndex = -1;

    public HomeGuideEvent(String userHistoryKey) {
        this.userHistoryKey = userHistoryKey;
    }

    public HomeGuideEvent(String userHistoryKey, int appIndex) {
        this.userHistoryKey = userHistoryKey;
        this.appIndex = appIndex;
    }

    public String getUserHistoryKey() {
        return userHistoryKey;
    }

    public int getAppIndex() {
        return appIndex;
    }
}
