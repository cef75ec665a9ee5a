/*
 * Total and last played times for a package; either may be null.
 */
package app.detail3

data class DetailPlayTimeInfo(
    val packageName: String,
    val totalPlayedTime: Long?,
    val lastPlayedTime: Long?
) : DetailInfo(1)
