/*
 * Turns user actions and impressions on the game detail screen into analytics events. Almost every
 * public method builds one BigData event from a LogData.GameDetails constant through the
 * with(...).put...(...).logEvent() chain, adding the package name and other values. Download,
 * promotion, ranking-game and related-game methods also send a GrowthLogger click or impression
 * under LOCATION. YouTube and related-game methods may also send BigData recommendation or YouTube
 * events keyed by a caller-supplied logKey and CHANNEL. The object keeps no mutable state: the
 * methods share only the constants below, so they can be called in any order.
 */
package com.samsung.android.game.gamehome.ui.main.detail

import android.app.Activity

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.GrowthLogger
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.network.gamelauncher.model.Promotion
import com.samsung.android.game.gamehome.utility.ConvertUtil

object DetailLogger {

    /**
     * CHANNEL goes only to the BigData recommendation and YouTube sends, and LOCATION only to the
     * GrowthLogger calls; they hold the same text but are separate values.
     */
    private const val CHANNEL = "detail"
    private const val LOCATION = "detail"

    /**
     * Type tags that sendPromotion puts under key.Type: GALAXY_STORE when the promotion is a
     * person promotion, GAME_LAUNCHER otherwise.
     */
    private const val GALAXY_STORE = "GS"
    private const val GAME_LAUNCHER = "GL"

    /**
     * Element names passed as the second GrowthLogger argument, one each for ranking and related
     * game list items, promotion text and the download button.
     */
    private const val RELATED_GAME_ITEM = "listitem"
    private const val MARKETING_TEXT = "mtxt"
    private const val DOWNLOAD_BUTTON = "dl"

    /**
     * Only openPage uses screen; key supplies the parameter keys for every put call below.
     */
    private val screen = LogData.GameDetails
    private val key = LogData.Key

    /**
     * Sets the current screen before logging PageOpen, so the screen is registered before the page
     * event is sent.
     */
    fun openPage(activity: Activity) {
        BigData.setCurrentScreen(activity, screen)
        BigData.logEvent(LogData.GameDetails.PageOpen)
    }

    fun startGame(packageName: String) {
        BigData.with(LogData.GameDetails.Open)
            .putPackageName(packageName)
            .logEvent()
        // The third argument is fixed at 0 and the package name is the played game.
        GrowthLogger.logPlayEvent(LOCATION, 0, packageName)
    }

    fun clickDownload(packageName: String, link: String) {
        BigData.with(LogData.GameDetails.DownloadGame)
            .putPackageName(packageName)
            .logEvent()
        // The two numeric arguments are fixed at 0 and the last one is null, because the download
        // button has no list position or group title.
        GrowthLogger.logClickEvent(LOCATION, DOWNLOAD_BUTTON, 0, 0, packageName, link, null)
    }

    fun showDownload(packageName: String, link: String) {
        // Unlike clickDownload, this sends only the GrowthLogger impression and no BigData event.
        GrowthLogger.logImpressionEvent(LOCATION, DOWNLOAD_BUTTON, 0, 0, packageName, link, null)
    }

    fun clickPromotion(packageName: String, promotion: Promotion) {
        sendPromotion(LogData.GameDetails.MarketingTextClicked, packageName, promotion)
        // Picks the link with the same isPersonPromotion rule as sendPromotion, so the BigData and
        // GrowthLogger events report the same link.
        val link = if (promotion.isPersonPromotion) promotion.person_link else promotion.link
        GrowthLogger.logClickEvent(LOCATION, MARKETING_TEXT, 0, 0, packageName, link, null)
    }

    fun showPromotion(packageName: String, promotion: Promotion) {
        sendPromotion(LogData.GameDetails.MarketingTextShown, packageName, promotion)
        val link = if (promotion.isPersonPromotion) promotion.person_link else promotion.link
        GrowthLogger.logImpressionEvent(LOCATION, MARKETING_TEXT, 0, 0, packageName, link, null)
    }

    fun removePromotion(packageName: String, promotion: Promotion) {
        // Removal sends only the BigData event, with no GrowthLogger counterpart.
        sendPromotion(LogData.GameDetails.MarketingTextRemoved, packageName, promotion)
    }

    /**
     * Link, content and type always come from the same branch, so a person promotion never mixes
     * with the plain fields: person_link, person_description and GALAXY_STORE, or link,
     * description and GAME_LAUNCHER. Link and content may be null and are passed on unchanged.
     */
    private fun sendPromotion(event: LogData.Event, packageName: String, promotion: Promotion) {
        var link: String?
        var content: String?
        var type: String
        if (promotion.isPersonPromotion) {
            link = promotion.person_link
            content = promotion.person_description
            type = GALAXY_STORE
        } else {
            link = promotion.link
            content = promotion.description
            type = GAME_LAUNCHER
        }

        BigData.with(event)
            .putPackageName(packageName)
            .putLink(link)
            .put(key.Content, content)
            .put(key.Type, type)
            .logEvent()
    }

