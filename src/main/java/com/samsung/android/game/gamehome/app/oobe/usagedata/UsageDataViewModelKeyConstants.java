/*
 * Repeats UsageDataViewModelKey's string in a separate public, non-final static field.
 */
package com.samsung.android.game.gamehome.app.oobe.usagedata;

public abstract class UsageDataViewModelKeyConstants {

    public static String viewModelKey = "com.samsung.android.game.gamehome.app.oobe.usagedata.UsageDataPermissionDialogFragmentViewModel";

}
