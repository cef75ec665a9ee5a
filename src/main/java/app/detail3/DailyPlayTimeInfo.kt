/*
 * Per-date local and galaxy play times, each with its ratio.
 */
package app.detail3

data class DailyPlayTimeInfo(
    val date: String,
    val localPlayTime: Long,
    val localPlayTimeRatio: Float,
    val galaxyPlayTime: Long,
    val galaxyPlayTimeRatio: Float,
) {
    /**
     * Both flags start true and sit outside equals, hashCode and copy.
     */
    var isSelected = true
    var isHighlighted = true
}
