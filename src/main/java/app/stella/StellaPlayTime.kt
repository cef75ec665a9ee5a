/*
 * Holds a game's package name, title, last play time and total time.
 */
package app.stella

data class StellaPlayTime(
    val gamePackageName: String,
    val gameTitle: String,
    val lastPlayTime: Long,
    val totalTime: Long,
)
