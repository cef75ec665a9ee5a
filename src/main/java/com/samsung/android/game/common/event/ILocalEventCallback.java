/*
 * Callback that receives an event's type name and its string parameters.
 */
package com.samsung.android.game.common.event;

public interface ILocalEventCallback {
    void onEvent(String eventType, String... params);
}
