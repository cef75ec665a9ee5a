/*
 * Hilt entry point that injects dependencies into an InstantPlaysIntentService.
 */
package com.samsung.android.game.gamehome.service;

public interface InstantPlaysServiceEntryPoint {
    void injectInstantPlaysService(InstantPlaysIntentService instantPlaysIntentService);
}