    /**
     * The click, shown and removed notification events carry only the package name.
     */
    fun clickNotification(packageName: String) {
        BigData.with(LogData.GameDetails.NotificationClicked)
            .putPackageName(packageName)
            .logEvent()
    }

    fun showNotification(packageName: String) {
        BigData.with(LogData.GameDetails.NotificationShown)
            .putPackageName(packageName)
            .logEvent()
    }

    fun removeNotification(packageName: String) {
        BigData.with(LogData.GameDetails.NotificationRemoved)
            .putPackageName(packageName)
            .logEvent()
    }

    /**
     * clickRank, clickAllRank and showRank send the same title and ranking values and differ only
     * in the event constant.
     */
    fun clickRank(packageName: String?, rankTitle: String, ranking: Int) {
        BigData.with(LogData.GameDetails.DailyRankingClicked)
            .putPackageName(packageName)
            .put(key.RankingTitle, rankTitle)
            .put(key.Ranking, ranking)
            .logEvent()
    }

    fun clickAllRank(packageName: String?, rankTitle: String, ranking: Int) {
        BigData.with(LogData.GameDetails.Viewall)
            .putPackageName(packageName)
            .put(key.RankingTitle, rankTitle)
            .put(key.Ranking, ranking)
            .logEvent()
    }

    fun showRank(packageName: String?, rankTitle: String, ranking: Int) {
        BigData.with(LogData.GameDetails.DailyRankingShown)
            .putPackageName(packageName)
            .put(key.RankingTitle, rankTitle)
            .put(key.Ranking, ranking)
            .logEvent()
    }

    /**
     * The total and daily play-time events carry only the package name, which may be null.
     */
    fun clickTotalPlayTime(packageName: String?) {
        BigData.with(LogData.GameDetails.TotalPlayTimeClicked)
            .putPackageName(packageName)
            .logEvent()
    }

    fun showTotalPlayTime(packageName: String?) {
        BigData.with(LogData.GameDetails.TotalPlayTimeShown)
            .putPackageName(packageName)
            .logEvent()
    }

    fun clickDailyPlayTime(packageName: String?) {
        BigData.with(LogData.GameDetails.DailyPlayTimeClicked)
            .putPackageName(packageName)
            .logEvent()
    }

    fun showDailyPlayTime(packageName: String?) {
        BigData.with(LogData.GameDetails.DailyPlayTimeShown)
            .putPackageName(packageName)
            .logEvent()
    }

    /**
     * The selected period is stored under key.Detail, not under a key of its own.
     */
    fun selectGalaxyGamersSpinner(packageName: String?, period: String) {
        BigData.with(LogData.GameDetails.GalaxyGamersClicked)
            .putPackageName(packageName)
            .put(key.Detail, period)
            .logEvent()
    }

    fun showGalaxyGamers(packageName: String?) {
        BigData.with(LogData.GameDetails.GalaxyGamersShown)
            .putPackageName(packageName)
            .logEvent()
    }

    fun clickYouTube(packageName: String?, videoId: String) {
        BigData.with(LogData.GameDetails.YouTube)
            .putPackageName(packageName)
            .put(key.VideoID, videoId)
            .logEvent()
    }

    /**
     * Always logs YouTubeShown with the video id and auto-play flag. Only when isPromotion is true
     * does it also send a recommendation impression, with the video id as the item and position as
     * its place.
     */
    fun showYouTube(packageName: String?, logKey: String, videoId: String, position: Int, isPromotion: Boolean, isAutoPlay: Boolean) {
        BigData.with(LogData.GameDetails.YouTubeShown)
            .putPackageName(packageName)
            .put(key.VideoID, videoId)
            .put(key.AutoPlay, isAutoPlay)
            .logEvent()
        if (isPromotion) {
            BigData.sendImpressionEventForRecommendation(logKey, CHANNEL, videoId, position)
        }
    }

    // 사용자가 동영상 시청을 마쳤을때.
    fun watchedYouTubeVideo(logKey: String, packageName: String?, videoId: String, isAutoPlay: Boolean, sessionTime: Long) {
        // Session time is logged here in its raw unit as passed in, but converted with
        // millisToSeconds for the YouTube click below, whose position argument is fixed at 0.
        BigData.with(LogData.GameDetails.VideoPlayTime)
            .putPackageName(packageName)
            .put(key.VideoID, videoId)
            .put(key.AutoPlay, isAutoPlay)
            .put(key.SessionTime, sessionTime)
            .logEvent()
        BigData.sendClickEventForYoutube(logKey, CHANNEL, videoId, 0, ConvertUtil.millisToSeconds(sessionTime))
    }

