/*
 * Supplies the item comparisons for diffing RecyclerView lists, with cases 0 to 20 plus a fallback
 * for InstantGameInfo. The viewType given to the constructor is fixed per instance, and both
 * overrides cast both items to the type that number selects. An instance must therefore only
 * receive items of that type, or the cast throws ClassCastException. d mostly compares one key,
 * such as an id, package name or version. b mostly compares whole contents through equals.
 */
package app.flow

import androidx.recyclerview.widget.d_2
import app.bookmark.BookmarkInfo
import app.bookmark4.BookmarkSelectTypeInfo
import app.bigdata.GmpCouponItem
import app.category.list.CategoryGamesInfo
import app.category.list.CategoryInfo
import com.samsung.android.game.gamehome.app.detail.model.DailyPlayTimeInfo
import com.samsung.android.game.gamehome.app.detail.model.DetailInfo
import com.samsung.android.game.gamehome.app.detail.model.VideoAndScreenShot
import app.game.model.BenefitItem
import app.gamehome.support.StringUtils
import app.bravefen.adapter.InstantGameInfo
import app.library.addapps.AppItem
import app.model.notice.MoreVideoInfo
import app.model.playlog.HomeMyGameInfo
import app.model.profile.PlayLogInfo
import app.model.recommend.RankingItem
import app.profile.avatar.ProfileAvatarItem
import app.profile.dashboard.DashboardItem
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement

