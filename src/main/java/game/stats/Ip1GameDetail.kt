/*
 * Detail record close to GameDetail, but gameType is kept as a plain String and the video and
 * play-time values may be null.
 */
package game.stats

/**
 * Callers must handle null videoUrls and eachPlayTime, since every other property is non-null.
 */
data class Ip1GameDetail(
    val gameType: String,
    val gameGenre: String,
    val contentId:String,
    val iapSupport:Boolean,
    val isFree:Boolean,
    val description:String,
    val restrictedAge:Int,
    val gameGradeDescription:String,
    val gameGradeImageUrl:String,
    val iconUrl:String,
    val link:String,
    val screenShotImageUrls:List<String>,
    val title:String,
    val sellerName:String,
    val sellerPrivatePolicy:String,
    val videoUrls: VideoUrls?,
    val eachPlayTime: PlayTimeInfo?
    )
