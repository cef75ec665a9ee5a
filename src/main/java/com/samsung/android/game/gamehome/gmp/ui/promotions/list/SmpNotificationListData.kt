/*
 * Adapts an SmpNotificationData into a promotion list item whose title, description, image and
 * type come from the notification. The init block scans the notification's actions once: the last
 * URL action fills text, and the last intent-or-app action is kept for launching.
 * createLaunchIntent later turns that kept action into an Intent and calls applyExtras to add
 * typed extras, logging failures and returning null if building fails. Equality, hashing and item
 * identity go through the wrapped notification, while ordering uses notification ids.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions.list

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.samsung.android.game.gamehome.gmp.domain.model.SmpAction
import com.samsung.android.game.gamehome.gmp.domain.model.SmpNotificationData
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.io.File
import java.time.LocalDateTime

class SmpNotificationListData(val notification: SmpNotificationData) : PromotionListData() {
    override val title = notification.info.detail.contentTitle

    @Suppress("MemberVisibilityCanBePrivate")
    val subtitle = notification.info.detail.contentText

    override val description: String = subtitle
    /**
     * The banner path wins and blank values count as missing, so bannerPath "" with imagePath
     * "/a.png" gives "/a.png", and both blank gives null.
     */
    val imagePath = notification.bannerPath.takeUnless { it.isNullOrBlank() }
        ?: notification.imagePath.takeUnless { it.isNullOrBlank() }
    override val imageUri = imagePath?.let { Uri.fromFile(File(it)) }
    /**
     * Any usable image path selects the image item type; otherwise the text-only type is used.
     */
    override val type =
        if (imageUri != null) Type.SmpNotification else Type.SmpNotificationText

    /**
     * Read anew on each access, so it follows the notification's current active state.
     */
    override val isNew: Boolean
        get() = notification.isActive()

    override val dateTime: LocalDateTime = LocalDateTime.MAX

    var text = ""

    private var launchIntent: SmpAction? = null

    override fun isSameItem(data: PromotionListData): Boolean {
        return if (data is SmpNotificationListData) {
            // Item identity needs full notification equality, whereas isSameContent below matches
            // on id alone.
            notification == data.notification
        } else false
    }

    override fun isSameContent(data: PromotionListData): Boolean {
        return if (data is SmpNotificationListData) {
            notification.id == data.notification.id
        } else false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmpNotificationListData) return false
        return notification == other.notification
    }

    override fun hashCode(): Int {
        return notification.hashCode()
    }

    override fun compareByType(data: PromotionListData?): Int {
        return if (data is SmpNotificationListData) {
            // Arguments are swapped, giving descending id order: if this id is 3 and the other id
            // is 5, the result is positive, so this item sorts after.
            data.notification.id.compareTo(notification.id)
        } else {
            super.compareByType(data)
        }
    }

    /**
     * Must stay below the text and launchIntent declarations, since Kotlin runs initializers in
     * textual order and those would otherwise reset what this block sets.
     */
    init {
        notification.info.detail.actions.forEach {
            when {
                it.isUrlType() -> {
                    text = it.url ?: ""
                }

                it.isIntentOrApp() -> {
                    launchIntent = it
                }
            }
        }
    }

    fun createLaunchIntent(context: Context): Intent? {
        return try {
            val smpAction = launchIntent
            var packageName: String? = null
            var className: String? = null

            // A package name is required; without it, or without a kept action, no intent is
            // built.
            if (smpAction != null && smpAction.packageName?.also { packageName = it } != null) {
                // A blank class name falls back to the package's launch intent, and a null result
                // from the package manager makes the method return null.
                val intent = if (smpAction.className?.also { className = it }.isNullOrBlank()) {
                    context.packageManager.getLaunchIntentForPackage(packageName!!)
                } else {
                    Intent().apply {
                        `package` = packageName
                        component = ComponentName(packageName!!, className!!)
                    }
                } ?: return null

                intent.apply {
                    action = smpAction.action
                    data = smpAction.data?.let { Uri.parse(it) }
                    // This assignment replaces any flags the launch intent carried with only
                    // FLAG_ACTIVITY_NEW_TASK.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                applyExtras(intent, smpAction)
                intent
            } else null
        } catch (t: Throwable) {
            AppLogger2.logError(t)
            null
        }
    }

    private fun applyExtras(intent: Intent, smpAction: SmpAction) {
        try {
            smpAction.extraData?.forEach {
                // Only three-element entries are applied; any other entry is just logged.
                if (it.size == 3) {
                    // data layout Id, name, value
                    val id = it[0] as Double
                    val name = it[1] as String
                    val value = it[2]

                    AppLogger2.logDebug("id = $id, name = $name, value = $value")

                    if (id == 1.0) {
                        intent.putExtra(name, value as Boolean)
                    } else if (id == 2.0) {
                        intent.putExtra(name, (value as Double).toInt())
                    } else if (id == 3.0 || id == 4.0) {
                        // List numbers truncate toward zero, so [1.9, 2.0] becomes intArrayOf(1,
                        // 2).
                        intent.putExtra(
                            name,
                            (value as ArrayList<*>).map { n -> (n as Number).toDouble().toInt() }.toIntArray()
                        )
                    } else if (id == 5.0) {
                        intent.putExtra(name, (value as Double).toInt())
                    } else if (id == 6.0) {
                        intent.putExtra(name, value as String)
                    } else if (id == 7.0 || id == 8.0) {
                        intent.putExtra(name, (value as ArrayList<*>).toTypedArray())
                    } else if (id == 9.0) {
                        intent.putExtra(name, value as Double)
                    } else if (id == 10.0) {
                        intent.putExtra(name, (value as Double).toFloat())
                    } else if (id == 11.0) {
                        // Narrowing wraps around: 70000.0 becomes 70000 and then the Short 4464.
                        intent.putExtra(name, (value as Double).toInt().toShort())
                    }
                } else {
                    AppLogger2.logWarning(it.toString())
                }
            }
        } catch ( t: Throwable) {
            AppLogger2.logWarning(smpAction.extraData.toString(), t)
        }
    }

    override fun toString(): String {
        return "SmpNotificationListData(smpNotification=$notification)"
    }


}
