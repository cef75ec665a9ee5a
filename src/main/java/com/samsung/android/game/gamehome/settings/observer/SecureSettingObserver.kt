/*
 * Observes Android's Secure and System settings tables on the main looper and turns each changed
 * URI into a setting key for mapperBlock. registerObserver subscribes to both content URIs,
 * descendants included, and unregisterObserver removes the observer from both. onChange strips the
 * table prefix to get the key. It then hands mapperBlock the reader that matches the table, and
 * mapperBlock decides which data type to read.
 */
package com.samsung.android.game.gamehome.settings.observer

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.samsung.android.game.gamehome.log.logger.Logger

internal class SecureSettingObserver(
    val context: Context,
    private val mapperBlock: (String, ((Any?, String) -> Any)) -> Unit
) : ContentObserver(Handler(Looper.getMainLooper())), SettingLifecycle {
    /**
     * Reads from Settings.Secure. A Boolean is true only when the stored int is exactly 1, so 2
     * reads as false. A missing numeric entry reads as 0. A null dataType only logs, and other
     * types throw IllegalArgumentException.
     */
    private val valueReader: (Any?, String) -> Any = { dataType, key ->
        when (dataType) {
            Boolean::class -> Settings.Secure.getInt(context.contentResolver, key, 0) == 1
            Int::class -> Settings.Secure.getInt(context.contentResolver, key, 0)
            Float::class -> Settings.Secure.getFloat(context.contentResolver, key, 0f)
            String::class -> Settings.Secure.getString(context.contentResolver, key)
            Long::class -> Settings.Secure.getLong(context.contentResolver, key, 0L)
            null -> Logger.debug("this key[$key] is not registered")
            else -> throw IllegalArgumentException("Not supported data type")
        }
    }

    /**
     * Mirrors valueReader but queries Settings.System, so System keys are read from the table they
     * changed in.
     */
    private val systemValueReader: (Any?, String) -> Any = { dataType, key ->
        when (dataType) {
            Boolean::class -> Settings.System.getInt(context.contentResolver, key, 0) == 1
            Int::class -> Settings.System.getInt(context.contentResolver, key, 0)
            Float::class -> Settings.System.getFloat(context.contentResolver, key, 0f)
            String::class -> Settings.System.getString(context.contentResolver, key)
            Long::class -> Settings.System.getLong(context.contentResolver, key, 0L)
            null -> Logger.debug("this key[$key] is not registered")
            else -> throw IllegalArgumentException("Not supported data type")
        }
    }

    override fun unregisterObserver() {
        Logger.info("unregisterSettingObserver")
        context.contentResolver.unregisterContentObserver(this)
    }

    override fun registerObserver() {
        Logger.info("registerSettingObserver")
        // Passing true for notifyForDescendants makes changes to individual keys under either
        // table reach onChange with their full URI.
        arrayOf(Settings.Secure.CONTENT_URI, Settings.System.CONTENT_URI).forEach {
            context.contentResolver.registerContentObserver(it, true, this)
        }
    }

    override fun onChange(selfChange: Boolean) {
        // Forwards to the URI overload so that both callback forms share one path.
        onChange(selfChange, Uri.parse(""))
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        if (uri == null) {
            Logger.debug("Invalid uri is detected")
            return
        }

        val changedKey = uri.toString().replace("${Settings.Secure.CONTENT_URI}/", "")
            .replace("${Settings.System.CONTENT_URI}/", "")
        Logger.debug("key : $changedKey")
        // The table is chosen from the untouched URI. System URIs use systemValueReader, and
        // everything else, Secure included, goes through dispatchKey and valueReader.
        if (uri.toString().startsWith("${Settings.System.CONTENT_URI}/")) {
            mapperBlock(changedKey, systemValueReader)
        } else {
            dispatchKey(changedKey)
        }
    }

    private fun dispatchKey(changedKey: String) = mapperBlock(changedKey, valueReader)
}
