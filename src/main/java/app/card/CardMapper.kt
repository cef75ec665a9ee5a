/*
 * Turns server response objects into the domain models the main screen renders: a Slot plus card
 * items already built by the caller becomes a CurationCardInfo, and each Game becomes one GameInfo
 * subtype chosen by its game type. Two lookup tables give, per display type, the curation layout
 * with its thumbnail kind, or the main card type a slot stands for. The object keeps no mutable
 * state, and its functions only copy fields, so calls need no particular order.
 */
package app.card

import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.Download as DownloadItem
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays1
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo.InstantPlays2
import com.samsung.android.game.gamehome.app_domain.model.main.MainCardInfo.CardType
import com.samsung.android.game.gamehome.app_domain.model.main.curation.CurationCardInfo.UiType
import com.samsung.android.game.gamehome.app_domain.usecase.main.CardInfoFactory.ThumbnailType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.DisplayType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.constant.GameType
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Game
import com.samsung.android.game.gamehome.network.gamelauncher.model.main.response.Slot
import com.samsung.android.game.gamehome.app_domain.model.main.GameInfo

/**
 * 서버 슬롯과 게임 정보를 메인 화면 카드 객체로 변환한다.
 */
object CardMapper {
    /**
     * Several display types share one configuration: CAROUSEL, HERO, LANDSCAPE_4 and
     * LANDSCAPE_4_SUBTITLE all map to Landscape4 with landscape thumbnails. A display type not
     * listed here gives null on lookup, so a new curation layout needs an entry here to resolve.
     */
    val curationCardMap = mapOf(
        DisplayType.CAROUSEL to CardConfiguration(UiType.Landscape4, ThumbnailType.LANDSCAPE),
        DisplayType.PORTRAIT_3 to CardConfiguration(UiType.Portrait3, ThumbnailType.PORTRAIT),
        DisplayType.RANKED_PORTRAIT_3 to CardConfiguration(UiType.RankedPortrait3, ThumbnailType.PORTRAIT),
        DisplayType.LANDSCAPE_4 to CardConfiguration(UiType.Landscape4, ThumbnailType.LANDSCAPE),
        DisplayType.HERO to CardConfiguration(UiType.Landscape4, ThumbnailType.LANDSCAPE),
        DisplayType.BIG_PORTRAIT to CardConfiguration(UiType.Portrait3, ThumbnailType.PORTRAIT),
        DisplayType.LANDSCAPE_4_SUBTITLE to CardConfiguration(UiType.Landscape4, ThumbnailType.LANDSCAPE),
        DisplayType.SQUARE_3 to CardConfiguration(UiType.Square3, ThumbnailType.ICON),
        DisplayType.RANKED_SQUARE_3 to CardConfiguration(UiType.RankedSquare3, ThumbnailType.ICON),
        DisplayType.RANKED_SQUARE_3_SUBTITLE to CardConfiguration(UiType.RankedSquare3, ThumbnailType.ICON),
        DisplayType.RANKED_LANDSCAPE_4 to CardConfiguration(UiType.RankedLandscape4, ThumbnailType.LANDSCAPE),
    )

    /**
     * Covers slots shown as dedicated main cards rather than curation rows; only these four
     * display types resolve, and any other type gives null.
     */
    val mainCardTypeMap = mapOf(
        DisplayType.MY_GAMES to CardType.MyGames,
        DisplayType.PROMOTION to CardType.Promotion,
        DisplayType.AD_MULTI_FORMAT to CardType.MultiAd,
        DisplayType.AD_HTML_FORMAT to CardType.HtmlAd,
    )

    /**
     * Copies the slot's metadata onto a curation card and attaches the given items with the chosen
     * layout; cards is a star-projected list, so nothing here checks what element type it holds.
     */
    fun toCurationCard(
        slot: Slot,
        uiType: UiType,
        cards: ArrayList<*>
    ): CurationCardInfo {
        // Some fields are renamed on the way: rcuTitle and rcuSubTitle become mainTitle and
        // subTitle, and loopBack becomes loopback.
        return CurationCardInfo(
            slotId = slot.slotId,
            displayOrder = slot.displayOrder,
            pcAlgoId = slot.pcAlgoId,
            rcuId = slot.rcuId,
            displayType = slot.displayType,
            mainTitle = slot.rcuTitle,
            subTitle = slot.rcuSubTitle,
            algoId = slot.algoId,
            loopback = slot.loopBack,
            utmInfo = slot.utmInfo,
            infoList = cards,
            uiType = uiType,
        )
    }

    /**
     * The three subtypes carry different field sets, so which source fields survive depends on the
     * game type.
     */
    fun toCardInfo(
        game: Game,
    ): GameInfo {
        // Any value other than IP_01 and IP_02 falls through to a download item, which keeps
        // packageId and link but drops orientation, company and icon URL.
        return when (game.gameType) {
            // Keeps the link and icon URL but no package name.
            GameType.IP_01 -> InstantPlays1(
                itemId = game.itemId,
                contentId = game.contentId,
                title = game.title,
                restrictedAge = game.restrictedAge,
                link = game.link,
                iconUrl = game.iconUrl,
                orientation = game.orientation,
                company = game.company
            )
            // Carries packageId as packageName and has no link or icon URL.
            GameType.IP_02 -> InstantPlays2(
                itemId = game.itemId,
                contentId = game.contentId,
                title = game.title,
                restrictedAge = game.restrictedAge,
                packageName = game.packageId,
                orientation = game.orientation,
                company = game.company
            )
            else -> DownloadItem(
                itemId = game.itemId,
                contentId = game.contentId,
                title = game.title,
                restrictedAge = game.restrictedAge,
                packageName = game.packageId,
                link = game.link,
            )
        }
    }
}
