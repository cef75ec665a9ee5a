package com.samsung.android.game.gamehome.worker

import android.content.Context
import androidx.work.impl.WorkManagerImpl

// True while at least one of the loaded work entries has not finished yet
fun isAliveCheck(context: Context): Boolean {
    // Any error while reading work status gives false instead of being thrown to the caller.
    return try {
        val workManager = WorkManagerImpl.getInstance(context.applicationContext)
        val statuses = androidx.work.impl.utils.a_2.e(workManager.i, workManager.j).b.get()
        statuses.any { !it.b.a() }
    } catch (e: Throwable) {
        false
    }
}
