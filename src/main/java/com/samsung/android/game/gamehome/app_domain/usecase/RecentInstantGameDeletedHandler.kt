/*
 * Logs the deletion result, then stores the current time as the instant-game sync time whether the
 * result was true or false.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import app.logging.Forest

internal suspend fun DeleteRecentInstantGameTask.onRecentInstantGameDeleted(it: Boolean) {
    Forest.info("delete recent instant game: $it")
    settingRepository.setLongValue(
        System.currentTimeMillis(),
        "pref_key_instant_game_need_to_sync_time",
    )
}
