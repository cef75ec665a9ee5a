/*
 * Links a game id to its package names and light and dark image URLs.
 */
package app.stella

data class StellaSupportedGame(
    val gameId: Long,
    val packageNames: Set<String>,
    val lightBiImageUrl: String,
    val darkBiImageUrl: String,
)
