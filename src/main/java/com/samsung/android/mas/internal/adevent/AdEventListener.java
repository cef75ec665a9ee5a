/*
 * Receives each event type registered with AdEventManager, before duplicate filtering.
 */
package com.samsung.android.mas.internal.adevent;

public interface AdEventListener {
    void onEvent(int eventType);
}
