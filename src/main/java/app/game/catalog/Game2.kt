/*
 * Holds one catalog game: its id, optional light and dark image URLs and optional package names,
 * with null-tolerant hashing and a fixed text form.
 */
package app.game.catalog

data class Game2(
    val gameId: Long,
    val lightBiImageUrl: String?,
    val darkBiImageUrl: String?,
    /** 게임의 패키지명 목록 */
    val packageNames: List<String>?,
){
    /**
     * Folds the fields with multiplier 31, counting each null as 0, so equal data gives equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = gameId.hashCode()
        result = 31 * result + (packageNames?.hashCode() ?: 0)
        result = 31 * result + (lightBiImageUrl?.hashCode() ?: 0)
        result = 31 * result + (darkBiImageUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Game(gameId=$gameId, packageNames=$packageNames, lightBiImageUrl=$lightBiImageUrl, darkBiImageUrl=$darkBiImageUrl)"
    }
}
