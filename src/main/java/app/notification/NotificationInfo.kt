/*
 * Holds one posted notification's package, post time, title, text and two flags.
 */
package app.notification

data class NotificationInfo(
    val packageName: String,
    val postTime: Long,
    val title: String,
    val text: String,
    val isCustomized: Boolean,
    val hasIntent: Boolean
)
