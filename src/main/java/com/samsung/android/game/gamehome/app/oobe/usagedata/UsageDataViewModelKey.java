/*
 * Holds the dialog fragment's ViewModel key as a public, non-final static string.
 */
package com.samsung.android.game.gamehome.app.oobe.usagedata;

public abstract class UsageDataViewModelKey {

    public static String viewModelKey = "com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragmentViewModel";

}
