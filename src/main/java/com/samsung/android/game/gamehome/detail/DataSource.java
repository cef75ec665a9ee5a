package com.samsung.android.game.gamehome.detail;

/**
 * The game that a detail page shows when it is opened without a VideoGameItem: what the info row
 * needs before the detail response arrives.
 */
public interface DataSource {
    String getPackageName();

    String getIconUrl();

    String getName();

    String getCompany();
}
