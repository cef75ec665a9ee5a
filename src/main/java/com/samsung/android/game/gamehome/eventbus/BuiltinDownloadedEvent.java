/*
 * An empty marker event with no fields; only its type carries meaning.
 */
package com.samsung.android.game.gamehome.eventbus;

public class BuiltinDownloadedEvent {
    public BuiltinDownloadedEvent() {}
}
