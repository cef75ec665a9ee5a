/*
 * Groups the play-log sections, each optional except the most-played time list.
 */
package profile.playstats

data class MyPlayLogDetailInfo(
    val myPlayTimeData: MyPlayTimeData?,
    val myGamesPlayCountData: MyPlayCountData?,
    val myFavoriteGenreData: MyFavoriteGenreData?,
    val mostPlayedTimeList: List<MostPlayedTime>
)