// One callback for several item kinds; viewType selects which kind is compared.
class DiffCallback(val viewType: Int) : d_2<Any>() {
    /**
     * Content comparison: most cases rely on the item type's own equals, but cases 0, 1 and 9
     * apply their own rules.
     */
    override fun b(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            0 -> {
                val old = oldItem as PlayLogInfo
                val new = newItem as PlayLogInfo
                // Only pairs where both rows are viewType 0 go to equals; any other pair returns
                // false, even two identical rows of viewType 1.
                if (old.viewType == new.viewType &&
                    old.viewType == 0) {
                    old == new
                } else false
            }
            1 -> {
                val old = oldItem as BookmarkInfo
                val new = newItem as BookmarkInfo
                // These shadow the parameters with the nested items, while the selection flag is
                // still read from the outer BookmarkInfo.
                val oldItem = old.item
                val newItem = new.item
                // Equality rests on the outer selection flag plus the nested item's type, name and
                // url; any other field is ignored.
                old.isSelected == new.isSelected &&
                        oldItem.type == newItem.type &&
                        StringUtils.equals(oldItem.name, newItem.name, false) &&
                        StringUtils.equals(oldItem.url, newItem.url, false)
            }
            2 -> oldItem as AppItem == newItem as AppItem
            3 -> {
                val old = oldItem as Pair<*, *>
                val new = newItem as Pair<*, *>
                old == new
            }
            4 -> {
                val old = oldItem as BookmarkSelectTypeInfo
                val new = newItem as BookmarkSelectTypeInfo
                old == new
            }
            5 -> {
                val old = oldItem as MoreVideoInfo
                val new = newItem as MoreVideoInfo
                old == new
            }
            6 -> {
                val old = oldItem as CategoryGamesInfo
                val new = newItem as CategoryGamesInfo
                old == new
            }
            7 -> oldItem as CategoryInfo == newItem as CategoryInfo
            8 -> oldItem as HomeMyGameInfo == newItem as HomeMyGameInfo
            9 -> {
                val old = oldItem as ProfileAvatarItem
                val new = newItem as ProfileAvatarItem
                // Only id, type, label and flag are compared, so a change to any other avatar
                // field still returns true.
                old.id == new.id &&
                        old.type == new.type &&
                        old.label == new.label &&
                        old.flag == new.flag
            }
            10 -> {
                val old = oldItem as ServiceAgreement
                val new = newItem as ServiceAgreement
                old == new
            }
            11 -> oldItem as DashboardItem == newItem as DashboardItem
            12 -> oldItem as DashboardItem == newItem as DashboardItem
            // Case 13 returns false here and in d, so two items of that kind never compare equal.
            13 -> false
            14 -> {
                val old = oldItem as DetailInfo
                val new = newItem as DetailInfo
                old == new
            }
            15 -> oldItem as String == newItem as String
            16 -> {
                val old = oldItem as VideoAndScreenShot
                val new = newItem as VideoAndScreenShot
                old == new
            }
            17 -> {
                val old = oldItem as DailyPlayTimeInfo
                val new = newItem as DailyPlayTimeInfo
                old == new
            }
            18 -> oldItem as RankingItem == newItem as RankingItem
            19 -> {
                val old = oldItem as GmpCouponItem
                val new = newItem as GmpCouponItem
                old == new
            }
            20 -> {
                val old = oldItem as BenefitItem
                val new = newItem as BenefitItem
                old == new
            }
            else -> oldItem as InstantGameInfo == newItem as InstantGameInfo
        }
    }

    /**
     * Key comparison: each case compares one identifying field, except 11, 12, 15, 16 and 17,
     * which compare whole items as b does. Any viewType above 20, or a negative one, falls through
     * to the InstantGameInfo branch in both methods.
     */
    override fun d(oldItem: Any, newItem: Any): Boolean {
        return when (viewType) {
            // Returns true for any two PlayLogInfo rows that share a viewType, for example two
            // rows that are both viewType 4, whatever their other fields.
            0 -> (oldItem as PlayLogInfo).viewType == (newItem as PlayLogInfo).viewType
            1 -> (oldItem as BookmarkInfo).item.remoteId == (newItem as BookmarkInfo).item.remoteId
            2 -> (oldItem as AppItem).packageName == (newItem as AppItem).packageName
            // Pairs match on first only; second is checked only by b, which compares the whole
            // pair.
            3 -> (oldItem as Pair<*, *>).first == (newItem as Pair<*, *>).first
            4 -> (oldItem as BookmarkSelectTypeInfo).bookmarkType == (newItem as BookmarkSelectTypeInfo).bookmarkType
            5 -> (oldItem as MoreVideoInfo).id == (newItem as MoreVideoInfo).id
            6 -> (oldItem as CategoryGamesInfo).itemId == (newItem as CategoryGamesInfo).itemId
            7 -> (oldItem as CategoryInfo).entity.categoryItemId == (newItem as CategoryInfo).entity.categoryItemId
            8 -> (oldItem as HomeMyGameInfo).packageName == (newItem as HomeMyGameInfo).packageName
            9 -> (oldItem as ProfileAvatarItem).id == (newItem as ProfileAvatarItem).id
            // Two agreements with the same version match here even if other fields differ; case 10
            // in b then compares them in full.
            10 -> (oldItem as ServiceAgreement).version == (newItem as ServiceAgreement).version
            11 -> oldItem as DashboardItem == newItem as DashboardItem
            12 -> oldItem as DashboardItem == newItem as DashboardItem
            13 -> false
            14 -> (oldItem as DetailInfo).id == (newItem as DetailInfo).id
            15 -> oldItem as String == newItem as String
            16 -> oldItem as VideoAndScreenShot == newItem as VideoAndScreenShot
            17 -> oldItem as DailyPlayTimeInfo == newItem as DailyPlayTimeInfo
            // Ranking items match by score, so two entries with equal scores return true whatever
            // their other fields hold.
            18 -> (oldItem as RankingItem).score == (newItem as RankingItem).score
            19 -> (oldItem as GmpCouponItem).id == (newItem as GmpCouponItem).id
            20 -> (oldItem as BenefitItem).id == (newItem as BenefitItem).id
            else -> (oldItem as InstantGameInfo).itemId == (newItem as InstantGameInfo).itemId
        }
    }
}
