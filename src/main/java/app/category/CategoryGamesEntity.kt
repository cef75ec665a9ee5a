package app.category

/**
 * createTime is part of equality, so matching snapshots made at different times are not equal.
 */
data class CategoryGamesEntity(
    val createTime: Long,
    val key: String,
    val locale: String,
    val categoryGamesList: List<GameDbEntity>,
) {
    // Hash and text list the key first and the creation time last
    override fun hashCode(): Int =
        ((key.hashCode() * 31 + categoryGamesList.hashCode()) * 31 + locale.hashCode()) * 31 + createTime.hashCode()

    override fun toString(): String =
        "CategoryGamesEntity(key=$key, categoryGamesList=$categoryGamesList, locale=$locale, createTime=$createTime)"
}
