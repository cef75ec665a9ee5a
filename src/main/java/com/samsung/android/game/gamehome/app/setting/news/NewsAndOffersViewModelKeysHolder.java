/*
 * Holds the same class name string as NewsAndOffersViewModelKeys, in its own static field.
 */
package com.samsung.android.game.gamehome.app.setting.news;

public abstract class NewsAndOffersViewModelKeysHolder {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.setting.news.NewsAndOffersViewModel";
}
