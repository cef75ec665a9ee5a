/*
 * Holds the fully qualified ErasePersonalDataViewModel class name in a public, non-final static
 * field.
 */
package com.samsung.android.game.gamehome.app.setting.personalData;

public abstract class ErasePersonalDataViewModelKeys {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataViewModel";
}
