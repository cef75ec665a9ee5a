/*
 * Callbacks for a consent popup; only onPopupClosed must be implemented, and the other three
 * default to doing nothing.
 */
package com.samsung.android.mas.ads;

public interface ConsentPopupActionListener {

    int ERROR_CANT_OPEN_POPUP_USER_AGE_IS_CHILD = 1;

    default void onApplicationClosing() {
    }

    default void onError(int i) {
    }

    void onPopupClosed(boolean z);

    default void onTcfValueUpdated(){
    }
}