    fun onClickFullScreen(packageName: String?, videoId: String) {
        BigData.with(LogData.GameDetails.LandscapeMode)
            .putPackageName(packageName)
            .put(key.VideoID, videoId)
            .logEvent()
    }

    fun clickYouTubeMore(packageName: String?, isAutoPlay: Boolean) {
        BigData.with(LogData.GameDetails.YouTubeMore)
            .putPackageName(packageName)
            .put(key.AutoPlay, isAutoPlay)
            .logEvent()
    }

    fun clickRankingGamesTitle(title: String) {
        // The title goes straight to logEvent as its second argument, without any key.
        BigData.logEvent(LogData.GameDetails.ThemeLists, title)
    }

    /**
     * The ranking title is logged under key.ThemeName and also passed as the last GrowthLogger
     * argument. Position is the fourth GrowthLogger argument, while the BigData event does not
     * carry it.
     */
    fun clickRankingGame(packageName: String?, rankingTitle: String?, link: String, position: Int) {
        BigData.with(LogData.GameDetails.ThemeGameDetails)
            .putPackageName(packageName)
            .put(key.ThemeName, rankingTitle)
            .logEvent()
        GrowthLogger.logClickEvent(LOCATION, RELATED_GAME_ITEM, 0, position, packageName, link, rankingTitle)
    }

    /**
     * Downloads and plays from the ranking list send only BigData theme events.
     */
    fun downloadRankingGame(packageName: String?, rankingTitle: String?) {
        BigData.with(LogData.GameDetails.ThemeDownloadGame)
            .putPackageName(packageName)
            .put(key.ThemeName, rankingTitle)
            .logEvent()
    }

    fun playRankingGame(packageName: String?, rankingTitle: String) {
        BigData.with(LogData.GameDetails.ThemePlayGame)
            .putPackageName(packageName)
            .put(key.ThemeName, rankingTitle)
            .logEvent()
    }

    /**
     * Mirrors clickRankingGame with the ThemeListsIconShown event and a GrowthLogger impression in
     * place of the click.
     */
    fun showRankingGame(packageName: String?, rankingTitle: String?, link: String, position: Int) {
        BigData.with(LogData.GameDetails.ThemeListsIconShown)
            .putPackageName(packageName)
            .put(key.ThemeName, rankingTitle)
            .logEvent()
        GrowthLogger.logImpressionEvent(LOCATION, RELATED_GAME_ITEM, 0, position, packageName, link, rankingTitle)
    }

    fun clickRelatedGame(packageName: String, parentPackageName: String?, link: String, logKey: String, groupType: String, groupTitle: String, position: Int) {
        // The recommendation click is sent only for the group types "RC" and "RG". Any other group
        // type skips it but still logs the BigData and GrowthLogger events below.
        if ("RC" == groupType || "RG" == groupType) {
            BigData.sendClickEventForRecommendation(logKey, CHANNEL, packageName, position)
        }
        BigData.with(LogData.GameDetails.RelatedGameIconClicked)
            .putPackageName(packageName)
            .put(key.Position, position)
            .put(key.IsFrom, parentPackageName)
            .logEvent()
        GrowthLogger.logClickEvent(LOCATION, RELATED_GAME_ITEM, 0, position, packageName, link, groupTitle)
    }

    fun showRelatedGame(packageName: String, parentPackageName: String?, link: String, logKey: String, groupType: String, groupTitle: String, position: Int) {
        // Same group type rule as clickRelatedGame: only "RC" and "RG" send the recommendation
        // impression.
        if ("RC" == groupType || "RG" == groupType) {
            BigData.sendImpressionEventForRecommendation(logKey, CHANNEL, packageName, position)
        }
        BigData.with(LogData.GameDetails.RelatedGameIconShown)
            .putPackageName(packageName)
            .put(key.Position, position)
            .put(key.IsFrom, parentPackageName)
            .logEvent()
        GrowthLogger.logImpressionEvent(LOCATION, RELATED_GAME_ITEM, 0, position, packageName, link, groupTitle)
    }

    /**
     * GoToTop and NavigateUp take no parameters.
     */
    fun clickGoToTop() {
        BigData.logEvent(LogData.GameDetails.GoToTop)
    }

    fun clickNavigationUp() {
        BigData.logEvent(LogData.GameDetails.NavigateUp)
    }

    fun clickShareButton(packageName: String?) {
        // Share is logged with only the package name, which may be null.
        BigData.with(LogData.GameDetails.Share).putPackageName(packageName).logEvent()
    }
}
