/*
 * Holds one package entry read from the settings data: its package name plus its start and end
 * stamps, kept as raw strings and compared in KtGameOnObserver.isValidDate.
 */
package com.samsung.android.game.gamehome.ktgameon;

public class KtGame {
    private String packageName;
    private String startDate;
    private String expireDate;

    public KtGame(String packageName, String startDate, String expireDate) {
        this.packageName = packageName;
        this.startDate = startDate;
        this.expireDate = expireDate;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
