/*
 * Holds the same class name string as ErasePersonalDataViewModelKeys, in its own public static
 * field.
 */
package com.samsung.android.game.gamehome.app.setting.personalData;

public abstract class ErasePersonalDataViewModelKeysHolder {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataViewModel";
}
