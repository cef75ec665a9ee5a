/*
 * Declares the single call that injects an EventActivity's dependencies.
 */
package com.samsung.android.game.gamehome.app.event;

public interface EventActivityInjector {
    void inject(EventActivity EventActivity);
}
