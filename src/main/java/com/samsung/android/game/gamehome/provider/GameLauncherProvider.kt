/*
 * Serves game launcher data to other processes as a ContentProvider; it resolves its collaborators
 * once in onCreate through a Hilt entry point, and both query and insert rely on that having run.
 * Each URI is sorted by its code from Contents.uriMatcher. Queries return the game item cursor,
 * or, only for the calling package com.samsung.android.game.gamehome, notification settings or a
 * state dump. Inserts turn ContentValues into a NotificationInfo and pass it to
 * AddNotiItemUseCase. Both query and insert run inside runWithTimeout(300), while update and
 * delete change nothing.
 */
package com.samsung.android.game.gamehome.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import app.flow.switching.SettingsRepositoryOps
import app.logging.Forest
import app.notification.NotificationInfo
import com.samsung.android.game.gamehome.app_domain.usecase.noti.AddNotiItemUseCase
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepositoryImpl
import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository
import com.samsung.android.game.gamehome.util.NotificationListenerStateUpdater
import com.samsung.android.game.gamehome.util.getNotificationSettingsAsCursor
import com.samsung.android.game.gamehome.utility.runWithTimeout
import dagger.hilt.EntryPoint
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GameLauncherProvider : ContentProvider() {
    private lateinit var hiltEntryPoint: HiltEntryPoint

    override fun onCreate(): Boolean {
        Forest.debug("onCreate")
        // Returning false here leaves hiltEntryPoint unassigned, so any later query or insert
        // would fail on the lateinit property.
        val context = context ?: return false
        hiltEntryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            HiltEntryPoint::class.java
        )
        // A SecurityException from the updater is logged and swallowed, so the provider still
        // reports itself created and can serve queries.
        try {
            hiltEntryPoint.notificationListenerStateUpdater.start()
        } catch (e: SecurityException) {
            Forest.error("Failed to start notification listener state updater", e)
        }
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        // The whole match, including the repository reads, runs inside runWithTimeout, and
        // whatever it yields is returned as the cursor.
        return runWithTimeout(300) {
            when (Contents.uriMatcher.match(uri)) {
                101 -> {
                    // Package names of the visible game items, in launcher order (the game DAO's
                    // getCursor query), read off the caller's thread: the notification listener
                    // asks from the main thread, where the database refuses to be read
                    withContext(Dispatchers.IO) { hiltEntryPoint.gameItemRepository.queryGameCursor() }
                }
                // Callers other than com.samsung.android.game.gamehome get a null cursor rather
                // than an exception.
                103 -> if (callingPackage != "com.samsung.android.game.gamehome") {
                    null
                } else {
                    hiltEntryPoint.appDomainRepository.getNotificationSettingsAsCursor()
                }
                104 -> if (callingPackage != "com.samsung.android.game.gamehome") {
                    null
                } else {
                    hiltEntryPoint.gameLauncherStateDumpHelper.getDumpMessageAsCursor()
                }
                else -> {
                    // An unknown code raises IllegalArgumentException instead of returning null,
                    // unlike the caller checks above.
                    throw IllegalArgumentException("Unsupported URI: $uri")
                }
            }
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // The caller check runs first, so a foreign caller gets null even with null values or an
        // unknown URI; a null values then throws before the URI is matched.
        if (callingPackage != "com.samsung.android.game.gamehome") return null
        if (values == null) throw IllegalArgumentException("Invalid ContentValues: $values")
        when (Contents.uriMatcher.match(uri)) {
            102 -> {
                // Each ContentValues getter yields null when its key is absent or cannot be
                // converted, so missing keys reach NotificationInfo as nulls.
                val displayItem = NotificationInfo(
                    packageName = values.getAsString("key_package_name"),
                    postTime = values.getAsLong("key_post_time"),
                    title = values.getAsString("key_title"),
                    text = values.getAsString("key_text"),
                    isCustomized = values.getAsBoolean("key_is_customized"),
                    hasIntent = values.getAsBoolean("key_has_intent")
                )
                // The inserted uri is returned only when the use case finishes without throwing.
                // For example, an exception gives isSuccess false, takeIf drops it and null is
                // returned; a null from runWithTimeout also becomes null.
                return runWithTimeout(300) {
                    runCatching {
                        // A new use case is built on each insert from the entry point's
                        // singletons.
                        val useCase = AddNotiItemUseCase(
                            hiltEntryPoint.appDomainRepository,
                            hiltEntryPoint.valueHolder,
                            hiltEntryPoint.gameItemRepository,
                            hiltEntryPoint.packageManager
                        )
                        useCase.invoke(displayItem)
                    }.isSuccess
                }?.takeIf { it }?.let { uri }
            }
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        // Always reports zero rows changed.
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        // Always reports zero rows deleted.
        return 0
    }

    override fun getType(uri: Uri): String? {
        return when (Contents.uriMatcher.match(uri)) {
            // All four supported codes share one MIME type; any other URI throws.
            101, 102, 103, 104 -> "vnd.gamehome.cursor.dir/com.samsung.android.game.gamehome.data"
            else -> throw IllegalArgumentException("Unsupported URI: $uri")
        }
    }

    /**
     * Hilt cannot inject fields into a ContentProvider, so onCreate fetches these bindings from
     * the singleton component through this interface.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HiltEntryPoint {
        val gameItemRepository: GameItemRepositoryImpl
        val appDomainRepository: SettingsRepositoryOps
        val packageManager: android.content.pm.PackageManager
        val valueHolder: NotiRepository
        val notificationListenerStateUpdater: NotificationListenerStateUpdater
        val gameLauncherStateDumpHelper: GameLauncherStateDumpHelper
    }

    companion object {
        private const val fallbackCode = 0

        /** Tells the observers of the app list (Contents.getApplistUri()) that the home items changed. */
        @JvmStatic
        fun notifyObservers(context: Context) {
            // Failures from notifyChange are only logged, so callers are never interrupted by a
            // failed notification.
            try {
                context.contentResolver?.notifyChange(Contents.getApplistUri(), null)
                Forest.debug("notify to observers for : ${Contents.getApplistUri()}")
            } catch (e: Exception) {
                Forest.error(e)
            }
        }
    }
}
