/*
 * Declares show, hide and reset callbacks; each implementer decides what they do.
 */
package com.samsung.android.mas.internal.cmpui;

public interface ActionCallbacks {
    void onShow();
    void onHide();
    void onReset();
}
