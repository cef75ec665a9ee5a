/*
 * Hilt entry point that injects dependencies into a GameToolsIntentService.
 */
package com.samsung.android.game.gamehome.service;

public interface GameToolsServiceEntryPoint {
    void injectGameToolsService(GameToolsIntentService gameToolsIntentService);
}
