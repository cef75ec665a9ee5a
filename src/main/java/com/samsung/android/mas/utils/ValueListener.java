/*
 * ObservableValue invokes this callback pair when a value is applied or reverted.
 */
package com.samsung.android.mas.utils;

public interface ValueListener {

    void onValueApplied(Result2 v2);

    void onValueReverted(Result2 v2);
}
