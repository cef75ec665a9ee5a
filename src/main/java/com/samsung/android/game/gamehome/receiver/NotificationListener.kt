/*
 * Keeps a filtered copy of game notifications by listening to everything posted on the device. A
 * connected listener loads notification settings and the game package list from a content
 * provider, then registers a ContentObserver that reloads both whenever provider data changes.
 * Each posted notification passes a 1-second per-package throttle, the manage-type check and the
 * game-list check, and is then handed to NotificationStore. When the store call succeeds and
 * manage type is 1, the original is also cancelled from the status bar.
 */
package com.samsung.android.game.gamehome.receiver

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.Log
import com.samsung.android.game.gamehome.provider.NotificationStore
import com.samsung.android.game.gamehome.util.NotificationListenerHelper
import logging.Logger
import logging.LogUtil
import com.samsung.android.game.gamehome.data.model.notification.NotificationSettings
import java.io.ByteArrayInputStream
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.zip.GZIPInputStream

open class NotificationListener : NotificationListenerService() {
    companion object {
        const val DEFAULT_MODE = 0 //값을 가져오지 못했을때 사용하는 기본값
    }

    private var observerRegistered: Boolean = false // ContentObserver 등록 여부
    /**
     * Until the provider is read, manage type 0 matches neither 1 nor 2, so stored notifications
     * are never cancelled.
     */
    private var notificationSettings: NotificationSettings = NotificationSettings(false, DEFAULT_MODE)
    /**
     * Empty until loaded, so every notification is ignored as non-game before the first successful
     * load.
     */
    private var gamePackages: Set<String> = setOf()
    private val contentObserver: ContentObserver by lazy {
        // On the main looper: a change under the data provider reloads the settings and the game list.
        object : ContentObserver(Handler(mainLooper)) {
            override fun onChange(selfChange: Boolean) {
                loadNotificationSettings()
                loadGameList()
            }
        }
    }

    /**
     * Idempotent once it succeeds. Any exception during loading or registration leaves the flag
     * false, so the next call to this method loads and registers again from scratch.
     */
    private fun registerObserver(): Boolean {
        if (observerRegistered) {
            return true
        }
        val result = runCatching {
            loadNotificationSettings()
            loadGameList()
            contentResolver.registerContentObserver(
                Uri.parse("content://com.samsung.android.game.gamehome.data"),
                true,
                contentObserver
            )
            true
        }
        result.exceptionOrNull()?.let {
            Logger.error("initialization failed: $it")
        }
        observerRegistered = result.getOrDefault(false)
        return observerRegistered
    }

    /**
     * The whole set is replaced on each call; a null cursor yields an empty set rather than
     * keeping the previous list.
     */
    private fun loadGameList() {
        val gameList = mutableListOf<String>()
        contentResolver.query(
            Uri.parse("content://com.samsung.android.game.gamehome.data/applist"),
            null, null, null, null
        )?.use {
            while (it.moveToNext()) {
                gameList.add(it.getString(it.getColumnIndex("packageName")))
            }
        }
        gamePackages = gameList.toSet()
        Logger.debug("Game list is updated")
    }

    /**
     * Only the first row is used, and String.toBoolean makes the permission true only for "true"
     * in any letter case. A null cursor or zero rows falls back to the defaults.
     */
    private fun loadNotificationSettings() {
        notificationSettings =
            contentResolver.query(
                Uri.parse("content://com.samsung.android.game.gamehome.data/notisettings"),
                null, null, null, null
            )?.use {
                if (it.moveToNext()) {
                    NotificationSettings(
                        hasUsagePermission = it.getString(it.getColumnIndex("usage_permission")).toBoolean(),
                        manageType = it.getInt(it.getColumnIndex("manage_type"))
                    )
                } else {
                    null
                }
            } ?: NotificationSettings(
                hasUsagePermission = false,
                manageType = DEFAULT_MODE
            )
        Logger.debug("NotificationSettings is updated to ${notificationSettings.manageType}")
    }

    /**
     * The provider returns the dump text as a gzip-compressed blob in the first row; it is
     * decompressed and written verbatim, with a fixed message when there is no cursor or row.
     */
    override fun dump(fd: FileDescriptor, writer: PrintWriter, args: Array<out String>) {
        val dumpString = contentResolver.query(
            Uri.parse("content://com.samsung.android.game.gamehome.data/dumpstate"),
            null, null, null, null
        )
            ?.use {
                if (it.moveToNext()) {
                    GZIPInputStream(ByteArrayInputStream(it.getBlob(it.getColumnIndex("message")))).bufferedReader().use { reader ->
                        reader.readText()
                    }
                } else {
                    "Hello GameLauncher dump failed"
                }
            } ?: "Hello GameLauncher dump failed"
        writer.println(dumpString)
    }

    override fun onCreate() {
        super.onCreate()
        Logger.debug("onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.debug("onDestroy")
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
        Logger.debug("onListenerConnected")
        // Loads data and starts observing as soon as the system binds the listener.
        registerObserver()
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        Logger.debug("onListenerDisconnected")
        if (!observerRegistered) {
            return
        }
        // The block returns false, so the flag becomes false both when unregistering succeeds and
        // when it throws; the next registerObserver call registers again.
        val result = runCatching {
            contentResolver.unregisterContentObserver(contentObserver)
            return@runCatching false
        }
        result.exceptionOrNull()?.let {
            Logger.error("release failed: $it")
        }
        observerRegistered = result.getOrDefault(false)
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        super.onNotificationPosted(sbn)
        // Retries registration on every post, so a failed connect-time setup can recover here.
        if (!registerObserver()) {
            return
        }
        if (!sbn.isClearable) {
            // 지울 수 없는 notification은 처리하지 않음. ex> foregroundService
            return
        }
        val targetPackageName = sbn.packageName
        // The throttle state lives in NotificationListenerHelper, not in this instance.
        with(NotificationListenerHelper) {
            if (lastPackageName != targetPackageName) {
                // 새로운 패키지라면 최근 호출시간 초기화 처리
                lastPackageName = targetPackageName
                lastRebindTime = 0L
            }
            // The time is updated even when the post is dropped. Example: posts from one package
            // at 0, 600 and 1500 ms are processed, dropped (diff 600) and dropped (diff 900), so a
            // steady burst stays blocked until a 1-second gap.
            val now = System.currentTimeMillis()
            val diff = now - lastRebindTime
            lastRebindTime = now
            if (diff < 1000L) {
                // 처리하지 않는다.
                return
            }
            // This check runs after the throttle, so ignored posts still refresh the throttle
            // time.
            if (notificationSettings.manageType == 2) {
                Log.w(
                    "GameLauncher",
                    "NotificationListener " + "Ignore notification to show in notification panel only: $targetPackageName"
                )
                return
            }
            if (!gamePackages.contains(targetPackageName)) {
                Log.w(
                    "GameLauncher",
                    "NotificationListener " + "Ignore non game notification: $targetPackageName"
                )
                return
            }
            LogUtil.info("GameLauncher", "NotificationListener target package name: $targetPackageName")
            // A thrown exception is logged and counts as false, so the notification is left in
            // place.
            val result = runCatching {
                return@runCatching NotificationStore.insertNotification(this@NotificationListener, sbn)
            }
            result.exceptionOrNull()?.let {
                Logger.error("Notification insertion failed by $it")
            }
            // Cancels only after a successful store, and never for the hard-coded package named
            // here.
            if (result.getOrDefault(false) && notificationSettings.manageType == 1 && targetPackageName != "com.samsung.android.game.gamehome") {
                cancelNotification(sbn.key)
            }
        }
    }
}
