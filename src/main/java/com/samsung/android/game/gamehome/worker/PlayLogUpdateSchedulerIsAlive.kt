package com.samsung.android.game.gamehome.worker

import android.content.Context
import androidx.work.WorkManager

// True while at least one entry of the play log update work (PlayLogUpdateScheduler's unique
// LOG_UPDATE_PERIODIC) has not finished yet
fun isAliveCheck(context: Context): Boolean {
    // Any error while reading work status gives false instead of being thrown to the caller.
    return try {
        val workManager = WorkManager.getInstance(context.applicationContext)
        val statuses = workManager.getWorkInfosForUniqueWork("LOG_UPDATE_PERIODIC").get()
        statuses.any { !it.state.isFinished }
    } catch (e: Throwable) {
        false
    }
}
