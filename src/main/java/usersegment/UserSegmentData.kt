/*
 * Holds a user's segment figures: installed game count, total play time, favorite genre and a
 * new-user-of-the-day flag.
 */
package usersegment

data class UserSegmentData(
    val installedGameNum: Int,
    val totalPlayTime: Long,
    val favoriteGenre: String,
    val newUserOfTheDay: Boolean
) {
    // newUserOfTheDay부터 해시에 반영한다.
    override fun hashCode(): Int {
        var result = newUserOfTheDay.hashCode()
        // All four fields are folded in, so equal objects hash equally. A true flag starts at
        // 1231, which is multiplied by 31 here.
        result = 31 * result + installedGameNum.hashCode()
        result = 31 * result + totalPlayTime.hashCode()
        result = 31 * result + favoriteGenre.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserSegmentData(newUserOfTheDay=$newUserOfTheDay, installedGameNum=$installedGameNum, " +
            "totalPlayTime=$totalPlayTime, favoriteGenre=$favoriteGenre)"
    }
}
