/*
 * Holds two non-null strings, one named for portrait and one for landscape.
 */
package game.stats

data class VideoUrls (
    val portrait:String,
    val landscape:String
)
