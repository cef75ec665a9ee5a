/*
 * One usage event: package, activity, integer event type and timestamp.
 */
package app.usage

data class UsageEventItem(
    val packageName: String,
    val activityName: String,
    val eventType: Int,
    val timeStamp: Long,
)
