/*
 * Callbacks for the consent settings screen; only onSettingClosed is required, and
 * onTcfValueUpdated defaults to nothing.
 */
package com.samsung.android.mas.ads;

public interface ConsentSettingActionListener {

    void onSettingClosed();

    default void onTcfValueUpdated(){
    }
}
