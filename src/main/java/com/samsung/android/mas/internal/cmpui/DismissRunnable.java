/*
 * Calls CmpSettingUi.release each time it is run as a Runnable.
 */
package com.samsung.android.mas.internal.cmpui;

public final class DismissRunnable implements Runnable {
    @Override
    public final void run() {
        CmpSettingUi.release();
    }
}
