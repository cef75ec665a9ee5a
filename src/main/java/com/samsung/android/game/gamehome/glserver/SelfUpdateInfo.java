/*
 * Carries a self-update check result: whether an upgrade is offered, a message text and a
 * notification frequency, with plain getters and setters and a readable toString.
 */
package com.samsung.android.game.gamehome.glserver;

public class SelfUpdateInfo {
    private String content = "";
    private int notification_frequency = 0;
    private boolean upgrade = false;

    public String getContent() {
        return this.content;
    }

    public int getNotification_frequency() {
        return this.notification_frequency;
    }

    public boolean getUpgrade() {
        return this.upgrade;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotification_frequency(int notification_frequency) {
        this.notification_frequency = notification_frequency;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    @Override
    public String toString() {
        // A fresh instance prints as upgrade=false, content=, notification_frequency=0 because of
        // the field defaults.
        return "upgrade=" + this.upgrade + ", content=" + this.content + ", notification_frequency=" + this.notification_frequency;
    }
}
