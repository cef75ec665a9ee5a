package com.samsung.android.game.gamehome.app.setting.terms;

/**
 * Holds TermsListViewModel's fully qualified class name as a public, non-final static string.
 */
public abstract class TermsListViewModelClassName {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.setting.terms.TermsListViewModel";
}
