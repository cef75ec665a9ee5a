/*
 * Always reports the news and offers feature as enabled.
 */
package com.samsung.android.game.gamehome.app.setting.news;

public abstract class NewsAndOffersFlags {
    public static boolean isEnabled() {
        return true;
    }
}
