/*
 * Immutable detail record that joins store listing fields with nullable stats and rank data and a
 * required play-time value.
 */
package game.stats

import com.samsung.android.game.gamehome.app_domain.model.GameType

import java.util.ArrayList

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor property, so two
 * instances with equal list contents compare equal.
 */
data class GameDetail(
    val gameGenre: String,
    val packageName:String,
    val strategyPackageName:String,
    val link: String,
    val title: String,
    val contentId:String,
    val orientation: String,
    val companyName:String,
    val sellerPrivatePolicy:String,
    val gameType:GameType?,
    val iapSupport:Boolean,
    val isFree:Boolean,
    val restrictedAge:Int,
    val gameGradeDescription:String,
    val gameGradeImageUrl:String,
    val storeId:Int,
    val iconUrl: String,
    val description: String,
    val screenShotImageUrls:List<String>,

    val youtubeId: String,
    val youtubeScreenShotUrl: String,
    val linkType:String,

    val statsInfo: StatsInfo3?,
    val rankInfos:ArrayList<RankInfo>?,
    val eachPlayTime:EachPlayTimeInfo
)
