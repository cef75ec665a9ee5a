/*
 * Records one package's usage interval by begin and end time.
 */
package app.game.model

data class UsageItem(
    val packageName: String,
    val beginTime: Long,
    val endTime: Long
)
