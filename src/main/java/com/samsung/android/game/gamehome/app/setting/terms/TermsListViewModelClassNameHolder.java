package com.samsung.android.game.gamehome.app.setting.terms;

/**
 * Holds the same fully qualified TermsListViewModel class name in a separate public static string.
 */
public abstract class TermsListViewModelClassNameHolder {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.setting.terms.TermsListViewModel";
}
