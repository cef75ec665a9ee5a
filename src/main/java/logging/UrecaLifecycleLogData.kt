/*
 * Holds one lifecycle log record; the completion flag and error name may be null.
 */
package logging

data class UrecaLifecycleLogData(
    val timeStamp: String,
    val eventId: String,
    val packageName: String,
    val isCompleted: Boolean?,
    val errorName: String?,
    val hashedImei: String,
    val guid: String
)
