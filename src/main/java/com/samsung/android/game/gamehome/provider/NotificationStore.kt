/*
 * Stores posted status-bar notifications as flat records in the Game Home content provider, and
 * reads back the notification settings row. toContentValues turns a StatusBarNotification into six
 * keyed columns. Title and text come from the notification extras through getContentTitle and
 * getNotificationText, whose Bundle helpers fall back step by step to plainer fields.
 * fromContentValues reads the same six keys back into a NotificationInfo, so the key strings in
 * both must match.
 */
package com.samsung.android.game.gamehome.provider

import android.app.Notification
import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.service.notification.StatusBarNotification
import com.samsung.android.game.gamehome.data.model.notification.NotificationInfo
import com.samsung.android.game.gamehome.data.model.notification.NotificationSettings

object NotificationStore {
    /**
     * True when at least one of the content, full-screen or delete intents is set.
     */
    val Notification.hasIntent
        get() = contentIntent != null || fullScreenIntent != null || deleteIntent != null
    /**
     * True when any of the four RemoteViews layouts is set instead of a standard template only.
     */
    val Notification.hasCustomView
        get() = bigContentView != null || contentView != null || headsUpContentView != null || tickerView != null

    fun queryFirstRecord(context: Context): NotificationSettings {
        val cursor = context.contentResolver.query(
            GameHomeUris.getNotiSettingsUri(),
            null,
            null,
            null,
            null,
        )
        // The return inside use leaves queryFirstRecord directly, because use is inline, so a
        // first row is parsed after the cursor closes. A null cursor or an empty result falls
        // through to let, which ignores its receiver and yields a default NotificationSettings.
        return cursor?.use { c ->
            if (c.moveToNext()) {
                return NotificationSettings.parseFromCursor(c)
            }
        }.let { NotificationSettings() }
    }

    fun insertNotification(context: Context, statusBarNotification: StatusBarNotification): Boolean {
        val result = context.contentResolver.insert(GameHomeUris.getNotiUri(), statusBarNotification.toContentValues())
        // Success means the provider returned a row Uri; a null result is reported as false.
        return result != null
    }

    /**
     * Convert a StatusBarNotification to ContentValues
     *
     * @return ContentValues containing notification data
     */
    fun StatusBarNotification.toContentValues(): ContentValues {
        return ContentValues().apply {
            put("key_package_name", packageName)
            put("key_post_time", postTime)
            val extras = notification.extras
            put("key_title", getContentTitle(extras))
            put("key_text", getNotificationText(extras))
            put("key_is_customized", notification.hasCustomView)
            put("key_has_intent", notification.hasIntent)
        }
    }

    /**
     * Convert ContentValues to a NotificationInfo object
     *
     * @return NotificationInfo object
     */
    fun ContentValues.fromContentValues(): NotificationInfo {
        return NotificationInfo(
            packageName = getAsString("key_package_name"),
            postTime = getAsLong("key_post_time"),
            title = getAsString("key_title"),
            text = getAsString("key_text"),
            isCustomized = getAsBoolean("key_is_customized"),
            hasIntent = getAsBoolean("key_has_intent"),
        )
    }

    // Bundle, 获取通知文本 ==========================================================================
    fun getNotificationText(extras: Bundle): String {
        val template = extras.getString("android.template")
        // Templates are matched by fully qualified class name, e.g.
        // "android.app.Notification$BigTextStyle"; an absent or other template uses android.text.
        return when (template) {
            Notification.BigTextStyle::class.java.name -> extras.getBigText()
            Notification.BigPictureStyle::class.java.name -> extras.getSummaryText()
            Notification.InboxStyle::class.java.name -> extras.getInboxLines()
            else -> extras.getText()
        }
    }

    fun getContentTitle(extras: Bundle): String {
        val template = extras.getString("android.template")
        if (template == Notification.BigTextStyle::class.java.name
            || template == Notification.BigPictureStyle::class.java.name
            || template == Notification.InboxStyle::class.java.name
        ) {
            // An empty or missing expanded title falls back to android.title, then to "".
            val bigTitle = extras.getCharSequence("android.title.big")
            if (!bigTitle.isNullOrEmpty()) {
                return bigTitle.toString()
            }
        }
        return extras.getTitle()
    }

    /**
     * Fallback chain: android.bigText, then android.summaryText, then android.text, then "", so
     * the result is never null.
     */
    private fun Bundle.getBigText(): String {
        val bigText = getCharSequence("android.bigText")
        return if (bigText.isNullOrEmpty()) {
            getSummaryText()
        } else {
            bigText.toString()
        }
    }

    private fun Bundle.getText(): String {
        val text = getCharSequence("android.text")
        return if (text.isNullOrEmpty()) {
            ""
        } else {
            text.toString()
        }
    }

    private fun Bundle.getTitle(): String {
        val title = getCharSequence("android.title")
        return if (title.isNullOrEmpty()) {
            ""
        } else {
            title.toString()
        }
    }

    private fun Bundle.getSummaryText(): String {
        val summaryText = getCharSequence("android.summaryText")
        return if (summaryText.isNullOrEmpty()) {
            getText()
        } else {
            summaryText.toString()
        }
    }

    /**
     * E.g. lines ["a", "b"] give a and b joined by a newline; a null or empty array falls back to
     * android.text.
     */
    private fun Bundle.getInboxLines(): String {
        val lines = getCharSequenceArray("android.textLines")
        return if (lines.isNullOrEmpty()) {
            getText()
        } else {
            lines.joinToString(separator = "\n")
        }
    }
}
