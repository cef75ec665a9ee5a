/*
 * Sends analytics events for the game detail screen through BigData. Most methods build a
 * LogData.GameDetails event with the constructor's packageName attached, add event-specific
 * fields, and call logEvent. The download and YouTube methods also send promotion impression or
 * click events with the screen label "detail". openPage also records the current screen for the
 * given activity. clickGoToTop, clickNavigationUp and clickAppInfoMore log their events without a
 * package name.
 */
package com.samsung.android.game.gamehome.ui.detail

import android.app.Activity

import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.utility.ConvertUtil

class DetailLogger(val packageName: String) {

    /**
     * Sets the current screen before logging the page-open event. The type value is sent as
     * "Objective".
     */
    fun openPage(activity: Activity, type: String) {
        BigData.setCurrentScreen(activity, SCREEN)
        BigData.with(SCREEN.PageOpen)
            .putPackageName(packageName)
            .put("Objective", type)
            .logEvent()
    }

    fun startGame() {
        BigData.with(SCREEN.Open)
            .putPackageName(packageName)
            .logEvent()
    }

    /**
     * Sends two events: the detail download event, and a promotion click under the fixed key
     * "DOWNLOAD_BUTTON_KEY" with position 0 and the link.
     */
    fun clickDownload(link: String) {
        BigData.with(SCREEN.DownloadGame)
            .putPackageName(packageName)
            .logEvent()
        BigData.sendPromotionClickEvent(
            "DOWNLOAD_BUTTON_KEY",
            "detail",
            packageName,
            0,
            link,
            null,
            null
        )
    }

    /**
     * This is the impression counterpart of clickDownload. It sends only the promotion event, with
     * the same key, position and link.
     */
    fun showDownload(link: String) {
        BigData.sendPromotionImpressionEvent(
            "DOWNLOAD_BUTTON_KEY",
            "detail",
            packageName,
            0,
            link,
            null
        )
    }

    /**
     * The three rank methods send the same fields, title and ranking position. They differ only in
     * the event: clicked, view-all, or shown.
     */
    fun clickRank(rankTitle: String, ranking: Int) {
        BigData.with(SCREEN.DailyRankingClicked)
            .putPackageName(packageName)
            .put("RankingTitle", rankTitle)
            .put("Ranking", ranking)
            .logEvent()
    }

    fun clickAllRank(rankTitle: String, ranking: Int) {
        BigData.with(SCREEN.Viewall)
            .putPackageName(packageName)
            .put("RankingTitle", rankTitle)
            .put("Ranking", ranking)
            .logEvent()
    }

    fun showRank(rankTitle: String, ranking: Int) {
        BigData.with(SCREEN.DailyRankingShown)
            .putPackageName(packageName)
            .put("RankingTitle", rankTitle)
            .put("Ranking", ranking)
            .logEvent()
    }

    /**
     * The percent value is logged under the "BadgeShown" field.
     */
    fun showTotalPlayTime(percent: Int) {
        BigData.with(SCREEN.TotalPlayTimeShown)
            .putPackageName(packageName)
            .put("BadgeShown", percent)
            .logEvent()
    }

    fun clickDailyPlayTime() {
        BigData.with(SCREEN.DailyPlayTimeClicked)
            .putPackageName(packageName)
            .logEvent()
    }
    fun showDailyPlayTime() {
        BigData.with(SCREEN.DailyPlayTimeShown)
            .putPackageName(packageName)
            .logEvent()
    }

    fun selectGalaxyGamersSpinner(period: String) {
        BigData.with(SCREEN.GalaxyGamersClicked)
            .putPackageName(packageName)
            .put("Detail", period)
            .logEvent()
    }

    fun showGalaxyGamers() {
        BigData.with(SCREEN.GalaxyGamersShown)
            .putPackageName(packageName)
            .logEvent()
    }

    fun clickYouTube(videoId: String) {
        BigData.with(SCREEN.YouTube)
            .putPackageName(packageName)
            .put("VideoID", videoId)
            .logEvent()
    }

    /**
     * logKEY and position are used only in the promotion impression, which is keyed by videoId
     * rather than the package name. isPromotion is not read here.
     */
    fun showYouTube(logKEY: String, videoId: String, position: Int, isPromotion: Boolean, isAutoPlay: Boolean) {
        BigData.with(SCREEN.YouTubeShown)
            .putPackageName(packageName)
            .put("VideoID", videoId)
            .put("AutoPlay", isAutoPlay)
            .logEvent()

        BigData.sendPromotionImpressionEvent(
            logKEY,
            "detail",
            videoId,
            position,
            null,
            null
        )

    }

    /**
     * sessionTime is logged unchanged in the play-time event and converted to seconds for the
     * promotion click. For example, 90000 becomes 90 if the value is in milliseconds, as the
     * converter's name indicates.
     */
    fun watchedYouTubeVideo(logKey: String, videoId: String, isAutoPlay: Boolean, sessionTime: Long) {
        BigData.with(SCREEN.VideoPlayTime)
            .putPackageName(packageName)
            .put("VideoID", videoId)
            .put("AutoPlay", isAutoPlay)
            .put("SessionTime", sessionTime)
            .logEvent()
        BigData.sendPromotionClickEvent(
            logKey,
            "detail",
            videoId,
            0,
            null,
            null,
            ConvertUtil.millisToSeconds(sessionTime)
        )
    }

    fun onClickFullScreen(videoId: String) {
        BigData.with(SCREEN.LandscapeMode)
            .putPackageName(packageName)
            .put("VideoID", videoId)
            .logEvent()
    }

    fun clickYouTubeMore(isAutoPlay: Boolean) {
        BigData.with(SCREEN.YouTubeMore)
            .putPackageName(packageName)
            .put("AutoPlay", isAutoPlay)
            .logEvent()
    }

    /**
     * This event carries no package name.
     */
    fun clickGoToTop() {
        BigData.logEvent(SCREEN.GoToTop)
    }

    fun clickNavigationUp() {
        BigData.logEvent(SCREEN.NavigateUp)
    }

    fun clickShareButton() {
        BigData.with(SCREEN.Share)
            .putPackageName(packageName)
            .logEvent()
    }

    fun clickUninstallButton() {
        BigData.with(SCREEN.Uninstall)
            .putPackageName(packageName)
            .logEvent()
    }

    fun clickAppInfoMore() {
        BigData.logEvent(SCREEN.AppInfoMore)
    }

    companion object {
        /**
         * SCREEN is the event group that every method in this class logs under.
         */
        private val SCREEN = LogData.GameDetails
        private val KEY = LogData.Key
    }
}
