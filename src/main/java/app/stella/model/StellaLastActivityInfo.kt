/*
 * One recent activity for a package. The placeholder and all-day flags default to false, and
 * eventId and endTime default to null.
 */
package app.stella.model

data class StellaLastActivityInfo(
    val packageName: String,
    val title: String,
    val description: String,
    val activityTime: Long,
    val uri: String,
    val isPlaceholder: Boolean = false,
    val eventId: Long? = null,
    val endTime: Long? = null,
    val isAllDay: Boolean = false,
)
