/*
 * Genre breakdowns for the user and for others, with an optional date.
 */
package profile.playstats

class MyFavoriteGenreData(
    val date: String?,
    val favoriteGenreList: List<GameGenre>,
    val favoriteGenreListOthers: List<GameGenre>,
)
