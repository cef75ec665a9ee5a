/*
 * Holds one recorded analytics entry with its index, time, screen, event and name fields.
 */
package app.analytics.events

data class BigDataDebugLog(
    val index: Long,
    val timestampMillis: Long,
    val screen: String,
    val screenId: String,
    val eventId: String?,
    val eventName: String,
    val name: String,
    val detail: String
)
