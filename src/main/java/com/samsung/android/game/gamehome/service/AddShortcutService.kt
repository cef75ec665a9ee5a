package com.samsung.android.game.gamehome.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.samsung.android.game.gamehome.worker.AddShortcutWorker

/**
 * Adds the launcher's shortcut to the home screen. Started with startForegroundService, so it
 * goes to the foreground first; the work itself is AddShortcutWorker's.
 */
class AddShortcutService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ForegroundUtil.makesForeground(this)
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(AddShortcutWorker::class.java))
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
