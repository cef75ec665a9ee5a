/*
 * Holds a list of PlayItem entries, such as the per-game details.
 */
package profile.playstats

class PlayLogList(
    val items: List<PlayItem>
)
