/*
 * Pairs a URI fragment to match with a report action that subclasses define.
 */
package com.samsung.android.game.gamehome.discord.logger;

abstract class CrashlitycsError {
    String uri;

    CrashlitycsError(String uri) {
        this.uri = uri;
    }

    abstract void report();
}
